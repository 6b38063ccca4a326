/*
 * A CORBA user exception that the application server raises, carrying one public string field,
 * msg. Its repository id comes from the helper, and equality depends on msg alone.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.UserException;

public final class GXCorbaApplicationServerException extends UserException {
    
	public java.lang.String msg;
	
	public GXCorbaApplicationServerException()  { 
		// The base exception message is the repository id by itself.
		super(GXCorbaApplicationServerExceptionHelper.id()); 
		
	}
	
	public GXCorbaApplicationServerException( java.lang.String _msg ) {
		this();
		this.msg = _msg;
		
	}
	
	public GXCorbaApplicationServerException( java.lang.String __why, java.lang.String _msg ) { 
		// Here the base message is the repository id followed by a space and the given reason.
		super(GXCorbaApplicationServerExceptionHelper.id() + ' ' + __why);
		this.msg = _msg;
		
	}
	
	public java.lang.String toString() {
		StringBuffer ret = new StringBuffer(500);
		ret.append( "exception com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException {" ); ret.append("\n");
		// A non-null msg is printed in double quotes. A null msg is printed as the bare word null.
		ret.append("java.lang.String msg="); ret.append( (this.msg == null) ? "null" : '"' + this.msg + '"'); ret.append("\n");
		ret.append( "}" );
		return ret.toString();
	}
	
	public boolean equals (java.lang.Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (o instanceof com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException) {
			com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException o2 = 
					(com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException)o;
			// Two instances are equal when both msg values are null or both are equal strings. The
			// exception message built from the reason is not compared.
			return true &&
				((this.msg == o2.msg) || (this.msg != null && o2.msg != null && this.msg.equals( o2.msg ))) ;
		} else
			return false;
	}
	
}
