/*
 * Marshals byte arrays as the IDL bytearray alias, which is a 32-bit length followed by that many
 * octets. It also builds and caches the matching type code used by Anys, holders, stubs and
 * skeletons.
 */
package com.genexus.distributed.corba.interfaces;

public class bytearrayHelper
{
  /**
   * Cached alias type code, created on the first call to type().
   */
  private static org.omg.CORBA.TypeCode _tc = null;

  // It is useless to have instances of _Helper classes (?)
  private bytearrayHelper() { }


  public static void write(
    org.omg.CORBA.portable.OutputStream _out,
    byte[] _s)
  {
    _out.write_long(_s.length);
    _out.write_octet_array(_s, 0, _s.length);
  }


  public static byte[] read(
    org.omg.CORBA.portable.InputStream _in)
  {
    int _len = _in.read_long();
    if (_len < 0)
      throw new org.omg.CORBA.MARSHAL("Negative sequence length: " + _len);
    // The buffer starts at no more than 8192 bytes and doubles as data arrives, so a large length
    // read from the stream is not allocated in full up front; for 20000 it grows 8192, 16384,
    // 20000 while reading 8192, 8192 and 3616 bytes, and a length of 0 returns an empty array.
    byte[] _s = new byte[Math.min(_len, 8192)];
    int _off = 0;
    while (_off < _len) {
      if (_off == _s.length)
        _s = java.util.Arrays.copyOf(_s, (int) Math.min((long) _len, 2L * _s.length));
      int _n = _s.length - _off;
      _in.read_octet_array(_s, _off, _n);
      _off += _n;
    }
    return _s;
  }


  public static byte[] extract(org.omg.CORBA.Any _a) {
    return read(_a.create_input_stream());
  }


  public static void insert(org.omg.CORBA.Any _a, byte[] _s)
  {
    org.omg.CORBA.portable.OutputStream _out = _a.create_output_stream();
    _a.type(type());
    write(_out, _s);
    // The written bytes are read back into the Any under the alias type code, so the Any ends up
    // holding the value with that type.
    _a.read_value(_out.create_input_stream(), type());
  }


  public static synchronized org.omg.CORBA.TypeCode type()
  {
    if (_tc == null)
      _tc = org.omg.CORBA.ORB.init().create_alias_tc(
        id(), "bytearray",
        org.omg.CORBA.ORB.init().create_sequence_tc(
          0, org.omg.CORBA.ORB.init().get_primitive_tc(
            org.omg.CORBA.TCKind.tk_octet)));
    return _tc;
  }


  public static String id() {
    return "IDL:com/genexus/distributed/corba/interfaces/bytearray:1.0";
  }

}
