/*
 * Marshals ICorbaApplicationServerSolis references as CORBA objects. The stream helpers write and
 * read object references, and insert and extract wrap an Any around them. narrow turns a generic
 * reference into this interface, making a stub when the reference is not already local.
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

public class ICorbaApplicationServerSolisHelper
{
	private ICorbaApplicationServerSolisHelper ()
	{
	}
	/**
	 * Interface TypeCode, built once and shared by every later call.
	 */
	private static TypeCode _tc = null;
	public static void write(OutputStream out, ICorbaApplicationServerSolis s)
	{
		out.write_Object(s);
	}
	public static ICorbaApplicationServerSolis read(InputStream in)
	{
		// A reference read from the stream is narrowed, so it carries the same null and BAD_PARAM
		// rules as narrow.
		return narrow(in.read_Object());
	}
	public static ICorbaApplicationServerSolis extract(Any any)
	{
		return read(any.create_input_stream());
	}
	public static void insert(Any any, ICorbaApplicationServerSolis s)
	{
		OutputStream out = any.create_output_stream();
		write(out,s);
		// The Any ends up holding the encoded reference tagged with this interface's TypeCode.
		any.read_value(out.create_input_stream(), type());
	}
	public static synchronized TypeCode type()
	{
		if (_tc == null)
		{
			_tc = ORB.init().create_interface_tc(id(),"ICorbaApplicationServerSolis");
		}
		return _tc;
	}
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/ICorbaApplicationServerSolis:1.0";
	}
	/**
	 * null gives null and a local implementation is returned as is. A remote object that does not
	 * claim this repository id gets BAD_PARAM; otherwise a stub is made over its delegate.
	 */
	public static ICorbaApplicationServerSolis narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if (obj == null)
			return null;
		else if (obj instanceof ICorbaApplicationServerSolis)
			return (ICorbaApplicationServerSolis)obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else
		{
			// Assumes the reference is an ObjectImpl, which lets the new stub share its delegate
			// and so the same connection.
			Delegate delegate = ((ObjectImpl)obj)._get_delegate();
			return new _ICorbaApplicationServerSolisStub(delegate);
		}
	}
}
