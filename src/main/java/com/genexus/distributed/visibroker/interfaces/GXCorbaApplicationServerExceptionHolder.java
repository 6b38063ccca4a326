/*
 * A CORBA Streamable holder for the application-server exception. It is used for out and inout
 * parameters and for Any insertion, and reading, writing and the TypeCode all pass through to the
 * helper.
 */
package com.genexus.distributed.visibroker.interfaces;

public final class GXCorbaApplicationServerExceptionHolder implements org.omg.CORBA.portable.Streamable {
	public com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException value;
	
	public GXCorbaApplicationServerExceptionHolder() {
	}
	
	public GXCorbaApplicationServerExceptionHolder(final com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException initialValue) {
		this.value = initialValue;
	}
	
	/**
	 * Replaces value with a newly decoded exception, using the helper's id check and wire format.
	 */
	public void _read(final org.omg.CORBA.portable.InputStream _is ) {
		this.value = com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.read(_is);
	}
	
	public void _write(final org.omg.CORBA.portable.OutputStream _os ) {
		com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.write(_os, this.value);
	}
	
	public org.omg.CORBA.TypeCode _type() {
		return com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.type();
	}
	
}
