/*
 * Runs a named procedure on the application server through the shared transport, sending the
 * handle data, class name and packed parameters together as one PROCEDURE packet. execute_r
 * repeats the request while the error manager asks for a retry, and returns the packed result on
 * success. A null reply from the transport ends the call at once with null.
 */
package com.genexus.distributed.stateless.client;

import com.genexus.ApplicationContext;
import com.genexus.GXParameterUnpacker;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.stateless.transport.ITransport;
import com.genexus.distributed.stateless.transport.PacketType;

public class GXStatelessRemoteProcedureWrapper implements IRemoteProcedureWrapper
{
	private String className;
	private ITransport transport;
	private HandleInfo info;

	/**
	 * The HandleInfo is serialized again on each send, so later changes to its properties or
	 * locale reach the next request.
	 */
	public GXStatelessRemoteProcedureWrapper(String className, ITransport transport, HandleInfo info)
	{
		this.className = className;
		this.transport = transport;
		this.info = info;
	}

	/**
	 * @see com.genexus.distributed.IRemoteProcedureWrapper#execute_r(byte[])
	 */
	public byte[] execute_r(byte[] params)
	{
		// Stays null unless a SUCCEEDED reply arrives, so a transport failure or a declined retry
		// returns null.
		byte[] retVal = null;
		boolean exit = false;
		do
		{
			byte[] buff = transport.send(PacketType.PROCEDURE, new byte[][] {info.getBytes(), className.getBytes(), params});
			if (buff == null)
				break;
			GXParameterUnpacker up = new GXParameterUnpacker(buff);
			// Any other status is an invalid reply, also retried while the error manager answers 1.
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
		return retVal;
	}

	public void release()
	{
	}
}
