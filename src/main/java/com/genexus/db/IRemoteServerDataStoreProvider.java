/*
 * Operations for running cursors remotely, mirroring RemoteDataStoreProviderSkel's methods.
 */
package com.genexus.db;

public interface IRemoteServerDataStoreProvider
{
	byte[] execute(byte[] parms);
	byte[] readNext(int cursorId);
	void close(int cursorId);
	void release();
}
