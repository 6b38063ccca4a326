/*
 * A CORBA servant that wraps a RemoteDataStoreProviderSkel. execute passes the packed parameter
 * bytes straight through, and readNext and close pass a cursor number. A GXRuntimeException from
 * the skeleton reaches the client as a GXCorbaApplicationServerException carrying its message.
 */
package com.genexus.distributed.corba.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces._ICorbaDataStoreProviderImplBase;

/**
 * The cursors of one data-store helper, served over CORBA.
 */
public class CorbaDataStoreProvider extends _ICorbaDataStoreProviderImplBase
{
	private RemoteDataStoreProviderSkel supplier;

	public CorbaDataStoreProvider(RemoteDataStoreProviderSkel supplier)
	{
		this.supplier = supplier;
	}

	public byte[] execute(byte[] parms) throws GXCorbaApplicationServerException
	{
		try
		{
			return supplier.execute(parms);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public byte[] readNext(int cursor) throws GXCorbaApplicationServerException
	{
		try
		{
			return supplier.readNext(cursor);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public void close(int cursor) throws GXCorbaApplicationServerException
	{
		try
		{
			supplier.close(cursor);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException(CorbaApplicationServer.getMessage(e));
		}
	}

	public void release()
	{
		// Only the servant leaves the ORB; nothing is called on the supplier.
		_orb().disconnect(this);
	}
}
