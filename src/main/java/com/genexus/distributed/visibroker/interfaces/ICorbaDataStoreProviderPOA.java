/*
 * Server-side dispatch for the data-store provider. _invoke maps the operation name through a
 * static table to an index, and the static _invoke reads that operation's arguments, calls the
 * target and writes the reply. The execute, readNext and close cases turn
 * GXCorbaApplicationServerException into an exception reply; release runs without a try and sends
 * an empty reply.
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

public abstract class ICorbaDataStoreProviderPOA extends org.omg.PortableServer.Servant
  implements InvokeHandler, ICorbaDataStoreProviderOperations
{
  private static String[] __ids = { "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaDataStoreProvider:1.0" };
  // operation name -> { dispatch group, operation index }
  private static Dictionary _methods = new Hashtable();

  /**
   * Each value pairs a dispatch group, 0 for every entry here, with the case number in the static
   * _invoke; execute is 0 and release is 3.
   */
  static
  {
    _methods.put("execute", new int[] { 0, 0 });

    _methods.put("readNext", new int[] { 0, 1 });

    _methods.put("close", new int[] { 0, 2 });

    _methods.put("release", new int[] { 0, 3 });
  }

  public ICorbaDataStoreProvider _this()
  {
    return ICorbaDataStoreProviderHelper.narrow(super._this_object());
  }

  public ICorbaDataStoreProvider _this(ORB orb)
  {
    return ICorbaDataStoreProviderHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return __ids;
  }

  /**
   * Unknown names throw BAD_OPERATION. Since every entry uses group 0, only the first case
   * forwards to the static dispatcher.
   */
  public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
  {
    int[] entry = (int[])_methods.get(method);

    if (entry == null) {
      throw new BAD_OPERATION();
    }

    switch (entry[0])
    {
    case 0:
      return _invoke(this, entry[1], in, rh);
    case 1:
    case 2:
    case 3:
    }throw new BAD_OPERATION();
  }

  public static OutputStream _invoke(ICorbaDataStoreProviderOperations target, int index, InputStream in, ResponseHandler rh)
  {
    Object objName = null;

    OutputStream out = null;

    switch (index)
    {
    case 0:
      try
      {
        // The statement context arrives as one byte array, and the recordset context goes back the
        // same way.
        byte[] stmtCtxt = bytearrayHelper.read(in);

        byte[] result_recordsetCtxt = target.execute(stmtCtxt);

        out = rh.createReply();

        bytearrayHelper.write(out, result_recordsetCtxt); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 1:
      try
      {
        // The handle is read as a 32-bit IDL long, the same width the close case reads.
        int stmtHandle = in.read_long();

        byte[] _context = target.readNext(stmtHandle);

        out = rh.createReply();

        bytearrayHelper.write(out, _context); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 2:
      try
      {
        int stmtHandle = in.read_long();

        target.close(stmtHandle);

        out = rh.createReply(); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 3:
      target.release();

      out = rh.createReply();
      break;
    default:
      throw new BAD_OPERATION();
    }

    return out;
  }
}
