package com.genexus.distributed;

import static com.genexus.distributed.ServerProcess.*;
import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXParameterUnpacker;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TCPAppServerTest
{
	/**
	 * ServerProcess replaces ${classes} with the absolute path of target/test-classes, so the
	 * server loads the example classes.
	 */
	static final String CFG = "[Server]\nHttpStatelessEnabled=1\nNAME_HOST=localhost\nNamespaces=example\n[example]\nClassPath=${classes}\n";
	static final String PROCEDURE = "com.genexus.examples.ExampleProcedure";
	static ServerProcess server;

	@BeforeAll
	static void start() throws Exception
	{
		server = new ServerProcess(CFG, "com.genexus.distributed.TCPAppServer", "${port}");
		server.waitForPort(server.port);
	}

	@AfterAll
	static void stop()
	{
		server.close();
	}

	@Test
	void procedureRunsThroughTheStatelessClient() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + server.port, 9, "example", 0);
		int handle = client.getNewHandle("example", true);
		GXParameterUnpacker out = new GXParameterUnpacker(client.getRemoteProcedure(PROCEDURE, handle).execute_r(pack("world")));
		assertEquals("Hello, WORLD", out.readString());
		assertEquals(5, out.readInt());
	}

	@Test
	void clientPropertiesReachTheServerHandle() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + server.port, 9, "properties", 0);
		int handle = client.getNewHandle("example", true);
		// pack alternates names and values, setting Other=x and Greeting=Hi; the procedure then
		// greets with Hi instead of Hello.
		client.setProperties(handle, pack("Other", "x", "Greeting", "Hi"));
		assertEquals("Hi", client.getProperty(handle, "Greeting"));
		byte[] result = client.getRemoteProcedure(PROCEDURE, handle).execute_r(pack("ann"));
		assertEquals("Hi, ANN", new GXParameterUnpacker(result).readString());
	}

	@Test
	void unknownProcedureReachesTheClientAsAnError() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + server.port, 9, "errors", 0);
		int handle = client.getNewHandle("example", true);
		// A one-element array lets the lambda store the result; it stays null because the failed
		// call answers nothing.
		byte[][] result = new byte[1][];
		String error = captureError(() -> result[0] = client.getRemoteProcedure("com.genexus.examples.Missing", handle).execute_r(pack("x")));
		assertTrue(error.contains("com.genexus.examples.Missing"), error);
		assertNull(result[0]);
	}

	@Test
	void initializationErrorIsAnsweredToEveryRequest() throws Exception
	{
		// This configuration has no HttpStatelessEnabled; the server still opens its port, and the
		// error reaches the client on its first handle request.
		try (ServerProcess broken = new ServerProcess("[Server]\nNamespaces=example\n", "com.genexus.distributed.TCPAppServer", "${port}"))
		{
			broken.waitForPort(broken.port);
			IORBClient client = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + broken.port, 9, "example", 0);
			String error = captureError(() -> client.getNewHandle("example", true));
			assertTrue(error.contains("HttpStatelessEnabled"), error);
		}
	}

	/** A client program without a user interface: one call to the server at the URL it gets. */
	public static class Client
	{
		public static void main(String[] args) throws Exception
		{
			// Runs as a separate program so its exit status and printed output can be checked.
			System.out.println("handle " + ORBClientFactory.getORBClient(args[0], 9, "example", 0).getNewHandle("example", true));
		}
	}

	@Test
	void clientWithoutUserInterfaceEndsWithTheErrorWhenTheServerIsDown() throws Exception
	{
		// No server listens on the free port ServerProcess picks, so the client's connection is
		// refused; its empty server.cfg is never used.
		try (ServerProcess client = new ServerProcess("", Client.class.getName(), "tcp://127.0.0.1:${port}"))
		{
			assertEquals(1, client.exitValue());
			// The client must report the refusal as a single message line, exit with status 1 and
			// print no stack trace.
			assertTrue(client.log().startsWith("runtimeappsrv: Connection refused\n"), client.log());
			assertFalse(client.log().contains("Exception"), client.log());
		}
	}
}
