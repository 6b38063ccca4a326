/*
 * Exposes one remote procedure through the POA; execute forwards the packed parameters, and
 * release frees the procedure and deactivates the servant.
 */
package com.genexus.distributed.visibroker.server;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaPOA;

/**
 * One remote procedure of a client handle; release deactivates it.
 */
public class CorbaRemoteProcedure extends IGXRemoteCorbaPOA
{
	private IRemoteProcedureWrapper procedure;

	public CorbaRemoteProcedure(IRemoteProcedureWrapper procedure)
	{
		this.procedure = procedure;
	}

	public byte[] execute(byte[] parms)
	{
		return procedure.execute_r(parms);
	}

	public void release()
	{
		// The procedure is released before deactivation, so it is freed even if deactivation
		// fails.
		procedure.release();
		try
		{
			_poa().deactivate_object(_object_id());
		}
		catch (org.omg.CORBA.UserException e)
		{
		}
	}
}
