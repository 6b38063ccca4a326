/*
 * Holds a short[] so it can be passed by reference, reading and writing the value through
 * shortarrayHelper and reporting the shortarray type code.
 */
package com.genexus.distributed.corba.interfaces;

public final class shortarrayHolder implements org.omg.CORBA.portable.Streamable {
    public short[] value;

    // Constructors
    public shortarrayHolder() {
    }

    public shortarrayHolder(short[] initialValue) {
        this.value = initialValue;
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        shortarrayHelper.write(o, value);
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        // Reading replaces the held array with a newly built one instead of filling the existing
        // array.
        value = shortarrayHelper.read(i);
    }

    public org.omg.CORBA.TypeCode _type() {
        return shortarrayHelper.type();
    }
}
