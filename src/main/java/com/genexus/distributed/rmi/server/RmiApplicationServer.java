/*
 * Exposes a GXApplicationServer through Java RMI and also acts as the namespace directory that
 * clients query. start sets up the process-wide settings once, creates the wrapped server and
 * exports this object. It then either creates the registry and binds itself there as NAME, or
 * finds the name server's registry, and binds itself under every namespace in
 * Namespace.getNamespaceList. Remote calls are delegated to the wrapped server, with GXDBException
 * and InternalError turned into GXRmiApplicationServerException. Procedure and data store wrappers
 * handed to clients are recorded in a weak map, so stopServer can unexport them along with this
 * object and the registry.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.ApplicationServer;
import com.genexus.GXDBException;
import com.genexus.IApplicationServerContext;
import com.genexus.ServerPreferences;
import com.genexus.db.Namespace;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.GXRmiApplicationServerException;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.IStartableApplicationServer;
import com.genexus.distributed.rmi.interfaces.IGXRmiRemote;
import com.genexus.distributed.rmi.interfaces.IRmiApplicationServer;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;
import com.genexus.distributed.rmi.interfaces.IRmiNameService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * The RMI face of GXApplicationServer. The name server (IsNameServer) starts the registry on
 * RmiPort and binds itself there as NAME; every server then binds itself, in the name server's
 * name service, under each namespace it serves. Clients ask the name service for a namespace.
 */
public class RmiApplicationServer extends RemoteServer implements IRmiApplicationServer, IRmiNameService, IStartableApplicationServer, IApplicationServerContext
{
	/**
	 * Shared by every instance and guarded by the class lock in start, so GXApplicationServer.init
	 * and the host setup run at most once per loaded class, restarts included.
	 */
	private static boolean initialized = false;

	private GXApplicationServer server;
	/**
	 * names maps a namespace to the object bound for it; hosts maps it to the client host that
	 * bound it, or "" when the bind was a local call. Hashtable never holds null values, so a key
	 * that is present always has a host.
	 */
	private Hashtable names = new Hashtable();
	private Hashtable hosts = new Hashtable();
	/**
	 * Objects exported to clients, so stopServer can unexport them. Keys are held weakly and
	 * values are always null.
	 */
	private WeakHashMap exported = new WeakHashMap();
	/**
	 * Set only while this process is the name server; stopServer sets it back to null.
	 */
	private Registry registry;

	private static ServerPreferences preferences()
	{
		return ServerPreferences.getInstance(ApplicationServer.class);
	}

	/**
	 * Exports this object and starts or joins the name server. An RmiHost setting makes every
	 * RMI listener of the process bind to that address.
	 */
	public void start() throws Exception
	{
		synchronized (RmiApplicationServer.class)
		{
			if (!initialized)
			{
				GXApplicationServer.init(preferences().getLocation());
				String host = preferences().getRmiHost();
				// RMISocketFactory.setSocketFactory can be called only once per JVM. The null
				// check leaves any factory already installed in place, and also skips the hostname
				// property that goes with it. The property makes exported stubs advertise this
				// host.
				if (host.length() > 0 && RMISocketFactory.getSocketFactory() == null)
				{
					System.setProperty("java.rmi.server.hostname", host);
					RMISocketFactory.setSocketFactory(new HostSocketFactory(InetAddress.getByName(host)));
				}
				initialized = true;
			}
		}
		// Created before exportObject, so no remote call can arrive while server is still null.
		server = new GXApplicationServer((byte) 1);
		// Port 0 lets RMI pick an anonymous port for this object.
		UnicastRemoteObject.exportObject(this, 0);
		try
		{
			// On the name server the directory is this object itself, so the loop below binds
			// locally; bind then finds no client host and records "" for each namespace.
			IRmiNameService nameService = this;
			if (preferences().getIsNameServer())
			{
				registry = LocateRegistry.createRegistry(preferences().getRmiPort());
				registry.rebind(NAME, this);
			}
			else
				nameService = (IRmiNameService) LocateRegistry.getRegistry(preferences().getNAME_HOST(), preferences().getRmiPort()).lookup(NAME);
			for (Enumeration e = Namespace.getNamespaceList(); e.hasMoreElements(); )
				nameService.bind((String) e.nextElement(), this);
		}
		catch (Exception e)
		{
			// Whatever failed here (registry port in use, name server unreachable, namespace held
			// by another host), everything exported so far is unexported before the exception is
			// rethrown.
			stopServer();
			throw e;
		}
	}

	public void setContext(IApplicationServerContext context)
	{
	}

	public void stopServer()
	{
		// unexport swallows NoSuchObjectException, so this runs safely on objects never exported
		// or already removed, as on the failure path of start or twice in a row.
		if (registry != null)
			unexport(registry);
		unexport(this);
		// Locks the same monitor as export, which adds entries from RMI call threads.
		synchronized (exported)
		{
			for (Iterator i = exported.keySet().iterator(); i.hasNext(); )
				unexport((Remote) i.next());
			exported.clear();
		}
		registry = null;
	}

	public void restartServer()
	{
		// When start fails, it has already stopped the server, so the exception is only printed
		// and the server stays down.
		stopServer();
		try
		{
			start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void unexport(Remote object)
	{
		try
		{
			// force=true unexports even while calls are in progress.
			UnicastRemoteObject.unexportObject(object, true);
		}
		catch (NoSuchObjectException e)
		{
		}
	}

	private Remote export(Remote object)
	{
		synchronized (exported)
		{
			exported.put(object, null);
		}
		return object;
	}

	private static GXRmiApplicationServerException failure(Throwable e)
	{
		// Only the message is carried to the client; the exception's type and stack trace do not
		// cross the wire.
		return new GXRmiApplicationServerException("Server object error: \n " + e.getMessage());
	}

	/**
	 * A namespace already bound is bound again only from the host that bound it (the name server's
	 * own binds have no client host): a server that restarts takes its namespaces back, and no
	 * other can take them over.
	 */
	public synchronized void bind(String name, Remote object) throws RemoteException
	{
		// Example: the name server binds "example" locally, so hosts holds "" for it. A later
		// remote bind of "example" from a client has a non-empty host that differs, so the call
		// throws and names keeps the old object. A server rebinding from the host recorded for it
		// passes the check and replaces its own entry.
		String host;
		try
		{
			host = RemoteServer.getClientHost();
		}
		catch (ServerNotActiveException e)
		{
			// A direct local call is not an RMI call, so there is no client host; "" stands for
			// such binds.
			host = "";
		}
		if (hosts.containsKey(name) && !hosts.get(name).equals(host))
			throw new RemoteException("Namespace " + name + " is served by another host");
		hosts.put(name, host);
		names.put(name, object);
	}

	public Remote lookup(String name)
	{
		// Returns null for a namespace nobody has bound.
		return (Remote) names.get(name);
	}

	public void commit(int handle, String dataSource) throws GXRmiApplicationServerException
	{
		try
		{
			server.commit(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public void rollback(int handle, String dataSource) throws GXRmiApplicationServerException
	{
		try
		{
			server.rollback(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public void connect(int handle, String dataSource) throws GXRmiApplicationServerException
	{
		try
		{
			server.connect(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public void connect(int handle, String dataSource, String user, String password) throws GXRmiApplicationServerException
	{
		try
		{
			server.connect(handle, dataSource, user, password);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public String getDBUser(int handle, String dataSource) throws GXRmiApplicationServerException
	{
		try
		{
			return server.getDBUser(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public long getServerDateTime(int handle, String dataSource) throws GXRmiApplicationServerException
	{
		try
		{
			return server.getServerDateTime(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw failure(e);
		}
	}

	public void disconnect(int handle)
	{
		server.disconnect(handle);
	}

	public int getNewHandle(String namespace, boolean autoDisconnect) throws RemoteException
	{
		try
		{
			// The caller's RMI client host is passed along with each new handle.
			// ServerNotActiveException arises only when this method is called locally rather than
			// through RMI.
			return server.getNewHandle(namespace, 1, RemoteServer.getClientHost(), autoDisconnect);
		}
		catch (ServerNotActiveException e)
		{
			throw new RemoteException(e.getMessage());
		}
	}

	public void keepAlive(int handle)
	{
		server.keepAlive(handle);
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		server.setLocaleInfo(handle, localeInfo);
	}

	public void setProperties(int handle, byte[] properties)
	{
		server.setProperties(handle, properties);
	}

	public byte[] getProperties(int handle)
	{
		return server.getProperties(handle);
	}

	public String getProperty(int handle, String key)
	{
		return server.getProperty(handle, key);
	}

	private IRemoteProcedureWrapper procedure(String name, int handle) throws GXRmiApplicationServerException
	{
		IRemoteProcedureWrapper procedure;
		try
		{
			// Both an InternalError and a null result become a GXRmiApplicationServerException, so
			// callers never receive a null procedure.
			procedure = server.getRemoteProcedure(name, handle);
		}
		catch (InternalError e)
		{
			throw failure(e);
		}
		if (procedure == null)
			throw new GXRmiApplicationServerException("Can't create remote procedure " + name);
		return procedure;
	}

	public IGXRmiRemote getRemoteProcedure(String name, int handle) throws GXRmiApplicationServerException, RemoteException
	{
		// Each call exports a new wrapper and records it for stopServer. Unlike
		// getRemoteProcedureExecute, the procedure is not released here.
		return (IGXRmiRemote) export(new GXRmiRemote(procedure(name, handle)));
	}

	public byte[] getRemoteProcedureExecute(String name, int handle, byte[] parms) throws GXRmiApplicationServerException
	{
		IRemoteProcedureWrapper procedure = procedure(name, handle);
		try
		{
			return procedure.execute_r(parms);
		}
		finally
		{
			// Releases the procedure even when execute_r throws.
			procedure.release();
		}
	}

	public IRmiDataStoreProvider getDataStoreProvider(String name, int handle) throws GXRmiApplicationServerException, RemoteException
	{
		try
		{
			return (IRmiDataStoreProvider) export(new RmiDataStoreProvider(server.getDataStoreProvider(name, handle)));
		}
		catch (RemoteException e)
		{
			// Rethrown unchanged before the general Exception clause would wrap it. InternalError
			// is an Error, so it needs a clause of its own.
			throw e;
		}
		catch (Exception e)
		{
			throw failure(e);
		}
		catch (InternalError e)
		{
			throw failure(e);
		}
	}

	/**
	 * Binds the listeners to one address.
	 */
	static class HostSocketFactory extends RMISocketFactory
	{
		private InetAddress address;

		HostSocketFactory(InetAddress address)
		{
			this.address = address;
		}

		public ServerSocket createServerSocket(int port) throws IOException
		{
			// A backlog of 50, with the socket bound only to the configured address. Client
			// sockets in createSocket use the default local address.
			return new ServerSocket(port, 50, address);
		}

		public Socket createSocket(String host, int port) throws IOException
		{
			return new Socket(host, port);
		}
	}
}
