/*
 * Client proxy for a remote application server object: each method turns a Java call into a
 * request by operation name, or calls a servant in the same process directly. Every method runs
 * the same loop. When the target is remote, it writes the arguments in a fixed order, sends the
 * request and reads the result; when it is local, it brackets a direct servant call with preinvoke
 * and postinvoke. A RemarshalException, or a local servant that is not returned, sends control
 * round the loop again. A user exception is rethrown as the declared server exception when its id
 * matches; otherwise it becomes UNKNOWN.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * ObjectImpl supplies _request, _invoke, _releaseReply, _is_local and the servant pre/post hooks
 * used by every method below.
 */
public class _ICorbaApplicationServerSolisStub extends ObjectImpl
  implements ICorbaApplicationServerSolis
{
  /**
   * Passed to _servant_preinvoke as the expected type, so a colocated servant is only handed back
   * when it fits the operations interface cast to in each local branch.
   */
  public static final Class _opsClass = ICorbaApplicationServerSolisOperations.class;
  /**
   * Repository id this proxy claims to support, returned by _ids.
   */
  private static String[] __ids = { "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaApplicationServerSolis:1.0" };

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Sends name then handle, in that order, and reads an object reference back through its helper.
   * The server must read the arguments in the same order, or the values are misaligned.
   */
  public IGXRemoteCorba getRemoteProcedure(String name, int handle)
    throws GXCorbaApplicationServerException
  {
    // The loop exits only by return or throw. _is_local is checked again on each pass, so a retry
    // can switch between the remote and colocated paths.
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          // true marks a two-way call, so _invoke waits for a reply or an exception.
          OutputStream output = _request("getRemoteProcedure", true);
          output.write_string(name);
          output.write_long(handle);
          // On a normal reply this stream is positioned at the result; it is kept in input so the
          // finally block can release it.
          input = _invoke(output);
          return IGXRemoteCorbaHelper.read(input);
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          // The repository id of the raised user exception decides how it reaches the caller.
          String id = e.getId();
          // Only the declared server exception is unmarshalled from the exception's stream and
          // rethrown as its Java type.
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          // Any other user exception id has no Java type here, so it surfaces as the system
          // exception UNKNOWN, with the id in the message.
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          // Runs on every exit, including the retry path, so each reply is handed back before the
          // next attempt; input is still null if _invoke never returned.
          _releaseReply(input);
        }

      }
      else
      {
        // Colocated case: the ORB is asked for the in-process servant for this operation instead
        // of marshalling a request.
        ServantObject servantObject = _servant_preinvoke("getRemoteProcedure", _opsClass);
        // When this is null, control falls out of the if and the while loop repeats, possibly
        // taking the remote path.
        if (servantObject != null) {
          // The cast relies on preinvoke having been given _opsClass as the expected type.
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getRemoteProcedure(name, handle);
          } finally {
            // postinvoke must follow every preinvoke that returned a servant, even when the
            // servant throws, so it sits in finally.
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Same argument order as getRemoteProcedure, followed by a byte array; the result is the byte
   * array decoded from the reply.
   */
  public byte[] getRemoteProcedureExecute(String name, int handle, byte[] parameters)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getRemoteProcedureExecute", true);
          output.write_string(name);
          output.write_long(handle);
          // Uses the same byte-array helper as execute in the skeleton, so both sides agree on how
          // the bytes are framed.
          bytearrayHelper.write(output, parameters);
          input = _invoke(output);
          return bytearrayHelper.read(input);
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getRemoteProcedure", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getRemoteProcedureExecute(name, handle, parameters);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Same request shape as getRemoteProcedure, name then handle, but the reply holds a data store
   * provider reference.
   */
  public ICorbaDataStoreProvider getDataStoreProvider(String name, int handle)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getDataStoreProvider", true);
          output.write_string(name);
          output.write_long(handle);
          input = _invoke(output);
          // The reference in the reply is read through its own helper, not through the generic
          // reference reader.
          return ICorbaDataStoreProviderHelper.read(input);
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getDataStoreProvider", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getDataStoreProvider(name, handle);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Writes handle before dataSource, the reverse of the name-first order used by the lookup
   * methods; the reply carries no value.
   */
  public void connect2(int handle, String dataSource)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("connect2", true);
          output.write_long(handle);
          output.write_string(dataSource);
          input = _invoke(output);
          // Nothing is read from a void reply; the return still runs finally, which releases
          // input.
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("connect2", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.connect2(handle, dataSource); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Marshals four fields in the order handle, dataSource, user, password. Three are strings, so
   * swapping two of those writes would send wrong values with no type error.
   */
  public void connect(int handle, String dataSource, String user, String password)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("connect", true);
          output.write_long(handle);
          output.write_string(dataSource);
          output.write_string(user);
          output.write_string(password);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("connect", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.connect(handle, dataSource, user, password); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Declares no user exception, so every ApplicationException, whatever its id, becomes UNKNOWN.
   */
  public void disconnect(int handle)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("disconnect", true);
          output.write_long(handle);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("disconnect", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.disconnect(handle); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Commit and rollback share the same wire layout: handle followed by dataSource.
   */
  public void commit(int handle, String dataSource)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          // The operation name is the only part of the request that tells commit apart from
          // rollback.
          OutputStream output = _request("commit", true);
          output.write_long(handle);
          output.write_string(dataSource);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("commit", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.commit(handle, dataSource); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Follows commit, including the handling of the declared server exception.
   */
  public void rollback(int handle, String dataSource)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("rollback", true);
          output.write_long(handle);
          output.write_string(dataSource);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("rollback", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.rollback(handle, dataSource); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  public String getDBUser(int handle, String dataSource)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getDBUser", true);
          output.write_long(handle);
          output.write_string(dataSource);
          input = _invoke(output);
          // The reply body is a single string.
          return input.read_string();
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getDBUser", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getDBUser(handle, dataSource);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  public long getServerDateTime(int handle, String dataSource)
    throws GXCorbaApplicationServerException
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getServerDateTime", true);
          output.write_long(handle);
          output.write_string(dataSource);
          input = _invoke(output);
          // read_longlong reads a 64-bit IDL long long into a Java long, while the handle was sent
          // by write_long as 32 bits.
          return input.read_longlong();
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
            throw GXCorbaApplicationServerExceptionHelper.read(e.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getServerDateTime", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getServerDateTime(handle, dataSource);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * The boolean is sent as one IDL boolean after the namespace; the new handle comes back as an IDL
   * long, which maps to a Java int.
   */
  public int getNewHandle(String namespace, boolean autoDisconnect)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getNewHandle", true);
          output.write_string(namespace);
          output.write_boolean(autoDisconnect);
          input = _invoke(output);
          return input.read_long();
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          // No user exception is declared, so any user exception from the server is reported as
          // UNKNOWN.
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getNewHandle", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          // The local path passes the flag through unchanged and returns the servant's int as it
          // is.
          return servant.getNewHandle(namespace, autoDisconnect);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Sends only the handle and expects an empty reply; like disconnect, it declares no user
   * exception.
   */
  public void keepAlive(int handle)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("keepAlive", true);
          output.write_long(handle);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("keepAlive", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.keepAlive(handle); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  public void setLocaleInfo(int handle, byte[] localeInfo)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("setLocaleInfo", true);
          output.write_long(handle);
          // The locale bytes follow the handle and go out through the byte-array helper; this
          // method does not look inside them.
          bytearrayHelper.write(output, localeInfo);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("setLocaleInfo", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.setLocaleInfo(handle, localeInfo); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Same layout as setLocaleInfo, a handle followed by a byte array, sent under a different
   * operation name.
   */
  public void setProperties(int handle, byte[] properties)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("setProperties", true);
          output.write_long(handle);
          bytearrayHelper.write(output, properties);
          input = _invoke(output);
          return;
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          // No user exception is declared here either, so the id is only carried in the UNKNOWN
          // message.
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("setProperties", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          servant.setProperties(handle, properties); return;
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Returns the whole property set as bytes, where getProperty returns one value as a string.
   */
  public byte[] getProperties(int handle)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getProperties", true);
          output.write_long(handle);
          input = _invoke(output);
          // The bytes are decoded by the same helper setProperties writes with.
          return bytearrayHelper.read(input);
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getProperties", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          return servant.getProperties(handle);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }

  /**
   * Sends handle then key and reads back one string.
   */
  public String getProperty(int handle, String key)
  {
    while (true) if (!_is_local())
      {
        Object unused = null;
        InputStream input = null;
        try
        {
          OutputStream output = _request("getProperty", true);
          output.write_long(handle);
          output.write_string(key);
          input = _invoke(output);
          return input.read_string();
        }
        catch (ApplicationException e)
        {
          e.getInputStream();
          String id = e.getId();
          throw new UNKNOWN("Unexpected User Exception: " + id);
        }
        catch (RemarshalException e)
        {
          // retry the request
        }
        finally
        {
          _releaseReply(input);
        }

      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("getProperty", _opsClass);
        if (servantObject != null) {
          ICorbaApplicationServerSolisOperations servant = (ICorbaApplicationServerSolisOperations)servantObject.servant;
        try {
          // The colocated servant receives the key exactly as the caller passed it.
          return servant.getProperty(handle, key);
          } finally {
            _servant_postinvoke(servantObject);
          }
        }
      }
  }
}
