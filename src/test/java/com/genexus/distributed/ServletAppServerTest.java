/*
 * Starts the servlet host as a separate process serving examples/webapp, then checks three things
 * over HTTP. A remote procedure runs through an ORB client. A GET shows the status page. A wrong
 * path ends in a reported error rather than a hang.
 */
package com.genexus.distributed;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXParameterUnpacker;
import com.genexus.distributed.stateless.client.StatelessApplicationClient;

import java.io.File;
import java.net.URL;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServletAppServerTest
{
	static ServerProcess server;
	static String host;

	@BeforeAll
	static void start() throws Exception
	{
		server = new ServerProcess(TCPAppServerTest.CFG, "com.genexus.examples.ServletHost", "${port}", new File("examples/webapp").getAbsolutePath());
		// Blocks until the process accepts connections, so the tests do not race its startup.
		server.waitForPort(server.port);
		host = "http://127.0.0.1:" + server.port;
	}

	@AfterAll
	static void stop()
	{
		server.close();
	}

	@Test
	void procedureRunsOverHttp() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(host, 9, "example", 0);
		int handle = client.getNewHandle("example", true);
		byte[] result = client.getRemoteProcedure(TCPAppServerTest.PROCEDURE, handle).execute_r(ServerProcess.pack("web"));
		// The procedure upper-cases its argument, so "web" comes back as "Hello, WEB".
		assertEquals("Hello, WEB", new GXParameterUnpacker(result).readString());
	}

	@Test
	void getShowsTheStatusPage() throws Exception
	{
		String page = new String(new URL(host + "/com.genexus.distributed.ServletAppServer").openStream().readAllBytes());
		assertTrue(page.contains("ServletAppServer status servlet"), page);
		assertTrue(page.contains("Requests served"), page);
	}

	@Test
	void wrongPathEndsInAnErrorNotAHang() throws Exception
	{
		StatelessApplicationClient client = new StatelessApplicationClient(host + "/wrong", "example");
		// assertTimeoutPreemptively fails after 20 seconds instead of hanging. The call should
		// return null, and the captured error text should contain the HTTP "Not Found".
		String error = ServerProcess.captureError(() -> assertTimeoutPreemptively(Duration.ofSeconds(20), () ->
			assertNull(client.getRemoteProcedure(TCPAppServerTest.PROCEDURE, client.getNewHandle("example", true)).execute_r(ServerProcess.pack("web")))));
		assertTrue(error.contains("Not Found"), error);
	}
}
