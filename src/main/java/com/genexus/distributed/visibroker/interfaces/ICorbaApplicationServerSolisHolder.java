package com.genexus.distributed.visibroker.interfaces;

/**
 * Holder for passing an application server reference as an out or inout parameter.
 */
public final class ICorbaApplicationServerSolisHolder implements org.omg.CORBA.portable.Streamable {
	public com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis value;
	
	public ICorbaApplicationServerSolisHolder() {
	}
	
	public ICorbaApplicationServerSolisHolder(final com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis initialValue) {
		this.value = initialValue;
	}
	
	public void _read(final org.omg.CORBA.portable.InputStream _is ) {
		this.value = com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.read(_is);
	}
	
	public void _write(final org.omg.CORBA.portable.OutputStream _os ) {
		com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.write(_os, this.value);
	}
	
	public org.omg.CORBA.TypeCode _type() {
		return com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.type();
	}
	
}
