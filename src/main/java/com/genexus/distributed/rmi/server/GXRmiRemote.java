/*
 * RMI servant for one remote procedure, exported by the UnicastRemoteObject constructor. execute
 * passes bytes straight through, and release frees the procedure before unexporting this servant.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.rmi.interfaces.IGXRmiRemote;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class GXRmiRemote extends UnicastRemoteObject implements IGXRmiRemote
{
	private IRemoteProcedureWrapper procedure;

	public GXRmiRemote(IRemoteProcedureWrapper procedure) throws RemoteException
	{
		this.procedure = procedure;
	}

	public byte[] execute(byte[] parms)
	{
		return procedure.execute_r(parms);
	}

	public void release()
	{
		procedure.release();
		RmiApplicationServer.unexport(this);
	}
}
