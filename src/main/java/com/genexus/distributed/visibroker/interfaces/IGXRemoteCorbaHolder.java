/*
 * Mutable box letting an IGXRemoteCorba reference act as an out or inout argument. It hands reads,
 * writes and the type code to IGXRemoteCorbaHelper.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class IGXRemoteCorbaHolder
  implements Streamable
{
  public IGXRemoteCorba value;

  public IGXRemoteCorbaHolder()
  {
  }

  public IGXRemoteCorbaHolder(IGXRemoteCorba value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = IGXRemoteCorbaHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    IGXRemoteCorbaHelper.write(o, this.value);
  }

  public TypeCode _type() {
    return IGXRemoteCorbaHelper.type();
  }
}
