/*
 * Decodes each packed command, answers HELLO with the STATEFUL byte, and sends every other type to
 * a GXApplicationServer or to objects kept for the handle. HELLO is answered before the stopped
 * check, so a stopped server still identifies itself. The state shared across requests is the
 * request counter, the stopped flag and the provider id counter. Each handle's procedures and
 * providers live in the objects table of its ServerUserInformation. stopServer and restartServer
 * drive the stopped flag and disconnect every handle.
 */
package com.genexus.distributed.stateful.server;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.IApplicationServerContext;
import com.genexus.db.DBConnectionManager;
import com.genexus.db.Namespace;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.db.ServerConnectionManager;
import com.genexus.db.ServerUserInformation;
import com.genexus.db.UserInformation;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.stateless.client.HandleInfo;
import com.genexus.distributed.stateless.server.IServletApplicationServer;
import com.genexus.distributed.stateless.server.IStatelessNativeFunctions;
import com.genexus.distributed.stateless.transport.PacketType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Answers the stateful protocol. Every request but HELLO starts with the HandleInfo of a handle
 * that GETNEWHANDLE made and that lives until DISCONNECT. The second array is a class name, a
 * data source, a property key, a properties or locale blob, or the id that DATASTOREPROVIDER_GETHANDLE
 * gave; the third holds the parameters, or the packed cursor id for NEXT and CLOSE. Procedures are
 * kept in the handle's information by class name until RELEASE_PROCEDURE, providers by id until
 * RELEASE_DATASTOREPROVIDER, and both until the handle disconnects or is dropped. A call to them
 * counts as the handle's activity.
 */
public class StatefulApplicationServer implements IServletApplicationServer, IApplicationServerContext
{
	/**
	 * Passed to GXApplicationServer and to getNewHandle; the stateless server uses 9.
	 */
	private static final int PROTOCOL = 10;

	private String location;
	private GXApplicationServer server;
	/**
	 * One counter for the whole server, so provider ids are unique across all handles. Only
	 * nextProvider changes it.
	 */
	private int lastProvider = 0;
	/**
	 * Counts every command, including HELLO and commands refused while stopped; only getStats
	 * reads it.
	 */
	private int requests = 0;
	/**
	 * Set by stopServer and cleared by restartServer. While it is set, every type but HELLO
	 * throws.
	 */
	private boolean stopped = false;

	public StatefulApplicationServer(String location, String nameHost, boolean isNameServer)
	{
		this.location = location;
		GXApplicationServer.init(location);
		server = new GXApplicationServer((byte) PROTOCOL);
	}

	public byte[] processCommand(IStatelessNativeFunctions nativeFunctions, byte[] command) throws Exception
	{
		requests++;
		// A command is an int type, an int count, and then that many byte arrays.
		GXParameterUnpacker up = new GXParameterUnpacker(command);
		int type = up.readInt();
		byte[][] parms = new byte[up.readInt()][];
		for (int i = 0; i < parms.length; i++)
			parms[i] = up.readByteArray();

		if (type == PacketType.HELLO)
			return new byte[] { (byte) PacketType.STATEFUL };
		if (stopped)
			throw new Exception("Application server is stopped");

		// Every type past HELLO requires parms[0] to be a HandleInfo.
		HandleInfo info = new HandleInfo(parms[0]);
		int handle = info.getHandle();
		// The name is null when the command carries only the HandleInfo.
		String name = parms.length > 1 ? new String(parms[1]) : null;
		GXParameterPacker packer = new GXParameterPacker();
		switch (type)
		{
			case PacketType.GETNEWHANDLE:
				// The handle number in the HandleInfo is not used here; a new handle is made from
				// its namespace, the caller's address and user, and the flag packed in parms[1].
				packer.writeInt(server.getNewHandle(info.getNameSpace(), PROTOCOL, nativeFunctions.getIPAddress(),
					new GXParameterUnpacker(parms[1]).readBoolean(), nativeFunctions.getUser()));
				break;

			case PacketType.PROCEDURE:
				// Procedures are cached per handle by class name, so repeated calls for one class
				// reuse one instance until RELEASE_PROCEDURE.
				IRemoteProcedureWrapper procedure = (IRemoteProcedureWrapper) objects(handle).get(name);
				if (procedure == null)
				{
					procedure = server.getRemoteProcedure(name, handle);
					if (procedure == null)
						throw new Exception("Can't create remote procedure " + name);
					objects(handle).put(name, procedure);
				}
				// The handle is kept alive before the procedure runs, so a long call still counts
				// as activity.
				ServerConnectionManager.getInstance().keepAlive(handle);
				return procedure.execute_r(parms[2]);

			case PacketType.RELEASE_PROCEDURE:
				procedure = (IRemoteProcedureWrapper) objects(handle).remove(name);
				if (procedure != null)
					procedure.release();
				break;

			case PacketType.DATASTOREPROVIDER_GETHANDLE:
				// The third provider made by this server gets "#3". Providers share the handle's
				// table with procedures, which are keyed by class name.
				String id = "#" + nextProvider();
				objects(handle).put(id, server.getDataStoreProvider(name, handle));
				return id.getBytes();

			case PacketType.DATASTOREPROVIDER:
				return provider(handle, name).execute(parms[2]);

			case PacketType.DATASTOREPROVIDER_NEXT:
				// The cursor number arrives as a packed int in parms[2].
				return provider(handle, name).readNext(new GXParameterUnpacker(parms[2]).readInt());

			case PacketType.DATASTOREPROVIDER_CLOSE:
				provider(handle, name).close(new GXParameterUnpacker(parms[2]).readInt());
				break;

			case PacketType.RELEASE_DATASTOREPROVIDER:
				// An unknown id removes nothing and releases nothing.
				RemoteDataStoreProviderSkel released = (RemoteDataStoreProviderSkel) objects(handle).remove(name);
				if (released != null)
					released.release();
				break;

			case PacketType.COMMIT:
				server.commit(handle, name);
				break;

			case PacketType.ROLLBACK:
				server.rollback(handle, name);
				break;

			case PacketType.SERVERDATETIME:
				packer.writeLong(server.getServerDateTime(handle, name));
				break;

			case PacketType.DBUSER:
				// The user name is returned as raw bytes, not packed; the client turns them
				// straight into a String.
				return server.getDBUser(handle, name).getBytes();

			case PacketType.KEEPALIVE:
				server.keepAlive(handle);
				break;

			case PacketType.DISCONNECT:
				server.disconnect(handle);
				break;

			case PacketType.SETLOCALEINFO:
				server.setLocaleInfo(handle, parms[1]);
				break;

			case PacketType.SETPROPERTIES:
				server.setProperties(handle, parms[1]);
				break;

			case PacketType.GETPROPERTIES:
				return server.getProperties(handle);

			case PacketType.GETPROPERTY:
				String value = server.getProperty(handle, name);
				// The presence flag comes before the value, as the client's getProperty reads it.
				packer.writeBoolean(value != null);
				if (value != null)
					packer.writeString(value);
				break;

			default:
				throw new Exception("Unknown stateful packet type " + type);
		}
		// Types that only break reply with whatever was packed, which is empty for commands that
		// return nothing.
		return packer.toByteArray();
	}

	/**
	 * Synchronized so concurrent requests cannot draw the same provider id.
	 */
	private synchronized int nextProvider()
	{
		return ++lastProvider;
	}

	private Hashtable objects(int handle)
	{
		return ((ServerUserInformation) ServerConnectionManager.getInstance().getUserInformation(handle)).getObjects();
	}

	private RemoteDataStoreProviderSkel provider(int handle, String id) throws Exception
	{
		RemoteDataStoreProviderSkel provider = (RemoteDataStoreProviderSkel) objects(handle).get(id);
		// An id absent from the handle's table throws, with the handle and id in the message.
		if (provider == null)
			throw new Exception("Unknown data store provider " + handle + " " + id);
		// Keep-alive happens only once the provider is found.
		ServerConnectionManager.getInstance().keepAlive(handle);
		return provider;
	}

	private void disconnectAll()
	{
		// Handles are collected before any is disconnected, so disconnect runs outside the walk
		// over the server connections.
		Vector handles = new Vector();
		for (Enumeration e = DBConnectionManager.getInstance().getServerConnections(); e.hasMoreElements(); )
			handles.addElement(new Integer(((UserInformation) e.nextElement()).getHandle()));
		for (Enumeration e = handles.elements(); e.hasMoreElements(); )
			server.disconnect(((Integer) e.nextElement()).intValue());
	}

	public String getStats()
	{
		int handles = 0;
		int objects = 0;
		// The loop step counts handles, and the body adds each handle's table size.
		for (Enumeration e = DBConnectionManager.getInstance().getServerConnections(); e.hasMoreElements(); handles++)
			objects += ((ServerUserInformation) e.nextElement()).getObjects().size();
		return "<h4>Stateful application server" + (stopped ? " (stopped)" : "") + "</h4><table border=\"0\">"
			+ "<tr><td>Requests served:</td><td>" + requests + "</td></tr>"
			+ "<tr><td>Connected handles:</td><td>" + handles + "</td></tr>"
			+ "<tr><td>Open procedures and providers:</td><td>" + objects + "</td></tr>"
			+ "<tr><td>Procedure requests:</td><td>" + GXApplicationServer.getProcedureRequestNumber() + "</td></tr>"
			+ "</table>";
	}

	public void stopServer()
	{
		// The flag is set before disconnecting, so commands arriving meanwhile are refused.
		stopped = true;
		disconnectAll();
	}

	public void restartServer()
	{
		// Handles go first, then namespaces reset, then init, and only then are requests accepted
		// again.
		disconnectAll();
		for (Enumeration e = Namespace.getNamespaceList(); e.hasMoreElements(); )
			Namespace.getNamespace((String) e.nextElement()).reset();
		GXApplicationServer.init(location);
		stopped = false;
	}
}
