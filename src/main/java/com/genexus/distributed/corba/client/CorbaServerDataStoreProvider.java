/*
 * Forwards execute, readNext and close calls for one handle to a remote data store provider
 * obtained over CORBA. The first constructor looks the provider up through the application server,
 * while the second wraps one already obtained. Each forwarded call uses the same loop as the
 * application client: a SystemException is retried while the error manager returns 1, and a
 * GXCorbaApplicationServerException is reported once, leaving a null or no result.
 */
package com.genexus.distributed.corba.client;

import com.genexus.ApplicationContext;
import com.genexus.RunnableThrows;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider;
import com.genexus.platform.NativeFunctions;

import org.omg.CORBA.SystemException;

public class CorbaServerDataStoreProvider implements IRemoteServerDataStoreProvider {

	/**
	 * Null when the lookup in the first constructor failed with anything other than a
	 * SystemException.
	 */
	private ICorbaDataStoreProvider supplier;
	private int handle;

	
	public CorbaServerDataStoreProvider(ICorbaApplicationServerSolis appServer, final String ds, final int handle)
	{
		this.handle = handle;
		try
		{
			// The connect task runs through NativeFunctions.executeWithPermissions; a
			// SystemException is rethrown so CorbaApplicationClient.getDataStoreProvider can
			// retry, while any other failure is reported here and leaves supplier null.
			supplier = (ICorbaDataStoreProvider) NativeFunctions.getInstance().executeWithPermissions(new connect(appServer, handle, ds), 6);		
		}
		catch(Exception e)
		{
			if (e instanceof SystemException)
				throw (SystemException)e;
			ApplicationContext.getInstance().getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getDataStoreProvider", 0);
		}
	}


	/**
	 * Wraps an existing remote provider without any remote call.
	 */
	public CorbaServerDataStoreProvider(ICorbaDataStoreProvider supplier, int handle)
	{
		this.handle = handle;
		this.supplier = supplier;
	}

	
	public byte[] execute(byte[] parms)
	{
		byte[] result = null;
		boolean done;
		ApplicationContext appContext;
		do
		{
			done = true;
			try
			{
				result = supplier.execute(parms);
			}
			catch (SystemException e)
			{
				// a result of 1 asks for a retry
				appContext = ApplicationContext.getInstance();
				if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".execute", 2) == 1)
				{
					done = false;
				}
			}
			catch(GXCorbaApplicationServerException e)
			{
				appContext = ApplicationContext.getInstance();
				appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getBlock", 0);
			}
		}
		while(!done);

		// Null when the call fails and is not retried.
		return result;
	}

	

	
	public byte[] readNext(int cursorId)
	{
		byte[] block = null;
		boolean done;
		ApplicationContext appContext;
		do
		{
			done = true;
			try
			{
				// cursorId is passed through unchanged; block stays null if the read fails and is
				// not retried.
				block = supplier.readNext(cursorId);
			}
			catch (SystemException e)
			{
				appContext = ApplicationContext.getInstance();
				if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getNextStream", 2) == 1)
				{
					done = false;
				}
			}
			catch(GXCorbaApplicationServerException e)
			{
				appContext = ApplicationContext.getInstance();
				appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getBlock", 0);
			}
		}
		while(!done);

		return block;
	}

	public void	close(int cursorId)
	{
		boolean done;
		ApplicationContext appContext;
		do
		{
			done = true;
			try
			{
				supplier.close(cursorId);
			}
			catch (SystemException e)
			{
				appContext = ApplicationContext.getInstance();
				if (appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".remoteClose", 2) == 1)
				{
					done = false;
				}
			}
			catch(GXCorbaApplicationServerException e)
			{
				appContext = ApplicationContext.getInstance();
				appContext.getErrorManager().runtimeError(handle, e, "runtimeappsrv", getClass() + ".getBlock", 0);
			}
		}
		while(!done);
	}

	/**
	 * Delegates directly, with no retry loop or error reporting.
	 */
	public void release()
	{
		supplier.release();
	}

	class connect implements RunnableThrows
	{
		private String name;
		private ICorbaApplicationServerSolis appServer;
		private int handle;

		public connect(ICorbaApplicationServerSolis appServer, int handle,String name)
		{
			this.appServer = appServer;
			this.handle = handle;
			this.name = name;
		}


		/**
		 * The constructor takes handle before name, but the remote lookup takes name first.
		 */
		public Object run() throws Exception
		{
			return appServer.getDataStoreProvider(name, handle);
		}
	}
}
