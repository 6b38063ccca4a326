/*
 * Static conversions for ICorbaDataStoreProvider references. They narrow a generic CORBA object to
 * the typed interface, bind through the vbroker ORB, read and write references on CORBA streams,
 * and put them into Any values with a lazily built TypeCode. Each path that yields a typed
 * reference ends in the private narrow. That method wraps a remote reference in a new stub sharing
 * the original's delegate.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.inprise.vbroker.CORBA.BindOptions;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public final class ICorbaDataStoreProviderHelper
{
  private static TypeCode _type;
  private static boolean _initializing = false;

  public static ICorbaDataStoreProvider narrow(org.omg.CORBA.Object obj) {
    return narrow(obj, false);
  }

  public static ICorbaDataStoreProvider unchecked_narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, true);
  }

  /**
   * Null yields null, and a local implementation is returned as it is. With is_a false the object
   * is asked whether it supports this repository id, and BAD_PARAM is thrown if not; with is_a
   * true that check is skipped. Otherwise a new stub takes over the existing delegate, so both
   * references go through the same delegate.
   */
  private static ICorbaDataStoreProvider narrow(org.omg.CORBA.Object obj, boolean is_a) {
    if (obj == null) {
      return null;
    }
    if ((obj instanceof ICorbaDataStoreProvider)) {
      return (ICorbaDataStoreProvider)obj;
    }
    if ((!is_a) && 
      (!obj._is_a(id())))
    {
      throw new org.omg.CORBA.BAD_PARAM();
    }

    ObjectImpl __o = (ObjectImpl)obj;
    _ICorbaDataStoreProviderStub __stub = new _ICorbaDataStoreProviderStub();
    __stub._set_delegate(__o._get_delegate());
    return __stub;
  }

  public static ICorbaDataStoreProvider bind(org.omg.CORBA.ORB _orb)
  {
    return bind(_orb, null, null, null);
  }

  public static ICorbaDataStoreProvider bind(org.omg.CORBA.ORB _orb, String obj_name)
  {
    return bind(_orb, obj_name, null, null);
  }

  /**
   * Only a com.inprise.vbroker ORB offers bind, so any other ORB gets BAD_PARAM. The bound object
   * is narrowed without the type check.
   */
  public static ICorbaDataStoreProvider bind(org.omg.CORBA.ORB _orb, String obj_name, String host, BindOptions options)
  {
    if (!(_orb instanceof com.inprise.vbroker.CORBA.ORB)) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    com.inprise.vbroker.CORBA.Object __obj = ((com.inprise.vbroker.CORBA.ORB)_orb).bind(id(), obj_name, host, options);

    return narrow(__obj, true);
  }

  public static ICorbaDataStoreProvider bind(org.omg.CORBA.ORB _orb, String repository_id, byte[] object_key) {
    return bind(_orb, repository_id, object_key, null, null);
  }

  public static ICorbaDataStoreProvider bind(org.omg.CORBA.ORB _orb, String repository_id, byte[] object_key, String host, BindOptions options)
  {
    if (!(_orb instanceof com.inprise.vbroker.CORBA.ORB)) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    com.inprise.vbroker.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB)_orb).bind(repository_id, object_key, host, options);

    return narrow(obj, true);
  }

  public Object read_Object(org.omg.CORBA.portable.InputStream in)
  {
    return read(in);
  }

  /**
   * Anything that is not an ICorbaDataStoreProvider, null included, is rejected with BAD_PARAM.
   */
  public void write_Object(org.omg.CORBA.portable.OutputStream out, Object x)
  {
    if (!(x instanceof ICorbaDataStoreProvider)) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    write(out, (ICorbaDataStoreProvider)x);
  }

  public String get_id() {
    return id();
  }

  public TypeCode get_type()
  {
    return type();
  }

  private static ORB _orb() {
    return (ORB)ORB.init();
  }

  /**
   * Unmarshals the reference with the stub class supplied, then narrows it without the type check.
   */
  public static ICorbaDataStoreProvider read(org.omg.CORBA.portable.InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object(com.genexus.distributed.visibroker.interfaces._ICorbaDataStoreProviderStub.class);

    return narrow(obj, true);
  }

  /**
   * Needs a CORBA 2.3 output stream. A null reference passes, but a non-null one must be an
   * ObjectImpl or BAD_PARAM is thrown.
   */
  public static void write(org.omg.CORBA.portable.OutputStream o, ICorbaDataStoreProvider x)
  {
    if ((!(o instanceof org.omg.CORBA_2_3.portable.OutputStream)) || (
      (x != null) && (!(x instanceof ObjectImpl)))) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    o.write_Object(x);
  }

  public static void insert(Any a, ICorbaDataStoreProvider x) {
    a.insert_Object(x, type());
  }

  public static ICorbaDataStoreProvider extract(Any a)
  {
    // Uses the checked narrow, so an Any whose object does not support this id throws BAD_PARAM.
    return narrow(a.extract_Object());
  }

  /**
   * Built on first use from the default ORB and cached. The lock on TypeCode.class and the second
   * null check stop concurrent first callers from each building one.
   */
  public static TypeCode type()
  {
    if (_type == null) {
      synchronized (TypeCode.class) {
        if (_type == null) {
          _type = _orb().create_interface_tc(id(), "ICorbaDataStoreProvider");
        }
      }

    }

    return _type;
  }

  public static String id() {
    return "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaDataStoreProvider:1.0";
  }
}
