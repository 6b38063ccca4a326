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

	public IRemoteProcedureWrapper getRemoteProcedure(String p1, int p2);
	public IRemoteServerDataStoreProvider  getDataStoreProvider(String p1, int p2);
	public int getNewHandle(String p1, boolean p2);
	public void disconnect(int p1);
	public void keepAlive(int p1) throws GXRemoteException;
	public void commit(int p1, String p2);
	public void rollback(int p1, String p2);
	public String getDBUser(int p1, String p2);
	public long getServerDateTime(int p1, String p2);

	public void setLocaleInfo(int p1, byte[] p2);
	public void setProperties(int p1, byte[] p2);
	public byte[] getProperties(int p1);
	public String getProperty(int p1, String p2);

	public void disconnectClients();
	public void setTimeout(int p1);
}
