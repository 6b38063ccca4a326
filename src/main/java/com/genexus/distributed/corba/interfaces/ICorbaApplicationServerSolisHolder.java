/*
 * Streamable holder for ICorbaApplicationServerSolis references, for out and inout parameters.
 * Reading and writing go through the helper.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICorbaApplicationServerSolisHolder implements Streamable
{
	/**
	 * Null after the no-argument constructor; _read replaces it with a narrowed reference.
	 */
	public ICorbaApplicationServerSolis value;

	public ICorbaApplicationServerSolisHolder ()
	{
		this(null);
	}

	public ICorbaApplicationServerSolisHolder (ICorbaApplicationServerSolis s)
	{
		value = s;
	}

	public void _write (OutputStream out)
	{
		ICorbaApplicationServerSolisHelper.write(out,value);
	}

	public void _read (InputStream in)
	{
		// Can throw BAD_PARAM if the incoming object is of another interface.
		value = ICorbaApplicationServerSolisHelper.read(in);
	}

	public TypeCode _type ()
	{
		return ICorbaApplicationServerSolisHelper.type();
	}

}
