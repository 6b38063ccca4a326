/*
 * Serves the CORBA application server operations by forwarding them to a GXApplicationServer
 * created with protocol 8. A procedure can run two ways: getRemoteProcedure activates a
 * CorbaRemoteProcedure servant that the client keeps until release, while
 * getRemoteProcedureExecute loads, runs and releases in one call. Data store providers are wrapped
 * in CorbaDataStoreProvider servants in the same POA. Database and POA errors are turned into
 * GXCorbaApplicationServerException through CorbaApplicationServer.getMessage.
 */
package com.genexus.distributed.visibroker.server;

import com.genexus.GXDBException;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.server.CorbaApplicationServer;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisPOA;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProvider;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderHelper;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorba;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaHelper;

import org.omg.PortableServer.POA;

/**
 * The application server's POA servant: each operation goes to GXApplicationServer, and its
 * errors come back as GXCorbaApplicationServerException with their message. The objects it hands
 * out are activated in the same POA.
 */
public class CorbaApplicationServerSolis extends ICorbaApplicationServerSolisPOA
{
	/**
	 * Protocol 8, the same number getNewHandle passes.
	 */
	private GXApplicationServer server = new GXApplicationServer((byte) 8);
	/**
	 * The POA given by the constructor, in which servants made here get their references.
	 */
	private POA poa;

	public CorbaApplicationServerSolis(POA poa)
	{
		this.poa = poa;
	}

	private IRemoteProcedureWrapper loadProcedure(String name, int handle) throws GXCorbaApplicationServerException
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
		return procedure;
	}

	public IGXRemoteCorba getRemoteProcedure(String name, int handle) throws GXCorbaApplicationServerException
	{
		IRemoteProcedureWrapper procedure = loadProcedure(name, handle);
		try
		{
			// The procedure stays alive inside the servant until the client calls release on it.
			return IGXRemoteCorbaHelper.narrow(poa.servant_to_reference(new CorbaRemoteProcedure(procedure)));
		}
		catch (org.omg.CORBA.UserException e)
		{
			// POA failures reach the client as the server exception with their message.
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public byte[] getRemoteProcedureExecute(String name, int handle, byte[] buffer) throws GXCorbaApplicationServerException
	{
		IRemoteProcedureWrapper procedure = loadProcedure(name, handle);
		try
		{
			return procedure.execute_r(buffer);
		}
		finally
		{
			// Released even when execute_r throws, so no procedure remains afterwards.
			procedure.release();
		}
	}

	public ICorbaDataStoreProvider getDataStoreProvider(String name, int handle) throws GXCorbaApplicationServerException
	{
		try
		{
			return ICorbaDataStoreProviderHelper.narrow(poa.servant_to_reference(new CorbaDataStoreProvider(server.getDataStoreProvider(name, handle))));
		}
		catch (Throwable e)
		{
			// Any Throwable, whether from loading the provider or from the POA, is converted for
			// the client.
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	/**
	 * Connects with the data source alone; connect below also passes a user and password.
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

	public void disconnect(int handle)
	{
		// disconnect, keepAlive and the property and locale operations forward without converting
		// errors.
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
		// The literal "Unknown" is passed as the caller's address.
		return server.getNewHandle(namespace, 8, "Unknown", autoDisconnect);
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
