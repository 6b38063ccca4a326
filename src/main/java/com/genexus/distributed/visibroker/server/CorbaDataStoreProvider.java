/*
 * Wraps a RemoteDataStoreProviderSkel for the POA. execute, readNext and close forward by cursor
 * number and turn a GXRuntimeException into GXCorbaApplicationServerException with its message.
 * release deactivates this servant.
 */
package com.genexus.distributed.visibroker.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.corba.server.CorbaApplicationServer;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderPOA;

/**
 * The cursors of one data-store helper, served from the POA.
 */
public class CorbaDataStoreProvider extends ICorbaDataStoreProviderPOA
{
	/**
	 * The helper whose cursors this servant serves, given by the constructor.
	 */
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
		try
		{
			// A UserException from deactivation, such as for an object already inactive, is
			// swallowed, so release returns normally.
			_poa().deactivate_object(_object_id());
		}
		catch (org.omg.CORBA.UserException e)
		{
		}
	}
}
