package com.genexus.distributed.corba.server;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.interfaces._IGXRemoteCorbaImplBase;

/**
 * One remote procedure of a client handle; release drops it from the ORB.
 */
public class CorbaRemoteProcedure extends _IGXRemoteCorbaImplBase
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

	/**
	 * The procedure is freed first, then the servant leaves the ORB, so no later call reaches a
	 * freed procedure.
	 */
	public void release()
	{
		procedure.release();
		_orb().disconnect(this);
	}
}
