/*
 * Client-side view of the application server: remote object creation, session handles, transaction
 * control, locale and properties, all keyed by handle. The integer constants name kinds of remote
 * objects, and disconnectClients and setTimeout manage the client's own sessions.
 */
package com.genexus.distributed;

import com.genexus.GXRemoteException;
import com.genexus.db.IRemoteServerDataStoreProvider;

public interface IORBClient
{
	int REMOTE_PROCEDURE = 1;
	int FORWARD_SUPPLIER = 2;
	int SUPPLIER = 3;
	int UPDATE_SUPPLIER = 4;
	int BLOCK_SUPPLIER = 5;

	/**
	 * Returns a wrapper whose execute_r sends packed bytes to the named server class.
	 */
	public IRemoteProcedureWrapper getRemoteProcedure(String className, int handle);
	public IRemoteServerDataStoreProvider  getDataStoreProvider(String className, int handle);
	public int getNewHandle(String namespace, boolean autoDisconnect);
	public void disconnect(int handle);
	public void keepAlive(int handle) throws GXRemoteException;
	public void commit(int handle, String dataSource);
	public void rollback(int handle, String dataSource);
	public String getDBUser(int handle, String dataSource);
	public long getServerDateTime(int handle, String dataSource);

	public void setLocaleInfo(int handle, byte[] localeInfo);
	public void setProperties(int handle, byte[] properties);
	public byte[] getProperties(int handle);
	public String getProperty(int handle, String key);

	public void disconnectClients();
	public void setTimeout(int timeout);
}
