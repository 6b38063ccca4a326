package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable holder for IGXRemoteCorba references, used for out and inout parameters.
 */
public final class IGXRemoteCorbaHolder implements Streamable
{
	/**
	 * null until set by a constructor or by _read.
	 */
	public IGXRemoteCorba value;

	public IGXRemoteCorbaHolder ()
	{
		this(null);
	}

	public IGXRemoteCorbaHolder (IGXRemoteCorba s)
	{
		value = s;
	}

	public void _write (OutputStream out)
	{
		IGXRemoteCorbaHelper.write(out,value);
	}

	public void _read (InputStream in)
	{
		// Replaces value with a freshly narrowed reference.
		value = IGXRemoteCorbaHelper.read(in);
	}

	public TypeCode _type ()
	{
		return IGXRemoteCorbaHelper.type();
	}

}
