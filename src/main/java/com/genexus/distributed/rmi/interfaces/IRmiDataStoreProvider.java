/*
 * Remote cursors of one provider: execute takes packed parameter bytes, and readNext and close
 * name a cursor by its id.
 */
package com.genexus.distributed.rmi.interfaces;

import com.genexus.distributed.GXRmiApplicationServerException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IRmiDataStoreProvider extends Remote
{
	byte[] execute(byte[] parms) throws GXRmiApplicationServerException, RemoteException;
	byte[] readNext(int cursorId) throws GXRmiApplicationServerException, RemoteException;
	void close(int cursorId) throws GXRmiApplicationServerException, RemoteException;
}
