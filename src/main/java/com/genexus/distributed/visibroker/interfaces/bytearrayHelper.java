/*
 * Sends byte arrays over CORBA as a long length followed by that many octets, which is how the
 * stubs' execute and readNext pass data. insert and extract move an array into and out of an Any.
 * type() lazily builds and caches the type code.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public final class bytearrayHelper {

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, byte[] s) {
		out.write_long(s.length);
		out.write_octet_array(s, 0, s.length);
	}

	public static byte[] read(org.omg.CORBA.portable.InputStream in) {
		int len = in.read_long();
		byte[] result = new byte[len];
		in.read_octet_array(result, 0, len);
		return result;
	}

	public static void insert(org.omg.CORBA.Any a, byte[] s) {
		a.type(type());
		a.insert_Streamable(new bytearrayHolder(s));
	}

	public static byte[] extract(org.omg.CORBA.Any a) {

		byte[] result;
		// A VisiBroker Any fills the holder directly; any other Any is decoded from its stream in
		// the same length-prefixed layout.
		if (a instanceof com.inprise.vbroker.CORBA.Any) {
			bytearrayHolder holder = new bytearrayHolder();
			((com.inprise.vbroker.CORBA.Any) a).extract_Streamable(holder);
			result = holder.value;
		} else
			result = read(a.create_input_stream());
		return result;
	}

	private static TypeCode _type;
	private static boolean _initializing = false;

	public static TypeCode type() {
		if (_type == null) {
			synchronized (TypeCode.class) {
				if (_type == null) {
					// A bound of 0 makes the octet sequence unbounded; the alias gives it id() and
					// the name bytearray.
					TypeCode inner = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet));
					_type = _orb().create_alias_tc(id(), "bytearray", inner);
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:com/genexus/distributed/visibroker/interfaces/bytearray:1.0";
	}

}
