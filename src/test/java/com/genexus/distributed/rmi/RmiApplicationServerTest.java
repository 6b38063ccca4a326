package com.genexus.distributed.rmi;

import static com.genexus.distributed.ServerProcess.captureError;
import static com.genexus.distributed.ServerProcess.pack;
import static org.junit.jupiter.api.Assertions.*;

import com.genexus.ApplicationServer;
import com.genexus.GXParameterUnpacker;
import com.genexus.GXRemoteException;
import com.genexus.IApplicationServerContext;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.IORBClient;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.distributed.ServerProcess;
import com.genexus.distributed.rmi.interfaces.IRmiNameService;
import com.genexus.distributed.rmi.server.RmiApplicationServer_Stub;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RmiApplicationServerTest
{
	static final String PROCEDURE = "com.genexus.examples.ExampleProcedure";
	static final String DATA_STORE = "com.genexus.examples.db.CustomerDataStore";
	static ApplicationServer server;
	static int port;

	static ApplicationServer start(int port) throws Exception
	{
		File cfg = File.createTempFile("server", ".cfg");
		cfg.deleteOnExit();
		// Backslashes become forward slashes so a Windows path still works inside the RUNSCRIPT
		// clause.
		String script = new File("examples/com/genexus/examples/db/customers.sql").getAbsolutePath().replace('\\', '/');
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so every test on the shared server sees the same seeded rows.
		Files.writeString(cfg.toPath(), "[Server]\nRmiEnabled=1\nRmiHost=127.0.0.1\nRmiPort=" + port + "\nIsNameServer=1\nNamespaces=example\n"
			+ "[example]\nDataSources=DEFAULT\n[example.DEFAULT]\nURL=jdbc:h2:mem:rmi;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '" + script + "'\n");
		ApplicationServer applicationServer = new ApplicationServer(cfg.getPath());
		// A context whose stop and restart do nothing.
		applicationServer.startServers(new IApplicationServerContext()
		{
			public void stopServer()
			{
			}

			public void restartServer()
			{
			}
		});
		return applicationServer;
	}

	@BeforeAll
	static void startServer() throws Exception
	{
		port = ServerProcess.freePort();
		server = start(port);
	}

	@AfterAll
	static void stopServer()
	{
		server.shutDown();
	}

	@Test
	void procedureAndCursorRunThroughTheRmiClient() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient("127.0.0.1:" + port, 1, "example", 0);
		int handle = client.getNewHandle("example", true);
		String errors = captureError(() ->
		{
			GXParameterUnpacker out = new GXParameterUnpacker(client.getRemoteProcedure(PROCEDURE, handle).execute_r(pack("world")));
			assertEquals("Hello, WORLD", out.readString());
			IRemoteServerDataStoreProvider customers = client.getDataStoreProvider(DATA_STORE, handle);
			GXParameterUnpacker rows = new GXParameterUnpacker(customers.execute(pack(0, 2)));
			assertEquals(2, rows.readInt());
			assertEquals("Bob", rows.readString());
			rows = new GXParameterUnpacker(customers.readNext(0));
			assertEquals(4, rows.readInt());
			assertEquals("Dan", rows.readString());
			customers.close(0);
			client.commit(handle, "DEFAULT");
			client.disconnect(handle);
		});
		// captureError returns what was reported to the error manager, so "" means none of the
		// calls above reported an error.
		assertEquals("", errors);
	}

	@Test
	void oldStubProtocolGoesThroughTheSkeleton() throws Exception
	{
		// useNewInvoke is static on the generated stub, so flipping it affects every stub in the
		// JVM. The finally block restores it, keeping the other tests on the default path.
		Field useNewInvoke = RmiApplicationServer_Stub.class.getDeclaredField("useNewInvoke");
		useNewInvoke.setAccessible(true);
		useNewInvoke.set(null, false);
		try
		{
			IORBClient client = ORBClientFactory.getORBClient("127.0.0.1:" + port, 1, "example", 0);
			int handle = client.getNewHandle("example", false);
			client.setProperties(handle, pack("Greeting", "Hi"));
			assertEquals("Hi", client.getProperty(handle, "Greeting"));
			byte[] result = client.getRemoteProcedure(PROCEDURE, handle).execute_r(pack("ann"));
			// "Hi" replacing the default greeting shows that the properties set on the handle
			// reached the procedure on the server.
			assertEquals("Hi, ANN", new GXParameterUnpacker(result).readString());
		}
		finally
		{
			useNewInvoke.set(null, true);
		}
	}

	@Test
	void serverErrorsReachTheErrorManager() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient("127.0.0.1:" + port, 1, "example", 0);
		int handle = client.getNewHandle("example", true);
		String errors = captureError(() ->
		{
			assertNull(client.getRemoteProcedure("com.genexus.examples.Missing", handle));
			assertNull(client.getDBUser(handle, "NONE"));
		});
		// (?s) lets .* cross line breaks. Both reports must appear, in this order, each with its
		// own prefix.
		assertTrue(errors.matches("(?s)runtimeappsrv: .*com.genexus.examples.Missing.*runtimedb: .*Unknown data source NONE.*"), errors);
	}

	/** A namespace that the name server serves is not bound again from elsewhere: its clients keep reaching it. */
	@Test
	void aBoundNamespaceIsNotTakenOver() throws Exception
	{
		// Goes straight to the registry's name service, bypassing the client library, so bind is
		// called as a foreign remote client.
		IRmiNameService names = (IRmiNameService) LocateRegistry.getRegistry("127.0.0.1", port).lookup(IRmiNameService.NAME);
		Remote object = new Remote() {};
		Remote other = UnicastRemoteObject.exportObject(object, 0);
		try
		{
			// The name server bound "example" locally with host "", and this call arrives with a
			// client host, so bind refuses it.
			assertThrows(RemoteException.class, () -> names.bind("example", other));
			assertNotEquals(other, names.lookup("example"));
		}
		finally
		{
			UnicastRemoteObject.unexportObject(object, true);
		}
	}

	@Test
	void shutDownStopsTheListeners() throws Exception
	{
		int otherPort = ServerProcess.freePort();
		// A second server on its own port, so shutting it down leaves the shared server running
		// for the other tests.
		ApplicationServer other = start(otherPort);
		IORBClient client = ORBClientFactory.getORBClient("127.0.0.1:" + otherPort, 1, "example", 0);
		int handle = client.getNewHandle("example", true);
		other.shutDown();
		// RMI closes the listening socket of an unexported endpoint on its own thread.
		boolean refused = false;
		// Up to 50 attempts 100 ms apart, about five seconds. A connection that is still accepted
		// just waits and tries again.
		for (int i = 0; i < 50 && !refused; i++)
		{
			try (Socket socket = new Socket("127.0.0.1", otherPort))
			{
				Thread.sleep(100);
			}
			catch (IOException e)
			{
				refused = true;
			}
		}
		assertTrue(refused);
		// After shutdown, getProperty reports its failure through the error manager, while
		// keepAlive throws.
		assertTrue(captureError(() -> client.getProperty(handle, "x")).startsWith("runtimeappsrv: "));
		assertThrows(GXRemoteException.class, () -> client.keepAlive(handle));
	}
}
