/*
 * Streamable holder for ICorbaDataStoreProvider references; every operation delegates to the
 * helper.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICorbaDataStoreProviderHolder implements Streamable
{
	/**
	 * Starts null unless given; _read overwrites it.
	 */
	public ICorbaDataStoreProvider value;

	public ICorbaDataStoreProviderHolder ()
	{
		this(null);
	}

	public ICorbaDataStoreProviderHolder (ICorbaDataStoreProvider s)
	{
		value = s;
	}

	public void _write (OutputStream out)
	{
		ICorbaDataStoreProviderHelper.write(out,value);
	}

	public void _read (InputStream in)
	{
		// Like the helper's read, this narrows the incoming reference.
		value = ICorbaDataStoreProviderHelper.read(in);
	}

	public TypeCode _type ()
	{
		return ICorbaDataStoreProviderHelper.type();
	}

}
