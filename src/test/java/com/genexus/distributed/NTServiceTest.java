/*
 * Launches NTService in a JVM of its own with a debug log file, once serving RMI and once serving
 * CORBA with remote administration, and calls the example procedure through it. After the RMI test
 * closes the process, it checks that the service logged "StopService...". The CORBA test restarts
 * the service through the admin port after each client and expects the next client to be served.
 */
package com.genexus.distributed;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXParameterUnpacker;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class NTServiceTest
{
	@Test
	void serviceStartsTheRmiServerAndStopsItWhenTheProcessEnds() throws Exception
	{
		File log;
		try (ServerProcess service = new ServerProcess("[Server]\nRmiEnabled=1\nRmiHost=127.0.0.1\nRmiPort=${port}\nIsNameServer=1\nNamespaces=example\n[example]\nClassPath=${classes}\n",
			"com.genexus.distributed.NTService", "-cfg", "server.cfg", "-debug", "svc.log"))
		{
			log = new File(service.folder, "svc.log");
			service.waitForPort(service.port);
			IORBClient client = ORBClientFactory.getORBClient("127.0.0.1:" + service.port, 1, "example", 0);
			int handle = client.getNewHandle("example", true);
			byte[] result = client.getRemoteProcedure(TCPAppServerTest.PROCEDURE, handle).execute_r(ServerProcess.pack("svc"));
			assertEquals("Hello, SVC", new GXParameterUnpacker(result).readString());
		}
		// The line may not be in the log yet when close() returns, so the log is polled up to 100
		// times at 100 ms.
		for (int i = 0; i < 100 && !Files.readString(log.toPath()).contains("StopService..."); i++)
			Thread.sleep(100);
		// The log is the failure message, showing what the service wrote.
		assertTrue(Files.readString(log.toPath()).contains("StopService..."), Files.readString(log.toPath()));
	}

	@Test
	void adminRestartOfTheCorbaServiceServesTheNextClient() throws Exception
	{
		int admin = ServerProcess.freePort();
		try (ServerProcess service = new ServerProcess("[Server]\nCorbaEnabled=1\nIsNameServer=1\nNAME_HOST=svc\nORBInitialHost=127.0.0.1\nORBInitialPort=${port}\n"
			+ "ORBServerHost=127.0.0.1\nRemoteAdminEnabled=1\nRemoteAdminPort=" + admin + "\nNamespaces=example\n[example]\nClassPath=${classes}\n",
			"com.genexus.distributed.NTService", "-cfg", "server.cfg", "-debug", "svc.log"))
		{
			// Waits on the admin listener; the CORBA port is found by the client through the
			// properties below.
			service.waitForPort(admin);
			System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
			System.setProperty("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
			// Points the client ORB's naming lookup at the service's ORBInitialPort.
			System.setProperty("org.omg.CORBA.ORBInitialPort", "" + service.port);
			// Each host spelling is followed by a RESTART, so the second client is served by the
			// restarted service.
			for (String host : new String[] {"127.0.0.1", "localhost"})
			{
				IORBClient client = ORBClientFactory.getORBClient(host, 2, "svc", 0);
				byte[] result = client.getRemoteProcedure(TCPAppServerTest.PROCEDURE, client.getNewHandle("example", true)).execute_r(ServerProcess.pack("svc"));
				assertEquals("Hello, SVC", new GXParameterUnpacker(result).readString());
				// Expects the admin socket to end with no reply bytes, which read() reports as -1.
				assertEquals(-1, ServerProcess.admin(admin, AdminConstants.RESTART).read());
			}
		}
	}
}
