package com.genexus.distributed.corba.interfaces;

/**
 * Remote server interface; nearly every call takes the client handle that getNewHandle returns.
 */
public interface ICorbaApplicationServerSolis extends org.omg.CORBA.Object
{	
	IGXRemoteCorba getRemoteProcedure(String name, int handle) throws GXCorbaApplicationServerException;
	ICorbaDataStoreProvider getDataStoreProvider(String name, int handle) throws GXCorbaApplicationServerException;

	void connect2(int handle, String dbtype) throws GXCorbaApplicationServerException;
	void connect(int handle, String dbtype, String address, String dbname) throws GXCorbaApplicationServerException;
	void disconnect(int handle);
	void commit(int handle, String dbtype)throws GXCorbaApplicationServerException;
	void rollback(int handle, String dbtype)throws GXCorbaApplicationServerException;
	String getDBUser(int handle, String dbtype)throws GXCorbaApplicationServerException;
	long getServerDateTime(int handle, String dbtype)throws GXCorbaApplicationServerException;


	/**
	 * keep is passed through as given; its effect depends on the server.
	 */
	int getNewHandle(String url, boolean keep);
	void keepAlive(int handle);
	void setLocaleInfo(int handle, byte[] b);
	void setProperties(int handle, byte[] b);
	byte[] getProperties(int handle);
	String getProperty(int handle, String propName);
}
