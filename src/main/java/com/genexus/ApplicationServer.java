/*
 * Reads one server configuration file into preferences that every instance shares, creates the
 * namespaces it lists, and then starts the configured listeners. The constructor must run before
 * startServers, because startServers reads the static preferences, which stay null until the
 * constructor or setServerPreferences sets them. Each server that started is kept in a list in
 * start order. restartServers and shutDown then act on that list.
 */
package com.genexus;

import com.genexus.db.Namespace;
import com.genexus.distributed.IStartableApplicationServer;
import com.genexus.distributed.ServerAdmin;

import java.io.IOException;
import java.util.Vector;

/**
 * Starts the listeners that the [Server] section names: each protocol whose key is set loads its
 * server class (an IStartableApplicationServer with a public no-argument constructor), and
 * RemoteAdminEnabled adds the administration listener. shutDown stops each started server that
 * is also an IApplicationServerContext.
 */
public class ApplicationServer
{
	/**
	 * Each row pairs a boolean preference key with the class to load when that key is true. The
	 * row order is the start order, and shutDown stops the servers in reverse.
	 */
	private static final String[][] SERVERS = {
		{ "RmiEnabled", "com.genexus.distributed.rmi.server.RmiApplicationServer" },
		{ "CorbaEnabled", "com.genexus.distributed.corba.server.CorbaApplicationServer" },
		{ "VisiBrokerEnabled", "com.genexus.distributed.visibroker.server.CorbaApplicationServer" } };

	/**
	 * This field is static, so the last ApplicationServer constructed, or the last
	 * setServerPreferences call, decides what every instance reads.
	 */
	private static ServerPreferences serverPreferences;

	private Vector servers = new Vector();

	public static void setServerPreferences(ServerPreferences preferences)
	{
		serverPreferences = preferences;
	}

	public static ServerPreferences getServerPreferences()
	{
		return serverPreferences;
	}

	public ApplicationServer(String configurationFile)
	{
		// Both are set before reading, so ConfigFileFinder can also look for the file beside this
		// path and in the home folder.
		ServerPreferences.setFileName(configurationFile);
		ConfigFileFinder.setConfigFilePrepend(configurationFile);
		try
		{
			setServerPreferences(new ServerPreferences(ConfigFileFinder.getConfigFile(null, configurationFile, null)));
		}
		catch (IOException e)
		{
			// An unreadable file aborts construction with InternalError, so no half-configured
			// server object is ever returned.
			throw new InternalError("Can't read server configuration file " + configurationFile + ": " + e.getMessage());
		}
		Namespace.createNamespaces(serverPreferences.getIniFile());
	}

	public void startServers(IApplicationServerContext context)
	{
		for (int i = 0; i < SERVERS.length; i++)
		{
			if (serverPreferences.getBooleanProperty(SERVERS[i][0], false))
			{
				try
				{
					// Any failure is caught for that protocol alone and reported, so the other
					// protocols still start. This covers a missing class, a class that is not an
					// IStartableApplicationServer, or a start that throws. A server whose start
					// fails is never added to the list.
					IStartableApplicationServer server = (IStartableApplicationServer) Class.forName(SERVERS[i][1]).getConstructor().newInstance();
					server.setContext(context);
					server.start();
					servers.addElement(server);
					System.out.println("Started " + SERVERS[i][1]);
				}
				catch (Throwable e)
				{
					System.err.println("Can't start " + SERVERS[i][1] + ": " + e);
					e.printStackTrace();
				}
			}
		}
		if (serverPreferences.getRemoteAdminEnabled())
		{
			Thread admin = new Thread(new ServerAdmin(context), "ServerAdmin");
			// As a daemon, the admin thread does not keep the JVM alive once the other threads
			// end.
			admin.setDaemon(true);
			admin.start();
		}
	}

	/**
	 * Restarts each started server that is also an IApplicationServerContext.
	 */
	public void restartServers()
	{
		for (int i = 0; i < servers.size(); i++)
		{
			if (servers.elementAt(i) instanceof IApplicationServerContext)
				((IApplicationServerContext) servers.elementAt(i)).restartServer();
		}
	}

	public void shutDown()
	{
		for (int i = servers.size() - 1; i >= 0; i--)
		{
			if (servers.elementAt(i) instanceof IApplicationServerContext)
				((IApplicationServerContext) servers.elementAt(i)).stopServer();
		}
		// Clearing the list means a second shutDown does nothing, and a later restartServers finds
		// nothing to restart.
		servers.removeAllElements();
	}
}
