/*
 * Repeats the CORBA server checks with VisiBrokerEnabled, starting the servers through
 * CorbaServers.start in this JVM. vbroker.orb.dynamicLibs is set to SampleClientLoader, and the
 * server name is taken from the client preferences. One client and handle are shared by the tests
 * and released in stopServer. The tests run the example procedure under three class names and read
 * a cursor, then check the format of the error for a closed cursor.
 */
package com.genexus.distributed.visibroker;

import static com.genexus.distributed.ServerProcess.*;
import static com.genexus.distributed.corba.CorbaServers.*;
import static org.junit.jupiter.api.Assertions.*;

import com.genexus.Application;
import com.genexus.ApplicationServer;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.IORBClient;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.distributed.visibroker.client.SampleClientLoader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VisiBrokerApplicationServerTest
{
	static ApplicationServer server;
	static IORBClient client;
	static int handle;

	@BeforeAll
	static void startServer() throws Exception
	{
		// Set before the server and the client are created.
		System.setProperty("vbroker.orb.dynamicLibs", SampleClientLoader.class.getName());
		// CORBA_SERVER_NAME comes from the client preferences, so the server's name matches the
		// one the client side holds.
		server = start("[Server]\nVisiBrokerEnabled=1\nCORBA_SERVER_NAME=" + Application.getClientPreferences().getCORBA_SERVER_NAME());
		client = ORBClientFactory.getORBClient("127.0.0.1", 8, "visibroker", 0);
		handle = client.getNewHandle("example", false);
	}

	@AfterAll
	static void stopServer()
	{
		client.disconnect(handle);
		server.shutDown();
	}

	@Test
	void procedureRunsByEachDispatchForm()
	{
		// All three names must answer the same greeting.
		String[] names = { "com.genexus.examples.ExampleProcedure", "com.genexus.distributed.visibroker.texample", "com.genexus.distributed.visibroker.nexample" };
		for (int i = 0; i < names.length; i++)
		{
			IRemoteProcedureWrapper procedure = client.getRemoteProcedure(names[i], handle);
			assertEquals("Hello, WORLD", new GXParameterUnpacker(procedure.execute_r(pack("world"))).readString(), names[i]);
			procedure.release();
		}
	}

	@Test
	void cursorIsReadAndItsErrorReachesTheClient()
	{
		IRemoteServerDataStoreProvider customers = client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle);
		// The first row read is customer 5, Eve.
		GXParameterUnpacker rows = new GXParameterUnpacker(customers.execute(pack(0, 5)));
		assertEquals(5, rows.readInt());
		assertEquals("Eve", rows.readString());
		customers.close(0);
		String error = captureError(() -> customers.readNext(0));
		// After close(0) the error text carries the message in msg="..." form.
		assertTrue(error.contains("msg=\"Cursor 0 is not open\""), error);
	}
}
