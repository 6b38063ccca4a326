/*
 * Client for a CORBA application server: each method forwards one call to the bound remote server
 * object and keeps the per-handle bookkeeping of the ORBClient base. The constructor sets the ORB
 * system properties, initialises the ORB and binds to the server name taken from the client
 * preferences. Most methods share one pattern: a SystemException is passed to the error manager
 * and the call is repeated when it answers 1, while a GXCorbaApplicationServerException is
 * reported once and the loop does not repeat. Most methods then record the handle with
 * updateTimestamp; getNewHandle and disconnect use addClient and removeClient instead.
 */
package com.genexus.distributed.visibroker.client;

import com.genexus.Application;
import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXRemoteException;
import com.genexus.PrivateUtilities;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class CorbaApplicationClient extends ORBClient
{
		/**
		 * Prefix of the bound name; a server name of X is looked up as GenexusAppServer75.X.
		 */
		public static final String BIND_PREFIX = "GenexusAppServer75.";
		private ICorbaApplicationServerSolis appServer;

		public CorbaApplicationClient(String agentAddr,String serverName) throws ApplicationServerConnectException   
		{

			// These properties are set before ORB.init so that the ORB classes named here are the
			// ones created.
			System.getProperties().put("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
            System.getProperties().put("org.omg.CORBA.ORBSingletonClass", "com.inprise.vbroker.orb.ORBSingleton");
			// The agent address reaches the ORB through the system properties.
			System.getProperties().put("ORBagentAddr", agentAddr);
			ORB orb = ORB.init((String[]) null, Application.getORBProperties() );
			appServer = ICorbaApplicationServerSolisHelper.bind(orb, BIND_PREFIX + Application.getClientPreferences().getCORBA_SERVER_NAME());
		}

		/**
		 * Builds a remote procedure wrapper for the handle. exit is set to true at the top of each
		 * pass, so only a SystemException whose error-manager answer is 1 repeats the pass.
		 */
		public IRemoteProcedureWrapper getRemoteProcedure(String procedureName, int handle)
		{
			GXCorbaRemoteProcedureWrapper procedure = null;
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					procedure = new GXCorbaRemoteProcedureWrapper(appServer,procedureName,handle);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getRemoteProcedure(" + procedureName + ")", 2) != 1;
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					// Server-side exceptions are reported with a last argument of 0 and not
					// retried; procedure is then null when returned.
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimeappsrv",  getClass() + ".getRemoteProcedure(" + procedureName + ")" , 0);
				}
			}
			while(!exit);
			
			// updateTimestamp runs whether or not procedure was created.
			updateTimestamp(handle);
			return procedure;
		}

		/**
		 * Same retry pattern; only SystemException is caught, because the provider's constructor
		 * rethrows that type and reports server exceptions itself.
		 */
		public IRemoteServerDataStoreProvider getDataStoreProvider(String remoteForwardName, int handle)
		{
			CorbaServerDataStoreProvider provider = null;
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					provider = new CorbaServerDataStoreProvider(appServer, remoteForwardName, handle);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getRemoteForwardSupplier(" + remoteForwardName + ")", 2) != 1;
				}
			}
			while(!exit);

			updateTimestamp(handle);
			return provider;
		}

		/**
		 * Asks the server for a new session handle and registers it with addClient. If the error
		 * manager stops the retries, -1 is registered and returned.
		 */
		public int getNewHandle(String namespace, boolean autoDisconnect)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			int handle = -1;
			do
			{
				exit = true;
				try
				{
					handle = appServer.getNewHandle(namespace,autoDisconnect);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					// handle is still -1 here, so the failure is reported against -1.
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getNewHandle", 2) != 1;
				}
			}
			while(!exit);
			addClient(handle, autoDisconnect);
			return handle;
		}

		/**
		 * Forwards the data source and credentials to the server's connect for this handle; server
		 * exceptions are reported under runtimedb rather than runtimeappsrv.
		 */
		public void connect(int handle, String dataSource, String userId, String password) throws GXRemoteException
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.connect( handle, dataSource, userId, password);
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".connect/4", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/4", 2) != 1;
				}
			}
			while(!exit);
			// Reached also after a reported server exception, so the timestamp is refreshed then
			// too.
			updateTimestamp(handle);
		}


		/**
		 * Two-argument form, sent through connect2 with no user or password.
		 */
		public void connect(int handle, String dataSource) throws GXRemoteException
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.connect2( handle, dataSource );
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".connect/2", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/2", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
		}

		/**
		 * Any SystemException from the server is ignored so that removeClient always runs and the
		 * handle is dropped locally.
		 */
		public void disconnect(int handle)
		{
			try
			{
				appServer.disconnect( handle );
			}
			catch(SystemException e) { }
			removeClient(handle);
		}

		public void commit(int handle, String dataSource)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.commit( handle, dataSource );
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".commit", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".commit", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
		}

		public void rollback(int handle, String dataSource)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.rollback( handle, dataSource );
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".rollback", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".rollback", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
		}

		/**
		 * Unlike the other calls this one is not retried: a SystemException becomes a
		 * GXRemoteException carrying the stack trace, and the timestamp is updated only on
		 * success.
		 */
		public void keepAlive(int handle) throws GXRemoteException
		{
			try
			{
				appServer.keepAlive(handle);
			}
			catch(SystemException e)
			{
				throw new GXRemoteException(PrivateUtilities.getStackTraceAsString(e));
			}
			updateTimestamp(handle);
		}

		/**
		 * Returns null when the call was abandoned or raised a server exception.
		 */
		public String getDBUser(int handle, String dataSource)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			String dbUser = null;
			do
			{
				exit = true;
				try
				{
					dbUser = appServer.getDBUser( handle, dataSource );
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".getDBUser", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getDBUser", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
			return dbUser;
		}

		/**
		 * Returns 0 when the call was abandoned or raised a server exception.
		 */
		public long getServerDateTime(int handle, String dataSource)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			long milis = 0;
			do
			{
				exit = true;
				try
				{
					milis = appServer.getServerDateTime( handle, dataSource );
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimedb",  getClass() + ".getServerDateTime", 0);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getServerDateTime", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
			return milis;
		}

		/**
		 * Sends the locale block for the handle; only transport errors are caught and retried.
		 */
		public void setLocaleInfo(int handle, byte[] localeBlock)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.setLocaleInfo( handle, localeBlock );
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".setLocaleInfo", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
		}
		
		/**
		 * Same retry rules as setLocaleInfo.
		 */
		public void setProperties(int handle, byte[] props)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					appServer.setProperties( handle, props );
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".setProperties", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
		}

		/**
		 * Returns null when the error manager stops the retries.
		 */
		public byte[] getProperties(int handle)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			byte[] props = null;
			do
			{
				exit = true;
				try
				{
					props = appServer.getProperties(handle);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperties", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
			return props;
		}

		/**
		 * Reads one value by key; null after abandoned retries.
		 */
		public String getProperty(int handle, String key)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			String value = null;
			do
			{
				exit = true;
				try
				{
					value = appServer.getProperty(handle, key);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperty", 2) != 1;
				}
			}
			while(!exit);
			updateTimestamp(handle);
			return value;
		}
}
