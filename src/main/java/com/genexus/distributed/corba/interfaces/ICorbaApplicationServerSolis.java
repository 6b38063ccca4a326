/*
 * Remote interface of the CORBA application server. It hands out remote procedures and data store
 * providers by name and manages connections, transactions and settings per data source. Almost
 * every method takes an int handle, and getNewHandle is the method here that returns one.
 */
package com.genexus.distributed.corba.interfaces;

public interface ICorbaApplicationServerSolis extends org.omg.CORBA.Object
{	
	/**
	 * The returned reference is released through its own release method.
	 */
	IGXRemoteCorba getRemoteProcedure(String name, int handle) throws GXCorbaApplicationServerException;
	ICorbaDataStoreProvider getDataStoreProvider(String name, int handle) throws GXCorbaApplicationServerException;

	void connect2(int handle, String dataSource) throws GXCorbaApplicationServerException;
	/**
	 * connect2 takes only a data source; connect also passes a user and password.
	 */
	void connect(int handle, String dataSource, String user, String password) throws GXCorbaApplicationServerException;
	void disconnect(int handle);
	void commit(int handle, String dataSource)throws GXCorbaApplicationServerException;
	void rollback(int handle, String dataSource)throws GXCorbaApplicationServerException;
	String getDBUser(int handle, String dataSource)throws GXCorbaApplicationServerException;
	long getServerDateTime(int handle, String dataSource)throws GXCorbaApplicationServerException;


	/**
	 * autoDisconnect is passed through as given; its effect depends on the server.
	 */
	int getNewHandle(String nameSpace, boolean autoDisconnect);
	void keepAlive(int handle);
	void setLocaleInfo(int handle, byte[] localeInfo);
	void setProperties(int handle, byte[] properties);
	byte[] getProperties(int handle);
	String getProperty(int handle, String propName);
}
