package com.genexus.distributed.stateful.client;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.stateless.transport.PacketType;

/**
 * The server creates the procedure on the first execute and keeps it for the handle until release.
 */
public class GXStatefulRemoteProcedureWrapper implements IRemoteProcedureWrapper
{
	private StatefulApplicationClient client;
	private String className;
	private int handle;

	public GXStatefulRemoteProcedureWrapper(StatefulApplicationClient client, String className, int handle)
	{
		this.client = client;
		this.className = className;
		this.handle = handle;
	}

	/**
	 * Answers null, not an exception, when the server fails and the error manager asks for no
	 * retry.
	 */
	public byte[] execute_r(byte[] parms)
	{
		return client.send(PacketType.PROCEDURE, handle, className, parms);
	}

	public void release()
	{
		// No third array is sent: the server needs only the class name to drop the procedure it
		// keeps for this handle.
		client.send(PacketType.RELEASE_PROCEDURE, handle, className, null);
	}
}
