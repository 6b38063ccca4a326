/*
 * Client-side proxy for a remote data store provider reached through CORBA. The first constructor
 * asks the application server for the provider, running the call through
 * NativeFunctions.executeWithPermissions with the inner connect task; the second wraps a provider
 * that is already known. execute, readNext and close forward to that provider with the same retry
 * pattern as the application client: SystemException goes to the error manager and repeats when it
 * answers 1, while server exceptions are reported once. release frees the remote provider and
 * ignores any failure.
 */
package com.genexus.distributed.visibroker.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.RunnableThrows;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProvider;
import com.genexus.platform.NativeFunctions;

import org.omg.CORBA.SystemException;

public class CorbaServerDataStoreProvider implements IRemoteServerDataStoreProvider
{
		private ICorbaDataStoreProvider supplier;
		private int handle;

		public CorbaServerDataStoreProvider( ICorbaApplicationServerSolis appServer, String remoteForwardName, int handle )
		{
			this.handle = handle;
			try
			{
				// The connect task defers the remote getDataStoreProvider call so it can run
				// inside executeWithPermissions; its result is cast to the provider type.
				supplier = (ICorbaDataStoreProvider) NativeFunctions.getInstance().executeWithPermissions(new connect(appServer, handle, remoteForwardName), 6);
			}
			catch(Exception e)
			{
				// Only SystemException is rethrown so the caller's retry loop can handle it. Server
				// exceptions are reported; any failure not rethrown leaves supplier null.
				if (e instanceof SystemException)
				{
					throw (SystemException)e;
				}
				if (e instanceof GXCorbaApplicationServerException)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, e, "runtimeappsrv",  getClass() + ".getDataStoreProvider", 0);
				}
			}
		} 

		/**
		 * Wraps a provider obtained elsewhere, so no remote call is made here.
		 */
		public CorbaServerDataStoreProvider( ICorbaDataStoreProvider remoteSupplier, int handle )
		{
			this.handle = handle;
			supplier = remoteSupplier;
		}

		/**
		 * Sends a request block and returns the reply; null when the loop is abandoned or a server
		 * exception is reported.
		 */
		public byte[] execute(byte[] data)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			byte[] buff = null;
			do
			{
				exit = true;
				try
				{
					buff = supplier.execute(data);	
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError( handle, e, "runtimeappsrv", getClass() + ".execute", 2) != 1;
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimeappsrv",  getClass() + ".getBlock", 0);
				}
			}
			while(!exit);
			
			return buff;
		}

		/**
		 * Fetches the next block for the given cursor; null on failure as in execute.
		 */
		public byte[] readNext(int cursorId)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			byte[] buff = null;
			do
			{
				exit = true;
				try
				{
					buff = supplier.readNext(cursorId);	
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError( handle, e, "runtimeappsrv", getClass() + ".getNextStream", 2) != 1;
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimeappsrv",  getClass() + ".getBlock", 0);
				}
			}
			while(!exit);
			
			return buff;
		}

		/**
		 * Closes the cursor on the remote provider with the same retry rules.
		 */
		public void close(int cursorId)
		{
			ErrorManager errorMan = null;
			boolean exit = false;
			do
			{
				exit = true;
				try
				{
					supplier.close(cursorId);
				}
				catch(SystemException e)
				{
					if (errorMan == null)					
						errorMan = ApplicationContext.getInstance().getErrorManager();
					exit = errorMan.runtimeError( handle, e, "runtimeappsrv", getClass() + ".remoteClose", 2) != 1;
				}
				catch(GXCorbaApplicationServerException gxe)
				{
					ApplicationContext.getInstance().getErrorManager().runtimeError(handle, gxe, "runtimeappsrv",  getClass() + ".getBlock", 0);
				}
			}
			while(!exit);
		}

		/**
		 * Exceptions from the remote release are swallowed and not reported.
		 */
		public void release()
		{
			try
			{
				supplier.release();
			}
			catch(Exception e){}
		}


		/**
		 * Task passed to executeWithPermissions; run asks the application server for the provider
		 * named name on this handle.
		 */
		class connect implements RunnableThrows
		{
			private String name;
			private ICorbaApplicationServerSolis appServer;
			private int handle;

			public connect( ICorbaApplicationServerSolis appServer, int handle, String name)
			{
				this.appServer = appServer;
				this.handle = handle;
				this.name = name;
			}

			public Object run() throws Exception
			{
				return appServer.getDataStoreProvider( name, handle );
			}
		}
}
