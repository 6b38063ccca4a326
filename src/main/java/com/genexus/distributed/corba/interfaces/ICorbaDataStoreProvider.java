package com.genexus.distributed.corba.interfaces;

/**
 * Remote data store; readNext and close act on a cursor, the number that leads execute's
 * parameters (its index in the data-store helper's getCursors()).
 */
public interface ICorbaDataStoreProvider extends org.omg.CORBA.Object
{
	byte[] execute(byte[] stream)throws GXCorbaApplicationServerException;
	byte[] readNext(int cursor)throws GXCorbaApplicationServerException;
	void close(int cursor)throws GXCorbaApplicationServerException;
	void release();
}
