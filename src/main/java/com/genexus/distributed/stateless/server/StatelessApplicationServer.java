/*
 * Decodes the same packed command layout as the stateful server and answers HELLO with the
 * STATELESS byte. Any other request opens a new auto-disconnecting handle and applies the
 * properties and locale carried in its HandleInfo. It then runs one of four types and disconnects
 * the handle in a finally block. Nothing about a request outlives it except the request counter.
 */
package com.genexus.distributed.stateless.server;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.stateless.client.HandleInfo;
import com.genexus.distributed.stateless.transport.PacketType;

/**
 * Answers the stateless protocol: each request brings its handle information, runs on a handle
 * of its own, and that handle is disconnected when the answer is ready.
 */
public class StatelessApplicationServer implements IServletApplicationServer
{
	/**
	 * Passed to GXApplicationServer and to every getNewHandle call.
	 */
	private static final int PROTOCOL = 9;

	private GXApplicationServer server;
	private int requests = 0;

	public StatelessApplicationServer(String location, String nameHost, boolean isNameServer)
	{
		GXApplicationServer.init(location);
		server = new GXApplicationServer((byte) PROTOCOL);
	}

	public byte[] processCommand(IStatelessNativeFunctions nativeFunctions, byte[] command) throws Exception
	{
		requests++;
		GXParameterUnpacker up = new GXParameterUnpacker(command);
		int type = up.readInt();
		byte[][] parms = new byte[up.readInt()][];
		for (int i = 0; i < parms.length; i++)
			parms[i] = up.readByteArray();

		if (type == PacketType.HELLO)
			return new byte[] { (byte) PacketType.STATELESS };

		HandleInfo info = new HandleInfo(parms[0]);
		// Each request gets a new handle; the handle number inside the HandleInfo is not used.
		int handle = server.getNewHandle(info.getNameSpace(), PROTOCOL, nativeFunctions.getIPAddress(), true, nativeFunctions.getUser());
		try
		{
			if (info.getProperties() != null)
				server.setProperties(handle, info.getProperties());
			if (info.getLocaleInfo() != null)
				server.setLocaleInfo(handle, info.getLocaleInfo());
			// Every non-HELLO type requires parms[1], the name or data source.
			return execute(type, handle, new String(parms[1]), parms);
		}
		finally
		{
			// Disconnect runs whether execute returns or throws.
			server.disconnect(handle);
		}
	}

	private byte[] execute(int type, int handle, String name, byte[][] parms) throws Exception
	{
		GXParameterPacker packer = new GXParameterPacker();
		switch (type)
		{
			case PacketType.PROCEDURE:
				IRemoteProcedureWrapper procedure = server.getRemoteProcedure(name, handle);
				if (procedure == null)
					throw new Exception("Can't create remote procedure " + name);
				try
				{
					return procedure.execute_r(parms[2]);
				}
				finally
				{
					// The procedure is released after execute_r returns or throws, so nothing
					// stays on the handle.
					procedure.release();
				}

			case PacketType.SERVERDATETIME:
				packer.writeLong(server.getServerDateTime(handle, name));
				break;

			case PacketType.DBUSER:
				// Here the user name is packed as a byte array, unlike the stateful server's raw
				// bytes.
				packer.writeByte(server.getDBUser(handle, name).getBytes());
				break;

			case PacketType.DATASTOREPROVIDER:
				RemoteDataStoreProviderSkel provider = server.getDataStoreProvider(name, handle);
				// One reply carries execute's result and then every block readNext returns for the
				// last cursor, up to the first empty block. Two non-empty blocks give three packed
				// arrays.
				packer.writeByte(provider.execute(parms[2]));
				int cursor = provider.getLastCursor();
				for (byte[] block = provider.readNext(cursor); block.length > 0; block = provider.readNext(cursor))
					packer.writeByte(block);
				// The cursor is closed only after the loop has read to the empty block.
				provider.close(cursor);
				break;

			default:
				throw new Exception("Unknown stateless packet type " + type);
		}
		return packer.toByteArray();
	}

	public String getStats()
	{
		return "<h4>Stateless application server</h4><table border=\"0\">"
			+ "<tr><td>Requests served:</td><td>" + requests + "</td></tr>"
			+ "<tr><td>Procedure requests:</td><td>" + GXApplicationServer.getProcedureRequestNumber() + "</td></tr>"
			+ "</table>";
	}
}
