/*
 * Server-side dispatch for the application-server interface. The ORB passes each request to the
 * instance _invoke, which looks the operation name up in a static table to get an index. The
 * static _invoke then reads that operation's arguments from the request stream and calls the
 * matching method on the target. It writes either a normal reply or a marshalled
 * GXCorbaApplicationServerException. A concrete subclass supplies the operation bodies, and _this
 * and _all_interfaces expose the servant's object reference and its single repository id.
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

public abstract class ICorbaApplicationServerSolisPOA extends org.omg.PortableServer.Servant
  implements InvokeHandler, ICorbaApplicationServerSolisOperations
{
  /**
   * The only repository id this servant reports; _all_interfaces returns this same array whatever
   * POA and object id it is given.
   */
  private static String[] __ids = { "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaApplicationServerSolis:1.0" };
  // operation name -> { dispatch group, operation index }
  private static Dictionary _methods = new Hashtable();

  /**
   * Filled once at class load, before any request can reach _invoke. Each value is a two-int
   * array: the first picks the branch in the instance _invoke, the second is the case number in
   * the static _invoke. The second number must match the case that reads that operation's
   * arguments; for example "commit" maps to 5, which reads a handle and then a database name.
   */
  static
  {
    _methods.put("getRemoteProcedure", new int[] { 0, 0 });

    _methods.put("getDataStoreProvider", new int[] { 0, 1 });

    _methods.put("connect2", new int[] { 0, 2 });

    _methods.put("connect", new int[] { 0, 3 });

    _methods.put("disconnect", new int[] { 0, 4 });

    _methods.put("commit", new int[] { 0, 5 });

    _methods.put("rollback", new int[] { 0, 6 });

    _methods.put("getDBUser", new int[] { 0, 7 });

    _methods.put("getServerDateTime", new int[] { 0, 8 });

    _methods.put("getNewHandle", new int[] { 0, 9 });

    _methods.put("keepAlive", new int[] { 0, 10 });

    _methods.put("setLocaleInfo", new int[] { 0, 11 });

    _methods.put("setProperties", new int[] { 0, 12 });

    _methods.put("getProperties", new int[] { 0, 13 });

    _methods.put("getProperty", new int[] { 0, 14 });

    _methods.put("getRemoteProcedureExecute", new int[] { 0, 15 });
  }

  /**
   * Gets this servant's object reference from _this_object and turns it into the typed interface
   * with the helper's checked narrow.
   */
  public ICorbaApplicationServerSolis _this()
  {
    return ICorbaApplicationServerSolisHelper.narrow(super._this_object());
  }

  public ICorbaApplicationServerSolis _this(ORB orb)
  {
    return ICorbaApplicationServerSolisHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return __ids;
  }

  /**
   * An operation name missing from the table throws BAD_OPERATION before anything is read from the
   * stream.
   */
  public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
  {
    int[] entry = (int[])_methods.get(method);

    if (entry == null) {
      throw new BAD_OPERATION();
    }

    // Every table entry uses group 0, so requests go through the first case with their operation
    // index. Any other group value ends at the BAD_OPERATION thrown after the switch.
    switch (entry[0])
    {
    case 0:
      return _invoke(this, entry[1], in, rh);
    case 15:
      return _invoke(this, entry[1], in, rh);
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    }throw new BAD_OPERATION();
  }

  /**
   * Arguments must be read in exactly the order the caller wrote them, since the stream carries no
   * names. Each case reads its arguments and makes the call, and only then creates the reply.
   * Cases wrapped in try turn GXCorbaApplicationServerException into an exception reply; cases
   * without a try let any exception leave this method. An index with no case throws BAD_OPERATION.
   */
  public static OutputStream _invoke(ICorbaApplicationServerSolisOperations target, int index, InputStream in, ResponseHandler rh)
  {
    Object objName = null;

    int newId = 0;

    OutputStream out = null;

    switch (index)
    {
    case 0:
      try
      {
        // The name is read before the integer id; swapping these reads would misparse the request.
        String remoteProcedureName = in.read_string();
        int remoteProcedureId = in.read_long();

        IGXRemoteCorba _context = target.getRemoteProcedure(remoteProcedureName, remoteProcedureId);

        out = rh.createReply();

        // The result is sent as an object reference, not by value.
        com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaHelper.write(out, _context); } catch (GXCorbaApplicationServerException e) {
        // On the declared exception the normal reply is dropped, and an exception reply carries
        // the marshalled exception instead.
        out = rh.createExceptionReply();

        com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 1:
      try
      {
        String readerProviderName = in.read_string();
        int handle = in.read_long();

        ICorbaDataStoreProvider result_dataStoreProvider = target.getDataStoreProvider(readerProviderName, handle);

        out = rh.createReply();

        ICorbaDataStoreProviderHelper.write(out, result_dataStoreProvider); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 2:
      try
      {
        // Unlike getRemoteProcedure, connect2 sends the integer handle first and the data-store
        // name second.
        int corbaApp_handle = in.read_long();
        String remoteDataStoreName = in.read_string();

        target.connect2(corbaApp_handle, remoteDataStoreName);

        out = rh.createReply(); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 3:
      try
      {
        // Four fields in fixed order: handle, database name, user id, password.
        int remoteHandle = in.read_long();
        String dbName = in.read_string();
        String userId = in.read_string();
        String password = in.read_string();

        target.connect(remoteHandle, dbName, userId, password);

        out = rh.createReply(); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 4:
    {
      int remoteHandle = in.read_long();

      target.disconnect(remoteHandle);

      out = rh.createReply();
      break;
    }
    case 5:
      try
      {
        int remoteHandle = in.read_long();
        String dbName = in.read_string();

        target.commit(remoteHandle, dbName);

        out = rh.createReply(); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 6:
      try
      {
        int remoteHandle = in.read_long();
        String dbName = in.read_string();

        target.rollback(remoteHandle, dbName);

        out = rh.createReply(); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 7:
      try
      {
        int remoteHandle = in.read_long();
        String dbName = in.read_string();

        String _context = target.getDBUser(remoteHandle, dbName);

        out = rh.createReply();

        out.write_string(_context); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 8:
      try
      {
        int remoteHandle = in.read_long();
        String dbName = in.read_string();

        // The server time is a Java long written as a 64-bit longlong, while handles travel as
        // 32-bit IDL longs read into int.
        long result_dateTime = target.getServerDateTime(remoteHandle, dbName);

        out = rh.createReply();

        out.write_longlong(result_dateTime); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    case 9:
      // getNewHandle reads an identifier and a cached flag, with no existing handle, and answers
      // with the new handle as a 32-bit long.
      String identifier = in.read_string();
      boolean cached = in.read_boolean();

      newId = target.getNewHandle(identifier, cached);

      out = rh.createReply();

      out.write_long(newId);
      break;
    case 10:
    {
      int remoteHandle = in.read_long();

      target.keepAlive(remoteHandle);

      out = rh.createReply();
      break;
    }
    case 11:
    {
      int remoteHandle = in.read_long();
      // Byte arrays go through bytearrayHelper in both directions, so locale data, properties and
      // procedure contexts share one wire form.
      byte[] localeCtxt = bytearrayHelper.read(in);

      target.setLocaleInfo(remoteHandle, localeCtxt);

      out = rh.createReply();
      break;
    }
    case 12:
    {
      int remoteHandle = in.read_long();
      byte[] result_propertiesCtxt = bytearrayHelper.read(in);

      target.setProperties(remoteHandle, result_propertiesCtxt);

      out = rh.createReply();
      break;
    }
    case 13:
    {
      int remoteHandle = in.read_long();

      byte[] result_propertiesCtxt = target.getProperties(remoteHandle);

      out = rh.createReply();

      bytearrayHelper.write(out, result_propertiesCtxt);
      break;
    }
    case 14:
    {
      int remoteHandle = in.read_long();
      String service = in.read_string();

      String uri = target.getProperty(remoteHandle, service);

      out = rh.createReply();

      out.write_string(uri);
      break;
    }
    case 15:
      try
      {
        // Reads name, then handle, then the byte-array context; the reply is the byte array the
        // target returns.
        String name = in.read_string();
        int remoteHandle = in.read_long();
        byte[] remoteCtxt = bytearrayHelper.read(in);

        byte[] _context = target.getRemoteProcedureExecute(name, remoteHandle, remoteCtxt);

        out = rh.createReply();

        bytearrayHelper.write(out, _context); } catch (GXCorbaApplicationServerException e) {
        out = rh.createExceptionReply();

        GXCorbaApplicationServerExceptionHelper.write(out, e);
      }
      break;
    default:
      throw new BAD_OPERATION();
    }

    return out;
  }
}
