package com.genexus.distributed;

/**
 * Callable remote unit that turns packed request bytes into packed reply bytes.
 */
public interface IRemoteProcedureWrapper
{
	public byte[] execute_r(byte[] parms);
     public void release();
}
