/*
 * Wraps a byte array as a Streamable so it can be put into an Any; reading, writing and its type
 * code all use bytearrayHelper.
 */
package com.genexus.distributed.visibroker.interfaces;

final public class bytearrayHolder implements org.omg.CORBA.portable.Streamable {
	public bytearrayHolder(byte[] val) {
		value = val;
	}

	public byte[] value;

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = bytearrayHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		bytearrayHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return bytearrayHelper.type();
	}

	public bytearrayHolder() {
	}

}
