package com.genexus.distributed.visibroker.interfaces;

/**
 * Statement handles passed to readNext and close are ints that the server hands out, with execute,
 * readNext and close tied together by those handles.
 */
public abstract interface ICorbaDataStoreProviderOperations
{
  public abstract byte[] execute(byte[] stmtCtxt)
    throws GXCorbaApplicationServerException;

  public abstract byte[] readNext(int stmtHandle)
    throws GXCorbaApplicationServerException;

  public abstract void close(int stmtHandle)
    throws GXCorbaApplicationServerException;

  public abstract void release();
}
