/*
 * Marshals GXCorbaApplicationServerException. On the wire it is the repository id string followed
 * by the message string. read, extract and insert all go through write and read, so that layout is
 * defined in one place. type lazily builds and caches an exception TypeCode with one string
 * member.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GXCorbaApplicationServerExceptionHelper
{

	private GXCorbaApplicationServerExceptionHelper ()
	{
	}
	/**
	 * Built by type() on first use and shared from then on.
	 */
	private static TypeCode _tc = null;
	public static void write(OutputStream out, GXCorbaApplicationServerException s)
	{
		// The id must come first, because read discards the first string before taking the
		// message.
		out.write_string(id());
		out.write_string(s.msg);
	}
	public static GXCorbaApplicationServerException read(InputStream in)
	{
		in.read_string(); // drop the repository id from the stream
		return new GXCorbaApplicationServerException(in.read_string());
	}
	public static GXCorbaApplicationServerException extract(Any any)
	{
		return read(any.create_input_stream());
	}
	public static void insert(Any any, GXCorbaApplicationServerException s)
	{
		OutputStream out = any.create_output_stream();
		write(out,s);
		// Round-trips through a stream so the Any holds the encoded value tagged with this
		// exception's TypeCode.
		any.read_value(out.create_input_stream(), type());
	}
	/**
	 * Synchronized so concurrent first callers build and cache the TypeCode only once.
	 */
	public static synchronized TypeCode type()
	{
		if (_tc == null)
		{
			StructMember[] _members_0 = new StructMember[1];
			// Declares "msg" as the exception's single string member, matching what write emits.
			_members_0[0] = new StructMember("msg",ORB.init().get_primitive_tc(TCKind.tk_string),null);
			_tc = ORB.init().create_exception_tc(id(),"GXCorbaApplicationServerException",_members_0);
		}
		return _tc;
	}
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/GXCorbaApplicationServerException:1.0";
	}

}
