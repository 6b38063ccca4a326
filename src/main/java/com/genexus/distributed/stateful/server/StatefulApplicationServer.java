package com.genexus.distributed.stateful.server;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.IApplicationServerContext;
import com.genexus.db.DBConnectionManager;
import com.genexus.db.Namespace;
import com.genexus.db.RemoteDataStoreProviderSkel;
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
 * kept per handle and class name until RELEASE_PROCEDURE, providers per id until RELEASE_DATASTOREPROVIDER.
 */
public class StatefulApplicationServer implements IServletApplicationServer, IApplicationServerContext
{
	private static final int PROTOCOL = 10;

	private String location;
	private GXApplicationServer server;
	private Hashtable objects = new Hashtable();
	private int lastProvider = 0;
	private int requests = 0;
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
		GXParameterUnpacker up = new GXParameterUnpacker(command);
		int type = up.readInt();
		byte[][] parms = new byte[up.readInt()][];
		for (int i = 0; i < parms.length; i++)
			parms[i] = up.readByteArray();

		if (type == PacketType.HELLO)
			return new byte[] { (byte) PacketType.STATEFUL };
		if (stopped)
			throw new Exception("Application server is stopped");

		HandleInfo info = new HandleInfo(parms[0]);
		int handle = info.getHandle();
		String name = parms.length > 1 ? new String(parms[1]) : null;
		String key = handle + " " + name;
		GXParameterPacker packer = new GXParameterPacker();
		switch (type)
		{
			case PacketType.GETNEWHANDLE:
				packer.writeInt(server.getNewHandle(info.getNameSpace(), PROTOCOL, nativeFunctions.getIPAddress(),
					new GXParameterUnpacker(parms[1]).readBoolean(), nativeFunctions.getUser()));
				break;

			case PacketType.PROCEDURE:
				IRemoteProcedureWrapper procedure = (IRemoteProcedureWrapper) objects.get(key);
				if (procedure == null)
				{
					procedure = server.getRemoteProcedure(name, handle);
					if (procedure == null)
						throw new Exception("Can't create remote procedure " + name);
					objects.put(key, procedure);
				}
				return procedure.execute_r(parms[2]);

			case PacketType.RELEASE_PROCEDURE:
				procedure = (IRemoteProcedureWrapper) objects.remove(key);
				if (procedure != null)
					procedure.release();
				break;

			case PacketType.DATASTOREPROVIDER_GETHANDLE:
				String id = "#" + nextProvider();
				objects.put(handle + " " + id, server.getDataStoreProvider(name, handle));
				return id.getBytes();

			case PacketType.DATASTOREPROVIDER:
				return provider(key).execute(parms[2]);

			case PacketType.DATASTOREPROVIDER_NEXT:
				return provider(key).readNext(new GXParameterUnpacker(parms[2]).readInt());

			case PacketType.DATASTOREPROVIDER_CLOSE:
				provider(key).close(new GXParameterUnpacker(parms[2]).readInt());
				break;

			case PacketType.RELEASE_DATASTOREPROVIDER:
				objects.remove(key);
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
				return server.getDBUser(handle, name).getBytes();

			case PacketType.KEEPALIVE:
				server.keepAlive(handle);
				break;

			case PacketType.DISCONNECT:
				disconnect(handle);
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
				packer.writeBoolean(value != null);
				if (value != null)
					packer.writeString(value);
				break;

			default:
				throw new Exception("Unknown stateful packet type " + type);
		}
		return packer.toByteArray();
	}

	private synchronized int nextProvider()
	{
		return ++lastProvider;
	}

	private RemoteDataStoreProviderSkel provider(String key) throws Exception
	{
		RemoteDataStoreProviderSkel provider = (RemoteDataStoreProviderSkel) objects.get(key);
		if (provider == null)
			throw new Exception("Unknown data store provider " + key);
		return provider;
	}

	private void disconnect(int handle)
	{
		String prefix = handle + " ";
		Vector keys = new Vector();
		for (Enumeration e = objects.keys(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			if (key.startsWith(prefix))
				keys.addElement(key);
		}
		for (Enumeration e = keys.elements(); e.hasMoreElements(); )
		{
			Object object = objects.remove(e.nextElement());
			if (object instanceof IRemoteProcedureWrapper)
				((IRemoteProcedureWrapper) object).release();
		}
		server.disconnect(handle);
	}

	private void disconnectAll()
	{
		Vector handles = new Vector();
		for (Enumeration e = DBConnectionManager.getInstance().getServerConnections(); e.hasMoreElements(); )
			handles.addElement(new Integer(((UserInformation) e.nextElement()).getHandle()));
		for (Enumeration e = handles.elements(); e.hasMoreElements(); )
			disconnect(((Integer) e.nextElement()).intValue());
	}

	public String getStats()
	{
		int handles = 0;
		for (Enumeration e = DBConnectionManager.getInstance().getServerConnections(); e.hasMoreElements(); e.nextElement())
			handles++;
		return "<h4>Stateful application server" + (stopped ? " (stopped)" : "") + "</h4><table border=\"0\">"
			+ "<tr><td>Requests served:</td><td>" + requests + "</td></tr>"
			+ "<tr><td>Connected handles:</td><td>" + handles + "</td></tr>"
			+ "<tr><td>Open procedures and providers:</td><td>" + objects.size() + "</td></tr>"
			+ "<tr><td>Procedure requests:</td><td>" + GXApplicationServer.getProcedureRequestNumber() + "</td></tr>"
			+ "</table>";
	}

	public void stopServer()
	{
		stopped = true;
		disconnectAll();
	}

	public void restartServer()
	{
		disconnectAll();
		for (Enumeration e = Namespace.getNamespaceList(); e.hasMoreElements(); )
			Namespace.getNamespace((String) e.nextElement()).reset();
		GXApplicationServer.init(location);
		stopped = false;
	}
}
