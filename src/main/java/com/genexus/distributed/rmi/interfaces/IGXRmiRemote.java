package com.genexus.distributed.rmi.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote procedure created for one handle.
 */
public interface IGXRmiRemote extends Remote
{
	byte[] execute(byte[] parms) throws RemoteException;
	/**
	 * Frees the procedure on the server and stops serving this object; calls after it fail.
	 */
	void release() throws RemoteException;
}
