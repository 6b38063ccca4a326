/*
 * Runs a named data store provider on the server and serves its cursor rows from one packed reply.
 * execute sends a DATASTOREPROVIDER packet and retries as the procedure wrapper does. It keeps the
 * successful payload in the up field and returns the payload's first array. readNext then returns
 * the following arrays in order, and close drops the rest. readNext and close need an earlier
 * successful execute, because the field is null until then.
 */
package com.genexus.distributed.stateless.client;

import com.genexus.ApplicationContext;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.stateless.transport.ITransport;
import com.genexus.distributed.stateless.transport.PacketType;

public class GXStatelessServerDataStoreProvider implements IRemoteServerDataStoreProvider
{
	private String className;
	private ITransport transport;
	private HandleInfo info;
	/**
	 * Shared by all cursor ids, so a new execute replaces the rows left by any earlier one.
	 */
	GXParameterUnpacker up;

	public GXStatelessServerDataStoreProvider(String className, ITransport transport, HandleInfo info)
	{
		this.className = className;
		this.transport = transport;
		this.info = info;
	}

	/**
	 * @see com.genexus.db.IRemoteServerDataStoreProvider#execute(byte[])
	 */
	public byte[] execute(byte[] params)
	{
		byte[] retVal = null;
		boolean exit = false;
		do
		{
			byte[] buff = transport.send(PacketType.DATASTOREPROVIDER, new byte[][] {info.getBytes(), className.getBytes(), params});
			if (buff == null)
				break;
			// A local that hides the field; only the payload unpacked after the loop is kept for
			// readNext.
			GXParameterUnpacker up = new GXParameterUnpacker(buff);
			switch(up.readInt())
			{
				// server exception: message and stack trace; retry while the error manager answers 1
				case PacketType.EXCEPTION:
					String msg = new String(up.readByteArray());
					String stk = new String(up.readByteArray());
					exit = ApplicationContext.getInstance().getErrorManager().runtimeError(-1, new Throwable(msg), "runtimeappsrv", stk, 1) != 1;
					break;
				// success
				case PacketType.SUCCEEDED:
					retVal = up.readByteArray();
					exit = true;
					break;
				default:
					exit = StatelessApplicationClient.invalidReply();
					break;
			}
		}
		while (!exit);
		// On null the field keeps whatever an earlier execute left there.
		if (retVal == null)
		{
			return null;
		}
		this.up = new GXParameterUnpacker(retVal);
		// The payload is itself packed: its first array is returned now and the rest are left for
		// readNext.
		return up.readByteArray();
	}
	/**
	 * @see com.genexus.db.IRemoteServerDataStoreProvider#readNext(int)
	 */
	public byte[] readNext(int cursorId)
	{
		try
		{
			return up.readByteArray();
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			return new byte[0];
		}
	}

	/**
	 * @see com.genexus.db.IRemoteServerDataStoreProvider#close(int)
	 */
	public void close(int cursorId)
	{
		// cursorId is ignored; emptying the buffer drops unread rows for every cursor.
		up.reset(new byte[0]);
	}

	/**
	 * @see com.genexus.db.IRemoteServerDataStoreProvider#release()
	 */
	public void release()
	{
	}
}
