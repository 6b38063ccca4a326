package com.genexus.distributed;

public interface IRemoteProcedureWrapper
{
	public byte[] execute_r(byte[] o);
     public void release();
}
