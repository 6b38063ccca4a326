/*
 * Mutable box that lets an ICorbaDataStoreProvider reference serve as an out or inout argument.
 * Reads, writes and the type code all go through ICorbaDataStoreProviderHelper.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ICorbaDataStoreProviderHolder
  implements Streamable
{
  public ICorbaDataStoreProvider value;

  public ICorbaDataStoreProviderHolder()
  {
  }

  public ICorbaDataStoreProviderHolder(ICorbaDataStoreProvider value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = ICorbaDataStoreProviderHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    ICorbaDataStoreProviderHelper.write(o, this.value);
  }

  public TypeCode _type() {
    return ICorbaDataStoreProviderHelper.type();
  }
}
