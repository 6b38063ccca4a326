/*
 * Runs one named remote procedure through a CORBA application server stub for a given client
 * handle. The constructor takes the simple name, which is the text after the last dot, and asks
 * the server for a dedicated remote object only when that name starts with "t" or "n". execute_r
 * calls that object directly for "t" names. For any other name it has the server look up and run
 * the procedure in a single call. The name, handle and server stub are kept for every later call,
 * and release frees the dedicated object only for "t" names.
 */
package com.genexus.distributed.visibroker.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorba;

import org.omg.CORBA.SystemException;

public class GXCorbaRemoteProcedureWrapper implements IRemoteProcedureWrapper{

	public GXCorbaRemoteProcedureWrapper(ICorbaApplicationServerSolis appserver, String procName, int handle) throws GXCorbaApplicationServerException
	{
			int procIndex = procName.lastIndexOf(".");//Remove package indicator
			String onlyProcName = procName;
			if (procIndex != -1)
			{
				onlyProcName = procName.substring(procIndex+1);
			}
			// For "pkg.tOrders" the simple name is "tOrders", so a remote object is fetched. A
			// name ending in a dot leaves an empty simple name, and substring(0, 1) then throws
			// StringIndexOutOfBoundsException.
			if (onlyProcName.substring(0, 1).equals("t") || onlyProcName.substring(0, 1).equals("n"))
			procedure = appserver.getRemoteProcedure(procName, handle);
		appServer = appserver;
		name = procName;
		this.handle = handle;
	}
	private IGXRemoteCorba procedure;
	private int handle;
	private ICorbaApplicationServerSolis appServer;
	private String name;

	public byte[] execute_r(byte[] buffer)
	{
		boolean retry = true;
		ErrorManager err = null;
		byte[] retValue = null;

    while (retry)
    {
			
			// The flag is cleared at the start of each pass, so the loop stops unless the error
			// manager asks for another attempt.
			retry = false;
	    try
	      {
					int procIndex = name.lastIndexOf(".");//Remove the package indicator
					String onlyProcName = name;
					if (procIndex != -1)
					{
						onlyProcName = name.substring(procIndex+1);
					}
					// Only "t" names use the object fetched in the constructor. Every other name,
					// "n" names included, goes through getRemoteProcedureExecute with the stored
					// name and handle.
					if (onlyProcName.substring(0, 1).equals("t"))
						retValue = procedure.execute(buffer);
					else
						retValue = appServer.getRemoteProcedureExecute(name, handle, buffer);
	      }
			catch (SystemException e)
			{
				// The error manager is looked up once and reused on later retries of the same
				// call.
				if (err == null)
					err = ApplicationContext.getInstance().getErrorManager();
                {
                    // The error manager answers 1 when the call should be retried
                    retry = 1 == err.runtimeError(handle, e, "runtimeappsrv",getClass() + ".execute", 2);
                }
			}
	    catch (GXCorbaApplicationServerException ex)
	      {
					// A failure reported by the server goes to the error manager with 0 as the
					// last argument. It is never retried, so retValue stays null.
					ErrorManager errMgr = ApplicationContext.getInstance().getErrorManager();
					errMgr.runtimeError(handle, ex, "runtimeappsrv",
								getClass() + ".getRemoteProcedure("+name+")"
                                                          , 0);
				}
    }
		// This is null when the last attempt ended in either caught exception.
		return retValue;
	}

	public void release()
	{
			
			int procIndex = name.lastIndexOf(".");//Remove the package indicator
			String onlyProcName = name;
			if (procIndex != -1)
			{
				onlyProcName = name.substring(procIndex+1);
			}
			// Uses the same "t" test as execute_r. Any exception thrown while releasing the remote
			// object is swallowed.
			if (onlyProcName.substring(0, 1).equals("t"))
			{
				try
				{
					procedure.release();
				}
				catch (Exception ex)
				{
				}
			}
	}
}
