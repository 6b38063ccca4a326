/*
 * Each operation delegates to one GXApplicationServer held by the servant and passes the handle
 * and data source through unchanged. Each wrapper catches a different exception type, and anything
 * else reaches the ORB unchanged. getRemoteProcedure catches only InternalError and treats a null
 * procedure as an error of its own. getDataStoreProvider catches any Throwable. The connect,
 * commit, rollback and query calls catch GXDBException. The handle, keep-alive, locale and
 * property calls translate nothing. Messages come from CorbaApplicationServer.getMessage, so an
 * exception without a message is sent as its toString text.
 */
package com.genexus.distributed.corba.server;

import com.genexus.GXDBException;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider;
import com.genexus.distributed.corba.interfaces.IGXRemoteCorba;
import com.genexus.distributed.corba.interfaces._ICorbaApplicationServerSolisImplBase;

/**
 * The application server's CORBA servant: each operation goes to GXApplicationServer, and its
 * errors come back as GXCorbaApplicationServerException with their message.
 */
public class CorbaApplicationServerSolis extends _ICorbaApplicationServerSolisImplBase
{
	/**
	 * Each servant owns its own GXApplicationServer, so two servants do not share its state.
	 */
	private GXApplicationServer server = new GXApplicationServer((byte) 2);

	public IGXRemoteCorba getRemoteProcedure(String name, int handle) throws GXCorbaApplicationServerException
	{
		IRemoteProcedureWrapper procedure;
		try
		{
			procedure = server.getRemoteProcedure(name, handle);
		}
		catch (InternalError e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
		if (procedure == null)
			throw new GXCorbaApplicationServerException("Can't create remote procedure " + name);
		// Each call wraps the procedure in a new servant, which stays reachable until the client
		// calls release on it.
		return new CorbaRemoteProcedure(procedure);
	}

	public ICorbaDataStoreProvider getDataStoreProvider(String name, int handle) throws GXCorbaApplicationServerException
	{
		try
		{
			return new CorbaDataStoreProvider(server.getDataStoreProvider(name, handle));
		}
		catch (Throwable e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	/**
	 * Unlike connect, this overload passes no user or password to the server.
	 */
	public void connect2(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			server.connect(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public void connect(int handle, String dataSource, String user, String password) throws GXCorbaApplicationServerException
	{
		try
		{
			server.connect(handle, dataSource, user, password);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	/**
	 * Disconnect translates nothing, so the client learns of no failure.
	 */
	public void disconnect(int handle)
	{
		server.disconnect(handle);
	}

	public void commit(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			server.commit(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public void rollback(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			server.rollback(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public String getDBUser(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			return server.getDBUser(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public long getServerDateTime(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			return server.getServerDateTime(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public int getNewHandle(String namespace, boolean autoDisconnect)
	{
		// The client's namespace and autoDisconnect flag pass through; the other two arguments are
		// fixed here.
		return server.getNewHandle(namespace, 2, "Unknown", autoDisconnect);
	}

	public void keepAlive(int handle)
	{
		server.keepAlive(handle);
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		server.setLocaleInfo(handle, localeInfo);
	}

	public void setProperties(int handle, byte[] properties)
	{
		server.setProperties(handle, properties);
	}

	public byte[] getProperties(int handle)
	{
		return server.getProperties(handle);
	}

	public String getProperty(int handle, String key)
	{
		return server.getProperty(handle, key);
	}
}
