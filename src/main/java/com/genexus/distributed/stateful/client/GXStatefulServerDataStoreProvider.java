/*
 * The client side of a data store provider kept on the server. Each call sends one packet through
 * StatefulApplicationClient, tagged with the packet type, the client handle and the provider id,
 * and returns the reply bytes. Calls that return nothing still send their packet.
 */
package com.genexus.distributed.stateful.client;

import com.genexus.GXParameterPacker;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.stateless.transport.PacketType;

/**
 * A data store provider kept on the server under the id DATASTOREPROVIDER_GETHANDLE gave.
 */
public class GXStatefulServerDataStoreProvider implements IRemoteServerDataStoreProvider
{
	private StatefulApplicationClient client;
	private String id;
	private int handle;

	public GXStatefulServerDataStoreProvider(StatefulApplicationClient client, String id, int handle)
	{
		this.client = client;
		this.id = id;
		this.handle = handle;
	}

	public byte[] execute(byte[] parms)
	{
		return client.send(PacketType.DATASTOREPROVIDER, handle, id, parms);
	}

	public byte[] readNext(int cursorId)
	{
		// The cursor id travels as a single packed int rather than raw parameter bytes.
		return client.send(PacketType.DATASTOREPROVIDER_NEXT, handle, id, cursor(cursorId));
	}

	public void close(int cursorId)
	{
		client.send(PacketType.DATASTOREPROVIDER_CLOSE, handle, id, cursor(cursorId));
	}

	public void release()
	{
		// Release carries no payload; the type, handle and id name the provider to free.
		client.send(PacketType.RELEASE_DATASTOREPROVIDER, handle, id, null);
	}

	/**
	 * A new packer is used for each call, so the payload holds only this cursor id.
	 */
	private static byte[] cursor(int cursorId)
	{
		GXParameterPacker packer = new GXParameterPacker();
		packer.writeInt(cursorId);
		return packer.toByteArray();
	}
}
