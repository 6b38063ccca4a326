/*
 * Marshals ICorbaDataStoreProvider references. write and read stream the object reference, insert
 * and extract do the same through an Any, and type caches the interface TypeCode. narrow checks
 * the repository id and wraps remote references in a stub.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ICorbaDataStoreProviderHelper
{
	private ICorbaDataStoreProviderHelper ()
	{
	}
	/**
	 * Cached after the first type() call; the class is static-only.
	 */
	private static TypeCode _tc = null;
	public static void write(OutputStream out, ICorbaDataStoreProvider s)
	{
		out.write_Object(s);
	}
	public static ICorbaDataStoreProvider read(InputStream in)
	{
		// Narrowing here means a wrong-type reference fails with BAD_PARAM while it is being read.
		return narrow(in.read_Object());
	}
	public static ICorbaDataStoreProvider extract(Any any)
	{
		return read(any.create_input_stream());
	}
	public static void insert(Any any, ICorbaDataStoreProvider s)
	{
		OutputStream out = any.create_output_stream();
		write(out,s);
		// The encoded reference is read back into the Any together with the TypeCode.
		any.read_value(out.create_input_stream(), type());
	}
	public static synchronized TypeCode type()
	{
		if (_tc == null)
		{
			// Uses the singleton ORB from ORB.init(), so no ORB properties are needed.
			_tc = ORB.init().create_interface_tc(id(),"ICorbaDataStoreProvider");
		}
		return _tc;
	}
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/ICorbaDataStoreProvider:1.0";
	}
	/**
	 * A local implementation is returned without a remote _is_a check. A null reference yields
	 * null.
	 */
	public static ICorbaDataStoreProvider narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if (obj == null)
			return null;
		else if (obj instanceof ICorbaDataStoreProvider)
			return (ICorbaDataStoreProvider)obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else
		{
			// The stub reuses the existing delegate, so calls go to the same remote object.
			Delegate delegate = ((ObjectImpl)obj)._get_delegate();
			return new _ICorbaDataStoreProviderStub(delegate);
		}
	}
}
