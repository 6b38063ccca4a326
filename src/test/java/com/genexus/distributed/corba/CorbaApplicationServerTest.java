/*
 * Starts the CORBA application server in this JVM through CorbaServers.start with
 * NAME_HOST=CorbaTest. It opens one client and handle that all tests share; stopServer disconnects
 * the handle and shuts the server down. The tests run a procedure, read customer rows through a
 * data store provider, commit and read the database user. They also check that failures reach
 * captureError with their messages, and that a raw dynamic request for an undefined operation is
 * refused.
 */
package com.genexus.distributed.corba;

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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.TCKind;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;

class CorbaApplicationServerTest
{
	static ApplicationServer server;
	static IORBClient client;
	static int handle;

	@BeforeAll
	static void startServer() throws Exception
	{
		server = start("[Server]\nCorbaEnabled=1\nNAME_HOST=CorbaTest");
		client = ORBClientFactory.getORBClient("127.0.0.1", 2, "CorbaTest", 0);
		handle = client.getNewHandle("example", false);
	}

	@AfterAll
	static void stopServer()
	{
		client.disconnect(handle);
		server.shutDown();
	}

	@Test
	void procedureCursorAndCommitRunThroughTheCorbaClient() throws Exception
	{
		IRemoteProcedureWrapper procedure = client.getRemoteProcedure("com.genexus.examples.ExampleProcedure", handle);
		assertEquals("Hello, WORLD", new GXParameterUnpacker(procedure.execute_r(pack("world"))).readString());
		procedure.release();

		IRemoteServerDataStoreProvider customers = client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle);
		// The first block holds the rows for 29 and 30, and the next readNext(0) answers an empty
		// array, so nothing more is pending on cursor 0.
		GXParameterUnpacker rows = new GXParameterUnpacker(customers.execute(pack(0, 29)));
		assertEquals(29, rows.readInt());
		assertEquals("Cal", rows.readString());
		assertEquals(30, rows.readInt());
		assertEquals("Deb", rows.readString());
		assertEquals(0, customers.readNext(0).length);
		customers.close(0);
		customers.release();
		client.commit(handle, "DEFAULT");
		// CorbaServers configures User=sa; the lowercasing makes the check independent of how the
		// database spells the name.
		assertEquals("sa", client.getDBUser(handle, "DEFAULT").toLowerCase());
	}

	@Test
	void databaseErrorReachesTheClientWithItsMessage()
	{
		// NOSUCH is not among the namespace's DataSources, which list only DEFAULT.
		String error = captureError(() -> client.getDBUser(handle, "NOSUCH"));
		assertTrue(error.contains(": GXApplicationServer.getDBUser(): Unknown data source NOSUCH"), error);
		IRemoteServerDataStoreProvider customers = client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle);
		// No cursor 1 was ever opened on this provider.
		assertTrue(captureError(() -> customers.readNext(1)).contains(": Cursor 1 is not open"));
		String missing = captureError(() -> client.getDataStoreProvider("com.genexus.examples.Missing", handle));
		assertTrue(missing.contains("com.genexus.examples.Missing"), missing);
	}

	@Test
	void unknownOperationIsBadOperation() throws Exception
	{
		ORB orb = ORB.init((String[]) null, Application.getORBProperties());
		// The name's id is NAME_HOST in lowercase followed by the server's suffix, with kind
		// "appserver".
		org.omg.CORBA.Object appServer = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"))
			.resolve(new NameComponent[] { new NameComponent("corbatest/GXApplicationServerSolis", "appserver") });
		Request request = appServer._request("noSuchOperation");
		// A void return type is set so the request can be sent with no arguments; the server must
		// answer BAD_OPERATION.
		request.set_return_type(orb.get_primitive_tc(TCKind.tk_void));
		assertThrows(BAD_OPERATION.class, request::invoke);
	}
}
