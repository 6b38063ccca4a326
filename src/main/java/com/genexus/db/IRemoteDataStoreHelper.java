package com.genexus.db;

/**
 * The generated class that holds a data store's cursors for RemoteDataStoreProviderSkel. The
 * number that execute and readNext take is a cursor's index in getCursors().
 */
public interface IRemoteDataStoreHelper
{
	/**
	 * The data source, within the handle's namespace, that every cursor runs on.
	 */
	String getDataSourceName();
	Cursor[] getCursors();
}
