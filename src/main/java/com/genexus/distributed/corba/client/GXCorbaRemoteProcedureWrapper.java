/*
 * Wraps one remote procedure that the application server hands back for a name and handle.
 * execute_r forwards a byte stream to it and retries on CORBA system errors while the ErrorManager
 * asks for another attempt. release frees the remote object.
 */
package com.genexus.distributed.corba.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.corba.interfaces.IGXRemoteCorba;

import org.omg.CORBA.SystemException;

public class GXCorbaRemoteProcedureWrapper implements IRemoteProcedureWrapper
{
	private IGXRemoteCorba procedure;
	private int handle;

	public GXCorbaRemoteProcedureWrapper(	ICorbaApplicationServerSolis appServer, 
											String procName, 
											int handle) throws GXCorbaApplicationServerException
	{
		// The remote reference is fetched once, here; a GXCorbaApplicationServerException from the
		// server stops construction.
		procedure= appServer.getRemoteProcedure(procName, handle);
		this.handle= handle;
	}
	public byte[] execute_r(byte[] stream)
	{
		byte[] result= null;
		// Fetched lazily, only on the first SystemException, and then reused on every retry.
		ErrorManager error= null;
		boolean done;
		do
		{
			done= true;
			try
			{
				result= procedure.execute(stream);
			}
			catch(SystemException se)
			{
				if (error == null)
					error= ApplicationContext.getInstance().getErrorManager();
				// A return of 1 repeats the remote call. Any other value ends the loop, and the
				// method returns null because result was never set.
				if (error.runtimeError(handle, se, "runtimeappsrv", getClass() + ".execute", 2)==1)
					done= false;
			}
		}while(!done);  
		return result;
	}
	public void release()
	{
		procedure.release();
	}
}
