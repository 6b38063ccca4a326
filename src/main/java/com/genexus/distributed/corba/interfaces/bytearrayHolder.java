/*
 * Wraps a byte[] in a Streamable so the ORB can write it, or replace it on read, through
 * bytearrayHelper and report the bytearray type code.
 */
package com.genexus.distributed.corba.interfaces;

public final class bytearrayHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;

  // Constructors
  public bytearrayHolder ()
  {
  }

  public bytearrayHolder (byte[] initialValue)
  {
    this.value = initialValue;
  }


  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    bytearrayHelper.write(o, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = bytearrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return bytearrayHelper.type();
  }


}
