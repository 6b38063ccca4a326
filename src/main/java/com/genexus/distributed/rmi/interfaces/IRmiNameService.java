package com.genexus.distributed.rmi.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IRmiNameService extends Remote
{
	/**
	 * The registry name of the name server's own name service.
	 */
	String NAME = "ApplicationServer";

	/**
	 * A second bind under the same name replaces the first object.
	 */
	void bind(String name, Remote object) throws RemoteException;
	Remote lookup(String name) throws RemoteException;
}
