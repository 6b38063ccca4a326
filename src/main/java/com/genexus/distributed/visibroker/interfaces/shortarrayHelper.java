/*
 * Sends short arrays over CORBA as a long length followed by that many shorts. insert and extract
 * move an array into and out of an Any. type() lazily builds and caches the type code, mirroring
 * bytearrayHelper with tk_short.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public final class shortarrayHelper {

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, short[] s) {
		out.write_long(s.length);
		out.write_short_array(s, 0, s.length);
	}

	public static short[] read(org.omg.CORBA.portable.InputStream in) {
		int len = in.read_long();
		short[] result = new short[len];
		in.read_short_array(result, 0, len);
		return result;
	}

	public static void insert(org.omg.CORBA.Any a, short[] s) {
		a.type(type());
		a.insert_Streamable(new shortarrayHolder(s));
	}

	public static short[] extract(org.omg.CORBA.Any a) {

		short[] result;
		// A VisiBroker Any fills the holder directly; any other Any is decoded from its stream in
		// the same length-prefixed layout.
		if (a instanceof com.inprise.vbroker.CORBA.Any) {
			shortarrayHolder holder = new shortarrayHolder();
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
					// A bound of 0 makes the short sequence unbounded; the alias gives it id() and
					// the name shortarray.
					TypeCode inner = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_short));
					_type = _orb().create_alias_tc(id(), "shortarray", inner);
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:com/genexus/distributed/visibroker/interfaces/shortarray:1.0";
	}

}
