/*
 * Remote procedure contract: execute takes and returns a byte-array context, and release has no
 * arguments or result.
 */
package com.genexus.distributed.visibroker.interfaces;

public abstract interface IGXRemoteCorbaOperations
{
  public abstract byte[] execute(byte[] remoteCtxt);

  public abstract void release();
}
