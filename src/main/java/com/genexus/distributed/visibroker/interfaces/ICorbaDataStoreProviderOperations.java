package com.genexus.distributed.visibroker.interfaces;

/**
 * The cursor passed to readNext and close is the number that leads execute's parameters, the
 * cursor's index in the data-store helper's getCursors(); it ties execute, readNext and close
 * together.
 */
public abstract interface ICorbaDataStoreProviderOperations
{
  public abstract byte[] execute(byte[] parms)
    throws GXCorbaApplicationServerException;

  public abstract byte[] readNext(int cursor)
    throws GXCorbaApplicationServerException;

  public abstract void close(int cursor)
    throws GXCorbaApplicationServerException;

  public abstract void release();
}
