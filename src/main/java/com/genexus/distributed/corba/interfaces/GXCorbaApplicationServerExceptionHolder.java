/*
 * Streamable holder for GXCorbaApplicationServerException, for use as an out or inout parameter.
 * Reading and writing go through the helper, so the wire layout is the helper's id-then-message
 * pair.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GXCorbaApplicationServerExceptionHolder implements Streamable
{
	/**
	 * Replaced by _read; null until set or read.
	 */
	public GXCorbaApplicationServerException value;

	public GXCorbaApplicationServerExceptionHolder ()
	{
		this(null);
	}

	public GXCorbaApplicationServerExceptionHolder (GXCorbaApplicationServerException s)
	{
		value = s;
	}

	public void _write (OutputStream out)
	{
		GXCorbaApplicationServerExceptionHelper.write(out,value);
	}

	public void _read (InputStream in)
	{
		// Builds a new exception object instead of filling the existing value.
		value = GXCorbaApplicationServerExceptionHelper.read(in);
	}

	public TypeCode _type ()
	{
		return GXCorbaApplicationServerExceptionHelper.type();
	}

}
