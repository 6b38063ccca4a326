/*
 * Starts a separate TCPAppServer process configured with an in-memory H2 database from the
 * customer script. It talks to that process through a TCP ORB client. The tests cover server time
 * and database user, a cursor delivered in blocks, the customer transaction in several modes, and
 * an SQL error reaching the client.
 */
package com.genexus.distributed;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.Cursor;
import com.genexus.db.IRemoteDataStoreHelper;
import com.genexus.db.IRemoteServerDataStoreProvider;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class DatabaseJobsTest
{
	static final String TRANSACTION = "com.genexus.examples.db.CustomerTransaction";
	static ServerProcess server;
	static IORBClient client;

	/**
	 * A data store with a single cursor on a table named MISSING; the last test expects the SQL
	 * error it causes.
	 */
	public static class MissingTable implements IRemoteDataStoreHelper
	{
		public String getDataSourceName()
		{
			return "DEFAULT";
		}

		public Cursor[] getCursors()
		{
			return new Cursor[] { new Cursor("SELECT NAME FROM MISSING", "", "S", 1) };
		}
	}

	@BeforeAll
	static void start() throws Exception
	{
		String script = new File("examples/com/genexus/examples/db/customers.sql").getAbsolutePath();
		server = new ServerProcess("[Server]\nHttpStatelessEnabled=1\nNamespaces=example\n[example]\nClassPath=${classes}\nDataSources=DEFAULT\n"
			+ "[example.DEFAULT]\nJDBCDriver=org.h2.Driver\nURL=jdbc:h2:mem:example;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '" + script + "'\nUser=sa\nPassword=\n",
			"com.genexus.distributed.TCPAppServer", "${port}");
		// Blocks until the server listens, so the client below can connect.
		server.waitForPort(server.port);
		client = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + server.port, 9, "database", 0);
	}

	@AfterAll
	static void stop()
	{
		server.close();
	}

	@Test
	void serverTimeAndDatabaseUser()
	{
		int handle = client.getNewHandle("example", true);
		// The server clock must be within 60 seconds of the test's clock.
		assertEquals(System.currentTimeMillis(), client.getServerDateTime(handle, "DEFAULT"), 60000);
		assertEquals("SA", client.getDBUser(handle, "DEFAULT"));
	}

	@Test
	void cursorIsReadAcrossBlocks()
	{
		IRemoteServerDataStoreProvider provider = client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", client.getNewHandle("example", true));
		GXParameterPacker parms = new GXParameterPacker();
		parms.writeInt(0);
		parms.writeInt(27);
		// The asserts fix two rows per block here: 27 and 28 in the first block, 29 and 30 in the
		// second, then an empty block.
		GXParameterUnpacker first = new GXParameterUnpacker(provider.execute(parms.toByteArray()));
		assertEquals(27, first.readInt());
		assertEquals("Abe", first.readString());
		assertEquals(28, first.readInt());
		assertEquals("Bea", first.readString());
		assertTrue(first.eof());
		GXParameterUnpacker second = new GXParameterUnpacker(provider.readNext(0));
		assertEquals(29, second.readInt());
		assertEquals("Cal", second.readString());
		assertEquals(30, second.readInt());
		assertEquals(0, provider.readNext(0).length);
	}

	/**
	 * Runs the transaction on a new handle and returns an unpacker over its reply.
	 */
	static GXParameterUnpacker transaction(int mode, int id, String name)
	{
		GXParameterPacker data = new GXParameterPacker();
		data.writeInt(id);
		if (name != null)
			data.writeString(name);
		byte[] bytes = data.toByteArray();
		// The mode byte goes ahead of the packed id and optional name; for example, mode 5 with -7
		// and "Zed" gives 5, then the four int bytes, then the string.
		byte[] parms = new byte[bytes.length + 1];
		parms[0] = (byte) mode;
		System.arraycopy(bytes, 0, parms, 1, bytes.length);
		return new GXParameterUnpacker(client.getRemoteProcedure(TRANSACTION, client.getNewHandle("example", true)).execute_r(parms));
	}

	@Test
	void transactionModesRoundTrip()
	{
		// After mode 5 the customer is found by mode 12, which replies with status 0, an empty
		// message, the id and the name. After mode 6, mode 12 replies with status 1 and "No
		// customer".
		assertEquals(0, transaction(5, -7, "Zed").readInt());
		GXParameterUnpacker found = transaction(12, -7, null);
		assertEquals(0, found.readInt());
		assertEquals("", found.readString());
		assertEquals(-7, found.readInt());
		assertEquals("Zed", found.readString());
		assertEquals(0, transaction(6, -7, "Zed").readInt());
		GXParameterUnpacker missing = transaction(12, -7, null);
		assertEquals(1, missing.readInt());
		assertEquals("No customer", missing.readString());
	}

	@Test
	void sqlErrorReachesTheClient()
	{
		IRemoteServerDataStoreProvider provider = client.getDataStoreProvider(MissingTable.class.getName(), client.getNewHandle("example", true));
		GXParameterPacker parms = new GXParameterPacker();
		parms.writeInt(0);
		// The holder starts non-null, so the assertNull below proves execute completed and
		// returned null while the error text was captured.
		byte[][] result = { new byte[0] };
		String error = ServerProcess.captureError(() -> result[0] = provider.execute(parms.toByteArray()));
		assertTrue(error.contains("MISSING"), error);
		assertNull(result[0]);
	}
}
