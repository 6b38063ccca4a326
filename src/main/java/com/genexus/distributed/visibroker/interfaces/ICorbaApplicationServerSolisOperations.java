/*
 * The operations of the remote application server. This client calls two of them for procedures:
 * getRemoteProcedure returns a dedicated procedure object, and getRemoteProcedureExecute runs a
 * named procedure on a byte buffer and returns the resulting bytes. disconnect, getNewHandle,
 * keepAlive and the locale and property methods declare no checked exception, so callers of those
 * see only CORBA system exceptions, which are unchecked.
 */
package com.genexus.distributed.visibroker.interfaces;

/**
 * Operations offered by the application server, mostly keyed by a client handle.
 */
public interface ICorbaApplicationServerSolisOperations {
	
	
	/**
	 * The wrapper calls this in its constructor, with the fully qualified procedure name, for
	 * names whose simple part starts with "t" or "n".
	 */
	public com.genexus.distributed.visibroker.interfaces.IGXRemoteCorba getRemoteProcedure(java.lang.String name, int handle) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	/**
	 * The wrapper uses this for procedures whose simple name does not start with "t", and it
	 * returns null to its own caller when this throws.
	 */
	public byte[] getRemoteProcedureExecute(java.lang.String name, int handle, byte[] buffer) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProvider getDataStoreProvider(java.lang.String dataStore, int handle) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public void connect2(int handle, java.lang.String datastore) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public void connect(int handle, java.lang.String dataSource, java.lang.String userId, java.lang.String password) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public void disconnect(int handle);
	
	
	public void commit(int handle, java.lang.String dataSource) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public void rollback(int handle, java.lang.String dataSource) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public java.lang.String getDBUser(int handle, java.lang.String dataStore) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public long getServerDateTime(int handle, java.lang.String dataStore) throws com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
	
	
	public int getNewHandle(java.lang.String namespace, boolean autoDisconnect);
	
	
	public void keepAlive(int handle);
	
	
	public void setLocaleInfo(int handle, byte[] locale);
	
	
	public void setProperties(int handle, byte[] props);
	
	
	public byte[] getProperties(int handle);
	
	
	public java.lang.String getProperty(int handle, java.lang.String name);
	
	
	
}
