package com.genexus.distributed.corba.server;

import com.genexus.ApplicationServer;
import com.genexus.IApplicationServerContext;
import com.genexus.ServerPreferences;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IStartableApplicationServer;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * Serves the application server over CORBA: registers it in the naming service under
 * "<lower-case NAME_HOST>/GXApplicationServerSolis", kind "appserver", and with IsNameServer
 * runs that naming service itself, on the ORBInitialPort. Stopping it stops the ORB, and so every
 * CORBA server of the process.
 */
public class CorbaApplicationServer implements IStartableApplicationServer, IApplicationServerContext
{
	/**
	 * One ORB per process, shared by every instance and guarded by the class lock.
	 */
	protected static ORB orb;
	protected IApplicationServerContext context;

	public void setContext(IApplicationServerContext context)
	{
		this.context = context;
	}

	public void start() throws Exception
	{
		ServerPreferences preferences = ServerPreferences.getInstance(ApplicationServer.class);
		GXApplicationServer.init(preferences.getLocation());
		synchronized (CorbaApplicationServer.class)
		{
			// Only the first start creates the ORB; later starts bind their new servant on it.
			if (orb == null)
				orb = createORB(preferences);
		}
		NamingContext root = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
		// rebind replaces any earlier binding of the name, so a restart doesn't fail on the name
		// the last run left.
		root.rebind(new NameComponent[] { getName(preferences) }, getReference());
	}

	/**
	 * The ORB the CORBA servers of this process share.
	 */
	private static ORB createORB(ServerPreferences preferences)
	{
		Properties properties = preferences.getORBProperties();
		String initialPort = properties.getProperty("org.omg.CORBA.ORBInitialPort");
		// The name server listens on the initial port that clients resolve NameService through; an
		// explicit server port wins.
		if (preferences.getIsNameServer() && initialPort != null && properties.getProperty("com.sun.corba.ee.ORBServerPort") == null)
			properties.put("com.sun.corba.ee.ORBServerPort", initialPort);

		// A blocking listening socket: destroying the ORB closes it, where the selector's one stays open.
		properties.put("com.sun.corba.ee.transport.ORBAcceptorSocketType", "Socket");
		System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		final ORB orb = ORB.init((String[]) null, properties);
		if (preferences.getIsNameServer())
			new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
		Thread thread = new Thread("CORBA server")
		{
			public void run()
			{
				// Returns once the ORB is destroyed.
				orb.run();
				// A restart holds this lock until the new ORB's thread runs, so the process keeps a live thread.
				synchronized (CorbaApplicationServer.class)
				{
				}
			}
		};
		// A restart from the daemon admin thread would make it a daemon too.
		thread.setDaemon(false);
		thread.start();
		return orb;
	}

	public void stopServer()
	{
		synchronized (CorbaApplicationServer.class)
		{
			if (orb != null)
				orb.destroy();
			orb = null;
		}
	}

	public void restartServer()
	{
		// start takes this lock again, which Java allows because the lock is reentrant.
		synchronized (CorbaApplicationServer.class)
		{
			stopServer();
			try
			{
				start();
			}
			catch (Exception e)
			{
				// restartServer declares no checked exceptions, so a failed start is rethrown as
				// an Error.
				throw new InternalError("Can't restart the CORBA server: " + e);
			}
		}
	}

	protected NameComponent getName(ServerPreferences preferences)
	{
		// E.g. NAME_HOST "Host1" gives the name "host1/GXApplicationServerSolis".
		return new NameComponent(preferences.getNAME_HOST().toLowerCase() + "/GXApplicationServerSolis", "appserver");
	}

	protected org.omg.CORBA.Object getReference() throws Exception
	{
		// A new servant, with its own GXApplicationServer, is made on every start.
		CorbaApplicationServerSolis servant = new CorbaApplicationServerSolis();
		orb.connect(servant);
		return servant;
	}

	/**
	 * The text an application server error carries to the client, never null.
	 */
	public static String getMessage(Throwable e)
	{
		// E.g. a NullPointerException without a message gives "java.lang.NullPointerException".
		return e.getMessage() == null ? e.toString() : e.getMessage();
	}
}
