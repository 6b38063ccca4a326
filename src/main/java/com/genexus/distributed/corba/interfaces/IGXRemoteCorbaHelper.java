/*
 * Marshals IGXRemoteCorba references for CORBA streams and Any values. Every path funnels through
 * write and read, which stream object references. type returns a lazily cached interface TypeCode,
 * and narrow converts generic references, making a stub around remote ones.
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

public class IGXRemoteCorbaHelper
{

	private IGXRemoteCorbaHelper ()
	{
	}
	/**
	 * Shared TypeCode, created on the first type() call.
	 */
	private static TypeCode _tc = null;
	public static void write(OutputStream out, IGXRemoteCorba s)
	{
		out.write_Object(s);
	}
	public static IGXRemoteCorba read(InputStream in)
	{
		// Narrowed on read, so null stays null and a wrong interface fails with BAD_PARAM.
		return narrow(in.read_Object());
	}
	public static IGXRemoteCorba extract(Any any)
	{
		return read(any.create_input_stream());
	}
	public static void insert(Any any, IGXRemoteCorba s)
	{
		OutputStream out = any.create_output_stream();
		write(out,s);
		// Re-reading the written stream stores the value in the Any under this TypeCode.
		any.read_value(out.create_input_stream(), type());
	}
	public static synchronized TypeCode type()
	{
		if (_tc == null)
		{
			// Guarded by the method's synchronization, so only one TypeCode is ever cached.
			_tc = ORB.init().create_interface_tc(id(),"IGXRemoteCorba");
		}
		return _tc;
	}
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/IGXRemoteCorba:1.0";
	}
	/**
	 * Order matters: the local instanceof check comes before the remote _is_a call, which costs a
	 * round trip.
	 */
	public static IGXRemoteCorba narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if (obj == null)
			return null;
		else if (obj instanceof IGXRemoteCorba)
			return (IGXRemoteCorba)obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate();
			// The reference must be an ObjectImpl for its delegate to be reused by the stub.
			return new _IGXRemoteCorbaStub(delegate);
		}
	}
}
