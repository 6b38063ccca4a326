/*
 * Server-side CORBA skeleton base for an object with two operations, execute and release. An
 * incoming request's operation name is looked up in a static table. The static dispatcher then
 * unmarshals the arguments, calls the subclass's implementation and marshals the reply. _this
 * narrows the activated object to the typed interface.
 */
package com.genexus.distributed.visibroker.interfaces;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IGXRemoteCorbaPOA extends Servant
  implements InvokeHandler, IGXRemoteCorbaOperations
{
  /**
   * Single repository id reported for every object id, whatever POA asks.
   */
  private static String[] __ids = { "IDL:com/genexus/distributed/visibroker/interfaces/IGXRemoteCorba:1.0" };
  /**
   * Maps each operation name to {interface index, method index}; filled once in the static block
   * below.
   */
  private static Dictionary _methods = new Hashtable();

  public IGXRemoteCorba _this()
  {
    return IGXRemoteCorbaHelper.narrow(super._this_object());
  }

  public IGXRemoteCorba _this(ORB orb)
  {
    return IGXRemoteCorbaHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return __ids;
  }

  public OutputStream _invoke(String operation, InputStream input, ResponseHandler handler)
  {
    int[] methodInfo = (int[])_methods.get(operation);
    // Names not in the table, such as a misspelt operation, raise BAD_OPERATION.
    if (methodInfo == null) throw new BAD_OPERATION();
    switch (methodInfo[0])
    {
    case 0:
      return _invoke(this, methodInfo[1], input, handler);
    }
    throw new BAD_OPERATION();
  }

  /**
   * Static, taking the operations object as a parameter, so dispatch does not depend on this
   * instance.
   */
  public static OutputStream _invoke(IGXRemoteCorbaOperations operations, int methodId, InputStream input, ResponseHandler handler)
  {
    Object unused = null;
    OutputStream reply;
    byte[] ret;
    switch (methodId)
    {
    case 0:
      ret = operations.execute(bytearrayHelper.read(input));
      reply = handler.createReply();
      bytearrayHelper.write(reply, ret);
      return reply;
    // release has no arguments or result, but an empty reply is still created so the two-way call
    // completes.
    case 1:
      operations.release();
      reply = handler.createReply();
      return reply;
    }

    throw new BAD_OPERATION();
  }

  static
  {
    // For example, "release" maps to {0, 1}: case 0 in the instance _invoke, then methodId 1 calls
    // release().
    _methods.put("execute", new int[] { 0, 0 });
    _methods.put("release", new int[] { 0, 1 });
  }
}
