/*
 * Wraps a short array as a Streamable so it can be put into an Any; reading, writing and its type
 * code all use shortarrayHelper.
 */
package com.genexus.distributed.visibroker.interfaces;

final public class shortarrayHolder implements org.omg.CORBA.portable.Streamable {
	public shortarrayHolder(short[] val) {
		value = val;
	}

	public short[] value;

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = shortarrayHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		shortarrayHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return shortarrayHelper.type();
	}

	public shortarrayHolder() {
	}

}
