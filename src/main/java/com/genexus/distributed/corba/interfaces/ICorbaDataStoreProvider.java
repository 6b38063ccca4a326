package com.genexus.distributed.corba.interfaces;

/**
 * Remote data store; readNext and close act on a handle, presumably one returned by execute.
 */
public interface ICorbaDataStoreProvider extends org.omg.CORBA.Object
{
	byte[] execute(byte[] stream)throws GXCorbaApplicationServerException;
	byte[] readNext(int handle)throws GXCorbaApplicationServerException;
	void close(int handle)throws GXCorbaApplicationServerException;
	void release();
}
