/*
 * Every remote call goes through invoke as an anonymous Invocation, so retries, error reports and
 * idle-time updates follow one path. getNewHandle registers the new handle with ORBClient, and
 * disconnect removes it. RemoteProcedure and DataStoreProvider keep the handle their stub was
 * created for, so their calls go through invoke under that handle too. disconnect, keepAlive and
 * RemoteProcedure.release call the server directly instead, and each handles errors in its own
 * way.
 */
package com.genexus.distributed.rmi.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXRemoteException;
import com.genexus.PrivateUtilities;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.GXRmiApplicationServerException;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.rmi.interfaces.IGXRmiRemote;
import com.genexus.distributed.rmi.interfaces.IRmiApplicationServer;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;
import com.genexus.distributed.rmi.interfaces.IRmiNameService;

import java.rmi.Naming;
import java.rmi.RemoteException;

/**
 * Asks the name service of the RMI registry at serverName (host[:port]) for the application
 * server bound as objectName. A failed call goes to the error manager, which may ask for a retry;
 * a server-side error is reported once and the call answers null.
 */
public class RmiApplicationClient extends ORBClient
{
	/**
	 * Set once by the constructor and never null afterwards, since a null lookup throws.
	 */
	private IRmiApplicationServer appServer;

	public RmiApplicationClient(String serverName, String objectName) throws ApplicationServerConnectException
	{
		try
		{
			// For serverName "apps:1099" the registry is asked for
			// "//apps:1099/ApplicationServer", and that name service is then asked for objectName.
			appServer = (IRmiApplicationServer) ((IRmiNameService) Naming.lookup("//" + serverName + "/" + IRmiNameService.NAME)).lookup(objectName);
		}
		catch (Exception e)
		{
			throw new ApplicationServerConnectException("Can't reach the application server at " + serverName + ": " + e);
		}
		if (appServer == null)
			throw new ApplicationServerConnectException("No application server is bound as " + objectName + " at " + serverName);
	}

	/**
	 * Lets invoke run any remote call inside one retry loop; calls with no result return null.
	 */
	abstract static class Invocation
	{
		abstract Object run() throws Exception;
	}

	/**
	 * Returns the call's result, or null when the call fails and is not retried. errorId is used
	 * only for server-side errors; any other exception is reported as "runtimeappsrv". The loop
	 * repeats only while the error manager answers 1: a RemoteException answered with 1 runs the
	 * call again, while any other answer returns null.
	 */
	Object invoke(int handle, String method, String errorId, Invocation invocation)
	{
		ErrorManager errors = ApplicationContext.getInstance().getErrorManager();
		while (true)
		{
			try
			{
				Object result = invocation.run();
				// A successful call restarts the idle time only of a handle this client tracks.
				if (getClientInfo(handle) != null)
					updateTimestamp(handle);
				return result;
			}
			catch (GXRmiApplicationServerException e)
			{
				// Server-side errors are never retried.
				errors.runtimeError(handle, e, errorId, getClass() + "." + method, 0);
				return null;
			}
			catch (Exception e)
			{
				if (errors.runtimeError(handle, e, "runtimeappsrv", getClass() + "." + method, 2) != 1)
					return null;
			}
		}
	}

	public IRemoteProcedureWrapper getRemoteProcedure(final String name, final int handle)
	{
		IGXRmiRemote procedure = (IGXRmiRemote) invoke(handle, "getRemoteProcedure(" + name + ")", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				return appServer.getRemoteProcedure(name, handle);
			}
		});
		// A failed call and a null stub both yield null rather than a wrapper.
		return procedure == null ? null : new RemoteProcedure(procedure, handle);
	}

	public IRemoteServerDataStoreProvider getDataStoreProvider(final String name, final int handle)
	{
		IRmiDataStoreProvider provider = (IRmiDataStoreProvider) invoke(handle, "getDataStoreProvider(" + name + ")", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				return appServer.getDataStoreProvider(name, handle);
			}
		});
		return provider == null ? null : new DataStoreProvider(provider, handle);
	}

	public int getNewHandle(final String namespace, final boolean autoDisconnect)
	{
		// No handle exists yet, so errors are reported against -1.
		Integer handle = (Integer) invoke(-1, "getNewHandle", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				return Integer.valueOf(appServer.getNewHandle(namespace, autoDisconnect));
			}
		});
		// A failed call answers -1, and only a real handle is registered with autoDisconnect.
		if (handle == null)
			return -1;
		addClient(handle.intValue(), autoDisconnect);
		return handle.intValue();
	}

	/**
	 * Not through invoke: a RemoteException is ignored without a retry, and the local record is
	 * removed even then.
	 */
	public void disconnect(int handle)
	{
		try
		{
			appServer.disconnect(handle);
		}
		catch (RemoteException e)
		{
		}
		if (getClientInfo(handle) != null)
			removeClient(handle);
	}

	/**
	 * Not through invoke: failures are neither reported nor retried here but thrown with the stack
	 * trace as text, which ConnectedClient logs.
	 */
	public void keepAlive(int handle) throws GXRemoteException
	{
		try
		{
			appServer.keepAlive(handle);
		}
		catch (RemoteException e)
		{
			throw new GXRemoteException(PrivateUtilities.getStackTraceAsString(e));
		}
		updateTimestamp(handle);
	}

	public void commit(final int handle, final String dataSource)
	{
		// commit and rollback report server-side errors under "runtimedb", not "runtimeappsrv".
		invoke(handle, "commit", "runtimedb", new Invocation()
		{
			Object run() throws Exception
			{
				appServer.commit(handle, dataSource);
				return null;
			}
		});
	}

	public void rollback(final int handle, final String dataSource)
	{
		invoke(handle, "rollback", "runtimedb", new Invocation()
		{
			Object run() throws Exception
			{
				appServer.rollback(handle, dataSource);
				return null;
			}
		});
	}

	public String getDBUser(final int handle, final String dataSource)
	{
		return (String) invoke(handle, "getDBUser", "runtimedb", new Invocation()
		{
			Object run() throws Exception
			{
				return appServer.getDBUser(handle, dataSource);
			}
		});
	}

	public long getServerDateTime(final int handle, final String dataSource)
	{
		Long time = (Long) invoke(handle, "getServerDateTime", "runtimedb", new Invocation()
		{
			Object run() throws Exception
			{
				return Long.valueOf(appServer.getServerDateTime(handle, dataSource));
			}
		});
		// When the call fails, the server time is answered as 0.
		return time == null ? 0L : time.longValue();
	}

	public void setLocaleInfo(final int handle, final byte[] localeInfo)
	{
		invoke(handle, "setLocaleInfo", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				appServer.setLocaleInfo(handle, localeInfo);
				return null;
			}
		});
	}

	public void setProperties(final int handle, final byte[] properties)
	{
		invoke(handle, "setProperties", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				appServer.setProperties(handle, properties);
				return null;
			}
		});
	}

	public byte[] getProperties(final int handle)
	{
		return (byte[]) invoke(handle, "getProperties", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				return appServer.getProperties(handle);
			}
		});
	}

	public String getProperty(final int handle, final String key)
	{
		return (String) invoke(handle, "getProperty", "runtimeappsrv", new Invocation()
		{
			Object run() throws Exception
			{
				return appServer.getProperty(handle, key);
			}
		});
	}

	/**
	 * Binds a procedure stub to its handle so each execute goes through invoke and refreshes that
	 * handle's idle time.
	 */
	class RemoteProcedure implements IRemoteProcedureWrapper
	{
		private IGXRmiRemote procedure;
		private int handle;

		RemoteProcedure(IGXRmiRemote procedure, int handle)
		{
			this.procedure = procedure;
			this.handle = handle;
		}

		public byte[] execute_r(final byte[] parms)
		{
			return (byte[]) invoke(handle, "execute", "runtimeappsrv", new Invocation()
			{
				Object run() throws Exception
				{
					return procedure.execute(parms);
				}
			});
		}

		/**
		 * A RemoteException here is ignored, with no report and no retry.
		 */
		public void release()
		{
			try
			{
				procedure.release();
			}
			catch (RemoteException e)
			{
			}
		}
	}

	/**
	 * The remote provider has no release of its own: the server frees it once no client holds it.
	 */
	class DataStoreProvider implements IRemoteServerDataStoreProvider
	{
		private IRmiDataStoreProvider provider;
		private int handle;

		DataStoreProvider(IRmiDataStoreProvider provider, int handle)
		{
			this.provider = provider;
			this.handle = handle;
		}

		public byte[] execute(final byte[] parms)
		{
			return (byte[]) invoke(handle, "execute", "runtimeappsrv", new Invocation()
			{
				Object run() throws Exception
				{
					return provider.execute(parms);
				}
			});
		}

		/**
		 * readNext and close take the cursor id the server gave out for this provider.
		 */
		public byte[] readNext(final int cursorId)
		{
			return (byte[]) invoke(handle, "readNext", "runtimeappsrv", new Invocation()
			{
				Object run() throws Exception
				{
					return provider.readNext(cursorId);
				}
			});
		}

		public void close(final int cursorId)
		{
			invoke(handle, "close", "runtimeappsrv", new Invocation()
			{
				Object run() throws Exception
				{
					provider.close(cursorId);
					return null;
				}
			});
		}

		public void release()
		{
		}
	}
}
