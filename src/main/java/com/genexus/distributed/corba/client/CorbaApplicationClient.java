/*
 * Forwards handle-based session and database operations to a remote application server reached
 * through a CORBA naming service. The constructor resolves the server reference once through a
 * binder loaded by class name, and every later call uses that reference inside a common loop: a
 * CORBA SystemException goes to the error manager with level 2 and is retried while it returns 1,
 * while a GXCorbaApplicationServerException is reported with level 0 and not retried. Most methods
 * then call the inherited updateTimestamp for the handle, and getNewHandle and disconnect register
 * and drop handles through addClient and removeClient. A failure that is not retried leaves the
 * method's initial value, such as null, -1 or 0, as its result.
 */
package com.genexus.distributed.corba.client;

import com.genexus.ApplicationContext;
import com.genexus.GXRemoteException;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;

import org.omg.CORBA.SystemException;

public class CorbaApplicationClient  extends ORBClient
{
		/**
		 * Bound once in the constructor and shared by all calls; a requested retry reuses the same
		 * reference and doesn't rebind.
		 */
		private ICorbaApplicationServerSolis appServer;
		private final String cosNaming = "com.genexus.distributed.corba.client.CosNamingBind";
		private final String jndi = "com.genexus.distributed.corba.client.JNDIBind";

		public CorbaApplicationClient(String serverName, String nameService)
			throws ApplicationServerConnectException
		{
			INameService bind = null;
			try
			{
				// Any failure to load or instantiate the binder becomes
				// ApplicationServerConnectException carrying the cause's message.
				bind = (INameService) Class.forName(cosNaming).newInstance();
			}
			catch(Exception e)
			{
				throw new ApplicationServerConnectException("Can't create naming context " + e.getMessage());
			}

			// Exceptions thrown by bind itself are not wrapped and reach the caller as thrown.
			appServer = bind.bind(nameService);		
		}

		/**
		 * Returns null when the wrapper cannot be built and no retry is requested; unlike most
		 * methods here it doesn't call updateTimestamp.
		 */
		public IRemoteProcedureWrapper getRemoteProcedure(String procedureName , int handle)
		{
			GXCorbaRemoteProcedureWrapper proc = null;
			ApplicationContext appContext;
			boolean done;
			do
			{
				done = true;
				try
				{
					proc = new GXCorbaRemoteProcedureWrapper(appServer, procedureName, handle);
				}
				catch (SystemException e)
				{
					// a result of 1 asks for a retry
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getRemoteProcedure(" + procedureName + ")", 2) == 1)
					{
						done = false;
					}
				}
				catch(GXCorbaApplicationServerException e)
				{
					// Reported once; proc stays null and the loop ends because done is already
					// true.
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getRemoteProcedure(" + procedureName + ")", 0);
				}
			}
			while(!done);

			return proc;
		}

		/**
		 * Only SystemException is caught because the CorbaServerDataStoreProvider constructor
		 * reports other failures itself and rethrows only SystemException; if the error manager
		 * returns after such a report, a provider with no supplier is still returned.
		 */
		public IRemoteServerDataStoreProvider getDataStoreProvider(String supplierName, int handle)
		{
			CorbaServerDataStoreProvider sds = null;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					sds = new CorbaServerDataStoreProvider(appServer, supplierName, handle);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getRemoteForwardSupplier(" + supplierName + ")", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);
			
			updateTimestamp(handle);

			return sds;
		}

		public int getNewHandle(String namespace, boolean autoDisconnect)
		{
			// Stays -1 if the remote call fails and no retry is requested, and that -1 is then
			// passed to addClient and returned.
			int handle = -1;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					handle = appServer.getNewHandle(namespace, autoDisconnect);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					// Because handle is only assigned on success, every failing attempt reports
					// handle -1.
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getNewHandle", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			// Registers the handle with its autoDisconnect flag in the inherited client
			// bookkeeping, which disconnect later undoes through removeClient.
			addClient(handle, autoDisconnect);

			return handle;		
		}


		/**
		 * This method, like connect/2, commit, rollback, getDBUser and getServerDateTime, reports
		 * server-side errors under "runtimedb" and transport failures under "runtimeappsrv".
		 */
		public void connect(
			int handle,
			String dataSource,
			String user,
			String password
			)
			throws GXRemoteException
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.connect(handle, dataSource, user, password);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".connect/4", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/4", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}

		/**
		 * Same retry and reporting as the four-argument form, but it calls connect2 with only the
		 * handle and data source.
		 */
		public void connect(int handle, String dataSource)
			throws GXRemoteException
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.connect2(handle,dataSource);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".connect/2", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/2", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}


		/**
		 * A SystemException is ignored without retry, so removeClient still runs and the handle is
		 * dropped locally even when the server can't be reached.
		 */
		public void disconnect(int handle)
		{
			try
			{
				appServer.disconnect(handle);
			}
			catch (SystemException e)
			{
			}

			removeClient(handle);
		}


		public void commit(int handle, String dataSource)
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.commit(handle, dataSource);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".commit", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".commit", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}

		public void rollback(int handle, String dataSource)
		
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.rollback(handle, dataSource);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".rollback", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".rollback", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}


		/**
		 * A transport failure is ignored without retry, and the timestamp is still updated.
		 */
		public void keepAlive(int handle)
			throws GXRemoteException
		{
			try
			{
				appServer.keepAlive(handle);
			}
			catch (SystemException e)
			{
			}

			updateTimestamp(handle);
		}

		public String getDBUser(int handle, String dataSource)
		{
			String  dbUser = null;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					dbUser = appServer.getDBUser(handle, dataSource);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".getDBUser", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getDBUser", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
			
			return dbUser;
		}

		public long getServerDateTime(int handle, String dataSource)
		{
			// Returns 0 when the call fails and is not retried.
			long serverDateTime = 0L;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					serverDateTime = appServer.getServerDateTime(handle, dataSource);
				}
				catch(GXCorbaApplicationServerException e)
				{
					appContext = ApplicationContext.getInstance();
					appContext.getErrorManager().runtimeError(handle, e, "runtimedb", getClass() + ".getServerDateTime", 0);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getServerDateTime", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);

			return serverDateTime;
		}

		/**
		 * This method and the three property methods below catch only SystemException, so
		 * transport failures follow the retry rule and any other exception propagates to the
		 * caller.
		 */
		public void setLocaleInfo(int handle, byte[] localeInfo)
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.setLocaleInfo(handle, localeInfo);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".setLocaleInfo", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}

		public void setProperties(int handle, byte[] properties)
		{
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					appServer.setProperties(handle, properties);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".setProperties", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
		}

		/**
		 * Returns null if the call fails and no retry is requested.
		 */
		public byte[] getProperties(int handle)
		{
			byte[] properties = null;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					properties = appServer.getProperties(handle);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperties", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);

			return properties;
		}

		/**
		 * value stays null when the call fails without a retry.
		 */
		public String getProperty(int handle, String key)
		{
			String value = null;
			boolean done;
			ApplicationContext appContext;
			do
			{
				done = true;
				try
				{
					value = appServer.getProperty(handle, key);
				}
				catch (SystemException e)
				{
					appContext = ApplicationContext.getInstance();
					if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperty", 2) == 1)
					{
						done = false;
					}
				}
			}
			while(!done);

			updateTimestamp(handle);
			
			return value;
		}
}
