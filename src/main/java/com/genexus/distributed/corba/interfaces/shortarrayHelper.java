/*
 * Marshals short arrays as the IDL shortarray alias, which is a 32-bit length followed by that
 * many 16-bit shorts, and lazily builds the matching type code.
 */
package com.genexus.distributed.corba.interfaces;

public class shortarrayHelper {
    private static org.omg.CORBA.TypeCode _tc = null;

    // It is useless to have instances of _Helper classes (?)
    private shortarrayHelper () {
    }

    public static void write (
        org.omg.CORBA.portable.OutputStream _out,
        short[] _s) {
        _out.write_long(_s.length);
        _out.write_short_array(_s, 0, _s.length);
    }

    public static short[] read(org.omg.CORBA.portable.InputStream _in) {
        int _len = _in.read_long();
        if (_len < 0)
            throw new org.omg.CORBA.MARSHAL("Negative sequence length: " + _len);
        // The array starts with at most 4096 elements and doubles up to the declared length as
        // elements are read; a length of 10000 reads 4096, 4096 and 1808 elements into arrays of
        // 4096, 8192 and 10000, and a length of 0 reads nothing.
        short _s[] = new short[Math.min(_len, 4096)];
        int _off = 0;
        while (_off < _len) {
            if (_off == _s.length)
                _s = java.util.Arrays.copyOf(_s, (int) Math.min((long) _len, 2L * _s.length));
            int _n = _s.length - _off;
            _in.read_short_array(_s, _off, _n);
            _off += _n;
        }
        return _s;
    }

    public static short[] extract(org.omg.CORBA.Any _a) {
        return read(_a.create_input_stream());
    }

    public static void insert(org.omg.CORBA.Any _a, short _s[]) {
        org.omg.CORBA.portable.OutputStream _out = _a.create_output_stream();
        _a.type(type());
        write(_out, _s);
        _a.read_value(_out.create_input_stream(), type());
    }

    /**
     * synchronized so concurrent first calls cannot each build and store their own type code.
     */
    public static synchronized org.omg.CORBA.TypeCode type() {
        if (_tc == null)
            _tc = org.omg.CORBA.ORB.init().create_alias_tc(
                    id(), "shortarray",
                    org.omg.CORBA.ORB.init().create_sequence_tc(
                            0, org.omg.CORBA.ORB.init().get_primitive_tc(
                            org.omg.CORBA.TCKind.tk_short)));
        return _tc;
    }

    public static String id() {
        return "IDL:com/genexus/distributed/corba/interfaces/shortarray:1.0";
    }
}
