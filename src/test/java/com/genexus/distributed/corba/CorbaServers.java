package com.genexus.distributed.corba;

import com.genexus.ApplicationServer;
import com.genexus.distributed.ServerProcess;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the CORBA servers through ApplicationServer.startServers on 127.0.0.1, with the naming
 * service in-process on a free port, the example namespace and an in-memory customer database;
 * the client ORB finds the naming service through the system properties.
 */
public class CorbaServers
{
	public static ApplicationServer start(String serverKeys) throws Exception
	{
		int port = ServerProcess.freePort();
		File cfg = new File(Files.createTempDirectory("corba").toFile(), "server.cfg");
		// serverKeys must be keys of the [Server] section, since the rest is appended after them.
		// The database name carries the port, so each start gets its own in-memory database.
		Files.writeString(cfg.toPath(), serverKeys + "\nIsNameServer=1\nORBInitialHost=127.0.0.1\nORBInitialPort=" + port
			+ "\nORBServerHost=127.0.0.1\nNamespaces=example\n[example]\nDataSources=DEFAULT\n[example.DEFAULT]\nJDBCDriver=org.h2.Driver\nUser=sa\n"
			+ "URL=jdbc:h2:mem:corba" + port + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ new File("examples/com/genexus/examples/db/customers.sql").getAbsolutePath() + "'\n");
		// Set before startServers so that the server's ORB and the client ORB both find the naming
		// service on this port.
		System.setProperty("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
		System.setProperty("org.omg.CORBA.ORBInitialPort", "" + port);
		ApplicationServer server = new ApplicationServer(cfg.getPath());
		server.startServers(null);
		return server;
	}
}
