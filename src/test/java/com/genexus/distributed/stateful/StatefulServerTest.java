/*
 * Runs TCPAppServer in a JVM of its own with HttpStatefulEnabled, remote administration on a
 * second free port, and two in-memory H2 sources: DS, empty, and DEFAULT, loaded from
 * customers.sql. Tests keep handles across requests and write and read DS through SqlProcedure and
 * NumbersHelper. Client kinds 9 and 10 are each refused by the server of the other protocol. Admin
 * commands list, count and drop clients and count open cursors. All tests share one server, so
 * admin counts include handles other tests left connected, and adminCommandsReadAndDropClients
 * compares with a count it reads itself.
 */
package com.genexus.distributed.stateful;

import static com.genexus.distributed.ServerProcess.*;
import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.Cursor;
import com.genexus.db.DBConnectionManager;
import com.genexus.db.IRemoteDataStoreHelper;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.AdminConstants;
import com.genexus.distributed.IORBClient;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.distributed.ServerProcess;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatefulServerTest
{
	/**
	 * ${admin} is replaced in start(), since ServerProcess only fills ${port} and ${classes}.
	 */
	static final String CFG = "[Server]\nHttpStatefulEnabled=1\nRemoteAdminEnabled=1\nRemoteAdminPort=${admin}\nNamespaces=example\n[example]\nClassPath=${classes}\nDataSources=DS,DEFAULT\n[example.DS]\nURL=jdbc:h2:mem:stateful;DB_CLOSE_DELAY=-1\n"
		+ "[example.DEFAULT]\nUser=sa\nURL=jdbc:h2:mem:customers;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '" + new File("examples/com/genexus/examples/db/customers.sql").getAbsolutePath() + "'\n";
	static final String PROCEDURE = "com.genexus.examples.ExampleProcedure";
	static ServerProcess server;
	static int adminPort;
	static String url;

	@BeforeAll
	static void start() throws Exception
	{
		adminPort = ServerProcess.freePort();
		server = new ServerProcess(CFG.replace("${admin}", "" + adminPort), "com.genexus.distributed.TCPAppServer", "${port}");
		server.waitForPort(server.port);
		// Both listeners must accept connections before any test uses them.
		server.waitForPort(adminPort);
		url = "tcp://127.0.0.1:" + server.port;
	}

	@AfterAll
	static void stop()
	{
		server.close();
	}

	static String run(IRemoteProcedureWrapper procedure, String name)
	{
		byte[] result = procedure.execute_r(pack(name));
		// A failed call answers null, as in the invalid-handle check, so null is passed through
		// instead of unpacked.
		return result == null ? null : new GXParameterUnpacker(result).readString();
	}

	static DataInputStream admin(int command, Object... args) throws Exception
	{
		return ServerProcess.admin(adminPort, command, args);
	}

	@Test
	void procedureKeepsItsHandleBetweenRequests() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(url, 10, "procedure", 0);
		int handle = client.getNewHandle("example", false);
		client.setProperties(handle, pack("Greeting", "Hi"));
		assertEquals("Hi", client.getProperty(handle, "Greeting"));
		// A property never set answers null.
		assertNull(client.getProperty(handle, "Missing"));
		IRemoteProcedureWrapper procedure = client.getRemoteProcedure(PROCEDURE, handle);
		assertEquals("Hi, ANN", run(procedure, "ann"));
		assertEquals("Hi, BOB", run(procedure, "bob"));
		procedure.release();
		client.disconnect(handle);
		// After disconnect the handle is unknown to the server, and the reported error names its
		// number.
		String error = captureError(() -> assertNull(run(client.getRemoteProcedure(PROCEDURE, handle), "x")));
		assertTrue(error.contains("Invalid handle " + handle), error);
	}

	/** Runs the SQL it gets on the handle's read-write connection. */
	public static class SqlProcedure implements IRemoteProcedureWrapper
	{
		private int handle;

		public SqlProcedure(int handle)
		{
			this.handle = handle;
		}

		public byte[] execute_r(byte[] parms)
		{
			try
			{
				// The connection is looked up by the handle on each call, and the SQL is the
				// single packed string parameter.
				DBConnectionManager.getInstance().getConnection(handle, "DS", false).getJDBCConnection().createStatement()
					.executeUpdate(new GXParameterUnpacker(parms).readString());
				return pack("done");
			}
			catch (Exception e)
			{
				// Wrapped unchecked, because execute_r declares no checked exception.
				throw new RuntimeException(e);
			}
		}

		public void release()
		{
		}
	}

	public static class NumbersHelper implements IRemoteDataStoreHelper
	{
		public String getDataSourceName()
		{
			return "DS";
		}

		public Cursor[] getCursors()
		{
			// Selects the N values greater than the one parameter, in ascending order.
			return new Cursor[] { new Cursor("SELECT N FROM T WHERE N > ? ORDER BY N", "I", "I", 2) };
		}
	}

	@Test
	void cursorReadsBlocksOfCommittedRowsOnly() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(url, 10, "database", 0);
		int writer = client.getNewHandle("example", false);
		IRemoteProcedureWrapper sql = client.getRemoteProcedure(SqlProcedure.class.getName(), writer);
		run(sql, "CREATE TABLE T(N INT)");
		// Rows 1 to 4 are committed; row 5 is rolled back below, so no reader ever sees it.
		run(sql, "INSERT INTO T VALUES (1), (2), (3), (4)");
		client.commit(writer, "DS");
		run(sql, "INSERT INTO T VALUES (5)");
		client.rollback(writer, "DS");

		// A second handle, so the rows are read outside the writer's session and only committed
		// data shows.
		int reader = client.getNewHandle("example", false);
		IRemoteServerDataStoreProvider provider = client.getDataStoreProvider(NumbersHelper.class.getName(), reader);
		GXParameterPacker parms = new GXParameterPacker();
		parms.writeInt(0);
		// Cursor 0 with parameter 1 selects N > 1, that is 2, 3 and 4; the first block holds 2 and
		// 3, and readNext(0) then yields 4 and finally an empty array.
		parms.writeInt(1);
		GXParameterUnpacker block = new GXParameterUnpacker(provider.execute(parms.toByteArray()));
		assertEquals(2, block.readInt());
		assertEquals(3, block.readInt());
		assertTrue(block.eof());
		assertEquals(4, new GXParameterUnpacker(provider.readNext(0)).readInt());
		assertEquals(0, provider.readNext(0).length);
		provider.close(0);
		provider.release();
		// After release the server no longer knows the provider, even for a cursor number it used.
		String error = captureError(() -> provider.readNext(0));
		assertTrue(error.contains("Unknown data store provider"), error);
	}

	@Test
	void clientsOfTheOtherProtocolAreRefused() throws Exception
	{
		// The stateless client kind 9 is refused by this stateful server.
		IORBClient stateless = ORBClientFactory.getORBClient(url, 9, "mismatch", 0);
		String error = captureError(() -> stateless.getNewHandle("example", true));
		assertTrue(error.contains("Server is using Stateful protocol"), error);
		try (ServerProcess other = new ServerProcess("[Server]\nHttpStatelessEnabled=1\nNamespaces=example\n", "com.genexus.distributed.TCPAppServer", "${port}"))
		{
			other.waitForPort(other.port);
			IORBClient stateful = ORBClientFactory.getORBClient("tcp://127.0.0.1:" + other.port, 10, "mismatch", 0);
			int[] handle = new int[1];
			error = captureError(() -> handle[0] = stateful.getNewHandle("example", true));
			assertTrue(error.contains("Server is using Stateless protocol"), error);
			// A refused handle request answers -1.
			assertEquals(-1, handle[0]);
		}
	}

	@Test
	void adminCommandsReadAndDropClients() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(url, 10, "admin", 0);
		int handle = client.getNewHandle("example", false);
		DataInputStream in = admin(AdminConstants.NAMESPACES);
		assertEquals("example", in.readUTF());
		// NAMESPACES answers each name, then the LIST_END marker.
		assertEquals(AdminConstants.LIST_END, in.readUTF());
		// Other tests may still hold handles, so the count is read rather than assumed; this
		// test's handle makes it at least 1.
		int clients = admin(AdminConstants.CLIENT_COUNT).readInt();
		assertTrue(clients >= 1);
		assertEquals("127.0.0.1", admin(AdminConstants.USER_IP, handle).readUTF());
		// read() waits for the admin connection to end, so the drop is done before the count is
		// read again.
		admin(AdminConstants.USER_DROP, handle).read();
		assertEquals(clients - 1, admin(AdminConstants.CLIENT_COUNT).readInt());
		String error = captureError(() -> run(client.getRemoteProcedure(PROCEDURE, handle), "x"));
		assertTrue(error.contains("Invalid handle"), error);
		client.getNewHandle("example", false);
		admin(AdminConstants.RESTART).read();
		// RESTART drops every client, including the handle opened just before.
		assertEquals(0, admin(AdminConstants.CLIENT_COUNT).readInt());
	}

	@Test
	void failingAdminCommandClosesItsSocketAndTheListenerGoesOn() throws Exception
	{
		// No handle 999999 exists, so the server closes the admin socket without a reply and
		// readUTF hits end of stream; the next command shows the listener still answers.
		assertThrows(EOFException.class, () -> admin(AdminConstants.USER_IP, 999999).readUTF());
		assertEquals("example", admin(AdminConstants.NAMESPACES).readUTF());
	}

	/** The open cursors of the read-only connections of the customer database, as the admin counts them. */
	static int openCursors() throws Exception
	{
		int open = 0;
		DataInputStream ids = admin(AdminConstants.RO_POOL_CONNECTIONS, "example", "DEFAULT", "sa");
		// RO_POOL_CONNECTIONS answers connection ids ending with -1; the open cursors of each id
		// are summed.
		for (int id = ids.readInt(); id != -1; id = ids.readInt())
			open += admin(AdminConstants.RO_CONNECTION_OPEN_CURSORS, "example", "DEFAULT", "sa", id).readInt();
		return open;
	}

	@Test
	void releaseDisconnectAndDropCloseTheHandlesCursors() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(url, 10, "cursors", 0);
		int handle = client.getNewHandle("example", false);
		IRemoteServerDataStoreProvider released = client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle);
		released.execute(pack(0, 1));
		// Executing the provider leaves one cursor open on a read-only DEFAULT connection; release
		// closes it.
		assertEquals(1, openCursors());
		released.release();
		assertEquals(0, openCursors());
		client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle).execute(pack(0, 1));
		assertEquals(1, openCursors());
		// Disconnecting the handle closes a cursor whose provider was never released.
		client.disconnect(handle);
		assertEquals(0, openCursors());
		int dropped = client.getNewHandle("example", false);
		client.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", dropped).execute(pack(0, 1));
		// Dropping the handle from the admin side also closes its cursor.
		admin(AdminConstants.USER_DROP, dropped).read();
		assertEquals(0, openCursors());
	}

	/** The customer transaction's answer to a get by key: AnyError|errorMsg|id|name. */
	static String get(IRemoteProcedureWrapper transaction, int id)
	{
		byte[] key = pack(id);
		byte[] parms = new byte[key.length + 1];
		// The packed key is shifted one byte to the right, and a leading byte is set ahead of it.
		parms[0] = 12;
		System.arraycopy(key, 0, parms, 1, key.length);
		GXParameterUnpacker out = new GXParameterUnpacker(transaction.execute_r(parms));
		// Fields are read in the order int, string, int, string; customer 2 gives "0||2|Bob".
		return out.readInt() + "|" + out.readString() + "|" + out.readInt() + "|" + out.readString();
	}

	@Test
	void keptTransactionForgetsTheLastCustomerAndItsCallsKeepTheHandleActive() throws Exception
	{
		IORBClient client = ORBClientFactory.getORBClient(url, 10, "transaction", 0);
		int handle = client.getNewHandle("example", false);
		IRemoteProcedureWrapper transaction = client.getRemoteProcedure("com.genexus.examples.db.CustomerTransaction", handle);
		assertEquals("0||2|Bob", get(transaction, 2));
		// The handle stays idle for a second before the next call.
		Thread.sleep(1000);
		// For an unknown key the error flag is 1 and the name is empty, not Bob's, so nothing from
		// the previous get carries over.
		assertEquals("1|No customer|999|", get(transaction, 999));
		// Below 500 ms after the one-second sleep, so the call through the kept transaction
		// counted as activity on the handle.
		assertTrue(admin(AdminConstants.USER_ELAPSED_TIME, handle).readLong() < 500);
		client.disconnect(handle);
	}
}
