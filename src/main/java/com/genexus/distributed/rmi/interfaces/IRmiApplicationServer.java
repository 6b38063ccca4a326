/*
 * The application server's remote interface over RMI, used by RmiApplicationClient. Every
 * operation takes a handle obtained from getNewHandle, and the database operations also name a
 * data source. Operations that can fail on the server declare GXRmiApplicationServerException,
 * which the client reports once without retrying.
 */
package com.genexus.distributed.rmi.interfaces;

import com.genexus.distributed.GXRmiApplicationServerException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IRmiApplicationServer extends Remote
{
	void commit(int handle, String dataSource) throws GXRmiApplicationServerException, RemoteException;
	void connect(int handle, String dataSource) throws GXRmiApplicationServerException, RemoteException;
	void connect(int handle, String dataSource, String user, String password) throws GXRmiApplicationServerException, RemoteException;
	void disconnect(int handle) throws RemoteException;
	String getDBUser(int handle, String dataSource) throws GXRmiApplicationServerException, RemoteException;
	IRmiDataStoreProvider getDataStoreProvider(String name, int handle) throws GXRmiApplicationServerException, RemoteException;
	/**
	 * The result is the handle every other operation expects; RmiApplicationClient answers -1 when
	 * this call fails.
	 */
	int getNewHandle(String namespace, boolean autoDisconnect) throws RemoteException;
	byte[] getProperties(int handle) throws RemoteException;
	String getProperty(int handle, String key) throws RemoteException;
	/**
	 * The returned stub is tied to the handle and is freed by its release.
	 */
	IGXRmiRemote getRemoteProcedure(String name, int handle) throws GXRmiApplicationServerException, RemoteException;
	byte[] getRemoteProcedureExecute(String name, int handle, byte[] parms) throws GXRmiApplicationServerException, RemoteException;
	long getServerDateTime(int handle, String dataSource) throws GXRmiApplicationServerException, RemoteException;
	void keepAlive(int handle) throws RemoteException;
	void rollback(int handle, String dataSource) throws GXRmiApplicationServerException, RemoteException;
	void setLocaleInfo(int handle, byte[] localeInfo) throws RemoteException;
	void setProperties(int handle, byte[] properties) throws RemoteException;
}
