/*
 * Sends stateful-protocol requests to an application server over TCP or HTTP and turns replies
 * into results for the runtime. Every call goes through sendArrays, which puts the handle's
 * HandleInfo in slot 0, sends, reads the reply status and asks the error manager whether to
 * resend. getNewHandle must come first: it checks the server's protocol with HELLO, asks for a
 * handle with GETNEWHANDLE and records it with addClient. Later calls pass that handle back; while
 * the handle is recorded, each success refreshes its timestamp, and disconnect removes the record.
 * The transport chosen by the constructor is the only state kept here.
 */
package com.genexus.distributed.stateful.client;

import com.genexus.ApplicationContext;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.stateless.StatelessException;
import com.genexus.distributed.stateless.client.HandleInfo;
import com.genexus.distributed.stateless.transport.HTTPTransport;
import com.genexus.distributed.stateless.transport.ITransport;
import com.genexus.distributed.stateless.transport.PacketType;
import com.genexus.distributed.stateless.transport.TCPTransport;

/**
 * Client of the stateful protocol (see StatefulApplicationServer): the handle, its properties
 * and locale, its procedures and providers live on the server between requests.
 */
public class StatefulApplicationClient extends ORBClient
{
	/**
	 * Chosen once by the constructor and used for every request, including HELLO.
	 */
	private ITransport transport;

	public StatefulApplicationClient(String host, String location) throws Exception
	{
		host = host.trim();
		if (host.toLowerCase().startsWith("tcp://"))
			transport = new TCPTransport(host.substring(6));
		else
			transport = new HTTPTransport(host);
	}

	/**
	 * Sends arrays[1..] after the handle's HandleInfo and answers the reply's result, or null when
	 * the server fails and the error manager asks for no retry.
	 */
	byte[] sendArrays(int type, int handle, String nameSpace, byte[][] arrays)
	{
		HandleInfo info = new HandleInfo(handle);
		info.setNameSpace(nameSpace);
		// Slot 0 is always overwritten here, so callers leave it null and must pass at least one
		// slot.
		arrays[0] = info.getBytes();
		while (true)
		{
			byte[] reply = transport.send(type, arrays);
			// A null from the transport returns null without asking the error manager.
			if (reply == null)
				return null;
			GXParameterUnpacker up = new GXParameterUnpacker(reply);
			// A reply shorter than one int gets status 0 instead of being read.
			int status = reply.length < 4 ? 0 : up.readInt();
			if (status == PacketType.SUCCEEDED)
			{
				// The timestamp is refreshed only when the handle has a client record from
				// addClient.
				if (getClientInfo(handle) != null)
					updateTimestamp(handle);
				return up.readByteArray();
			}
			String msg = "Invalid reply from the application server";
			String stack = "";
			// Only an EXCEPTION reply carries a message and a stack, in that order. Any other
			// status keeps the generic message and an empty stack.
			if (status == PacketType.EXCEPTION)
			{
				msg = new String(up.readByteArray());
				stack = new String(up.readByteArray());
			}
			// A return of 1 loops and resends the same arrays; any other value gives up with null.
			if (ApplicationContext.getInstance().getErrorManager().runtimeError(handle, new Throwable(msg), "runtimeappsrv", stack, 1) != 1)
				return null;
		}
	}

	byte[] send(int type, int handle, String name, byte[] data)
	{
		// Builds [HandleInfo, name] or [HandleInfo, name, data], which the server reads as
		// parms[1] and parms[2].
		byte[][] arrays = data == null ? new byte[2][] : new byte[][] { null, null, data };
		arrays[1] = name.getBytes();
		return sendArrays(type, handle, null, arrays);
	}

	public int getNewHandle(String nameSpace, boolean autoDisconnect)
	{
		byte[] hello;
		// HELLO is repeated while the server answers with a byte other than STATEFUL and the error
		// manager returns 1. A null hello ends the loop, skips GETNEWHANDLE and yields -1.
		while ((hello = sendArrays(PacketType.HELLO, -1, null, new byte[1][])) != null && hello[0] != PacketType.STATEFUL)
		{
			StatelessException e = new StatelessException("Client is using Stateful protocol whereas Server is using Stateless protocol");
			if (ApplicationContext.getInstance().getErrorManager().runtimeError(-1, e, "runtimeappsrv", "", 1) != 1)
				return -1;
		}
		GXParameterPacker packer = new GXParameterPacker();
		packer.writeBoolean(autoDisconnect);
		// The namespace travels in the HandleInfo, and the packed autoDisconnect flag travels as
		// the second array.
		byte[] reply = hello == null ? null : sendArrays(PacketType.GETNEWHANDLE, -1, nameSpace, new byte[][] { null, packer.toByteArray() });
		if (reply == null)
			return -1;
		int handle = new GXParameterUnpacker(reply).readInt();
		// Recording the handle makes later successes refresh its timestamp and lets disconnect
		// remove it.
		addClient(handle, autoDisconnect);
		return handle;
	}

	public IRemoteProcedureWrapper getRemoteProcedure(String className, int handle)
	{
		// No request is sent here; the wrapper is built locally around this client and the handle.
		return new GXStatefulRemoteProcedureWrapper(this, className, handle);
	}

	public IRemoteServerDataStoreProvider getDataStoreProvider(String className, int handle)
	{
		byte[] id = send(PacketType.DATASTOREPROVIDER_GETHANDLE, handle, className, null);
		// The reply is the server's id text, such as "#3", which later provider requests send as
		// their name.
		return id == null ? null : new GXStatefulServerDataStoreProvider(this, new String(id), handle);
	}

	public void disconnect(int handle)
	{
		sendArrays(PacketType.DISCONNECT, handle, null, new byte[1][]);
		// The record is removed whether or not the DISCONNECT request got an answer.
		if (getClientInfo(handle) != null)
			removeClient(handle);
	}

	public void keepAlive(int handle)
	{
		sendArrays(PacketType.KEEPALIVE, handle, null, new byte[1][]);
	}

	public void commit(int handle, String dataSource)
	{
		send(PacketType.COMMIT, handle, dataSource, null);
	}

	public void rollback(int handle, String dataSource)
	{
		send(PacketType.ROLLBACK, handle, dataSource, null);
	}

	public String getDBUser(int handle, String dataSource)
	{
		byte[] user = send(PacketType.DBUSER, handle, dataSource, null);
		return user == null ? null : new String(user);
	}

	public long getServerDateTime(int handle, String dataSource)
	{
		byte[] time = send(PacketType.SERVERDATETIME, handle, dataSource, null);
		// Failure gives 0; otherwise the reply holds one packed long.
		return time == null ? 0 : new GXParameterUnpacker(time).readLong();
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		sendArrays(PacketType.SETLOCALEINFO, handle, null, new byte[][] { null, localeInfo });
	}

	public void setProperties(int handle, byte[] properties)
	{
		sendArrays(PacketType.SETPROPERTIES, handle, null, new byte[][] { null, properties });
	}

	public byte[] getProperties(int handle)
	{
		return sendArrays(PacketType.GETPROPERTIES, handle, null, new byte[1][]);
	}

	public String getProperty(int handle, String key)
	{
		byte[] reply = send(PacketType.GETPROPERTY, handle, key, null);
		if (reply == null)
			return null;
		GXParameterUnpacker up = new GXParameterUnpacker(reply);
		// The server packs a presence flag before the string, so a missing property and a failed
		// request both give null.
		return up.readBoolean() ? up.readString() : null;
	}
}
