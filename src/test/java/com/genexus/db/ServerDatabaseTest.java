/*
 * Runs the in-process application server against an in-memory H2 database, filled from the example
 * customer script and configured through a temporary settings file. The tests check several
 * behaviours. Commits and rollbacks on one handle show in reads made on other handles.
 * Disconnecting with uncommitted work frees the pooled connection and drops that work. A cached
 * cursor keeps returning old rows, with counted statistics, until the cache is restarted.
 * Database-layer errors surface as GXDBException or GXRuntimeException.
 */
package com.genexus.db;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.GXDBException;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.GXRuntimeException;
import com.genexus.db.driver.ConnectionPool;
import com.genexus.db.driver.GXConnection;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.util.IniFile;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.Enumeration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerDatabaseTest
{
	static final String STORE = "com.genexus.examples.db.CustomerDataStore";
	static GXApplicationServer server = new GXApplicationServer((byte) 9);

	@BeforeAll
	static void configure() throws Exception
	{
		File cfg = File.createTempFile("server", ".cfg");
		cfg.deleteOnExit();
		// Sets up namespace example with data source DEFAULT. DB_CLOSE_DELAY=-1 keeps the H2
		// database alive between connections, and INIT runs the customer script on connect.
		Files.writeString(cfg.toPath(), "[Server]\nNamespaces=example\n[example]\nDataSources=DEFAULT\n[example.DEFAULT]\n"
			+ "URL=jdbc:h2:mem:local;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'examples/com/genexus/examples/db/customers.sql'\nUser=sa\n");
		// Namespaces are built from the file before the first handle asks for namespace example.
		Namespace.createNamespaces(new IniFile(cfg.getPath()));
		// The first connection creates the in-memory database with its user and password.
		assertEquals("SA", server.getDBUser(handle(), "DEFAULT"));
	}

	static int handle()
	{
		// Every call yields a fresh handle, so each read and each test works on connection state
		// of its own.
		return server.getNewHandle("example", 9, "127.0.0.1", false);
	}

	/** Runs a cursor of the example data store on a handle of its own; the rows' first columns, as text. */
	static String read(int cursor, int id) throws Exception
	{
		int handle = handle();
		GXParameterPacker parms = new GXParameterPacker();
		parms.writeInt(cursor);
		parms.writeInt(id);
		RemoteDataStoreProviderSkel provider = server.getDataStoreProvider(STORE, handle);
		StringBuilder rows = new StringBuilder();
		// execute returns the first block and readNext each further one; an empty block ends the
		// loop. Cursor 0 rows are an int id plus a name, giving text such as "41Kept "; other
		// cursors give one string per row.
		for (byte[] block = provider.execute(parms.toByteArray()); block.length > 0; block = provider.readNext(cursor))
		{
			GXParameterUnpacker up = new GXParameterUnpacker(block);
			while (!up.eof())
				rows.append(cursor == 0 ? up.readInt() + up.readString() + " " : up.readString());
		}
		server.disconnect(handle);
		return rows.toString();
	}

	static void update(int handle, String sql, String name, int id) throws Exception
	{
		// The write goes through JDBC on the handle's own connection, outside the data store. The
		// asserts rely on it staying invisible to other handles until server.commit.
		PreparedStatement statement = DBConnectionManager.getInstance().getConnection(handle, "DEFAULT", false).getJDBCConnection().prepareStatement(sql);
		statement.setString(1, name);
		statement.setInt(2, id);
		statement.executeUpdate();
		statement.close();
	}

	@Test
	void commitAndRollbackAreSeenInTheData() throws Exception
	{
		int handle = handle();
		server.connect(handle, "DEFAULT");
		update(handle, "INSERT INTO CUSTOMER (NAME, ID) VALUES (?, ?)", "Temp", 40);
		// Expected strings show cursor 0 returning rows from id 40 upward: the uncommitted and
		// then rolled-back row 40 is absent, while committed row 41 is present.
		assertEquals("", read(0, 40));
		server.rollback(handle, "DEFAULT");
		update(handle, "INSERT INTO CUSTOMER (NAME, ID) VALUES (?, ?)", "Kept", 41);
		server.commit(handle, "DEFAULT");
		assertEquals("41Kept ", read(0, 40));

		ConnectionPool pool = Namespace.getNamespace("example").getDataSource("DEFAULT").getConnectionPool().getRWConnectionPool("sa");
		GXConnection connection = (GXConnection) pool.getConnections().nextElement();
		// The pool's first connection is the one bound to this handle.
		assertEquals(handle, connection.getHandle());
		update(handle, "INSERT INTO CUSTOMER (NAME, ID) VALUES (?, ?)", "Lost", 42);
		// After an uncommitted write, the connection is locked to the handle.
		assertTrue(connection.getLocked());
		server.disconnect(handle);
		// Disconnect returns the connection to the pool with assign time 0. Row 42, written but
		// never committed, does not appear in the later read.
		assertTrue(connection.getPoolState().isRWAvailable());
		assertEquals(0, connection.getAssignTime());
		assertEquals("41Kept ", read(0, 40));
	}

	@Test
	void cachedCursorIsServedFromTheCacheAndCounted() throws Exception
	{
		// Restarting the cache first makes the statistics below start from zero.
		ResultCache.restartCache();
		String sentence = "SELECT NAME FROM CUSTOMER WHERE ID = ?";
		assertEquals("Ann", read(1, 1));
		int handle = handle();
		update(handle, "UPDATE CUSTOMER SET NAME = ? WHERE ID = ?", "Anna", 1);
		server.commit(handle, "DEFAULT");
		server.disconnect(handle);
		// Even after the committed rename, cursor 1 still gives "Ann", so this second read came
		// from the cache.
		assertEquals("Ann", read(1, 1));

		ResultCache cache = ResultCache.getInstance();
		// Two executions of the sentence are counted: one answered from the cache, one fully
		// loaded. The TTL is 60.
		assertEquals(2, cache.getStatsHits(sentence));
		assertEquals(1, cache.getStatsHitsCached(sentence));
		assertEquals(1, cache.getStatsFullLoaded(sentence));
		assertEquals(60, cache.getStatsTTL(sentence));
		assertTrue(cache.getStatsCacheSize(sentence) > 0);

		ResultCache.restartCache();
		// Only after a restart is the new name read from the database.
		assertEquals("Anna", read(1, 1));
	}

	@Test
	void errorsOfTheDatabaseLayer() throws Exception
	{
		int handle = handle();
		GXDBException unknown = assertThrows(GXDBException.class, () -> server.getDBUser(handle, "NONE"));
		assertTrue(unknown.getMessage().contains("Unknown data source NONE"), unknown.getMessage());
		// A wrong password is rejected, while the configured user's empty password is accepted.
		assertThrows(GXDBException.class, () -> server.connect(handle, "DEFAULT", "sa", "wrong"));
		server.connect(handle, "DEFAULT", "sa", "");
		// readNext on a provider with no executed cursor throws GXRuntimeException.
		assertThrows(GXRuntimeException.class, () -> server.getDataStoreProvider(STORE, handle).readNext(0));
		server.disconnect(handle);
	}
}
