package com.genexus.db.driver;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The connections of one data source and user. A read-write pool gives each handle a connection
 * of its own and takes it back when the handle releases it; a read-only pool shares one
 * connection in auto-commit among all its users.
 */
public class ConnectionPool
{
	/**
	 * Pools are told apart by user, so url and user never change; only the password may be
	 * replaced.
	 */
	private String url;
	private String user;
	private String password;
	private boolean readOnly;
	/**
	 * Holds GXConnection objects; Vector methods lock the vector, and this class adds its own lock
	 * around taking and giving back.
	 */
	private Vector connections = new Vector();

	public ConnectionPool(String url, String user, String password, boolean readOnly)
	{
		this.url = url;
		this.user = user;
		this.password = password;
		this.readOnly = readOnly;
	}

	String getPassword()
	{
		return password;
	}

	void setPassword(String password)
	{
		this.password = password;
	}

	public synchronized GXConnection getConnection(int handle) throws SQLException
	{
		GXConnection connection = null;
		// Stops at the first usable connection, so a read-only pool keeps sharing its first
		// connection and never opens a second.
		for (Enumeration e = connections.elements(); e.hasMoreElements() && connection == null; )
		{
			GXConnection candidate = (GXConnection) e.nextElement();
			if (readOnly || candidate.getPoolState().rwAvailable)
				connection = candidate;
		}
		if (connection == null)
		{
			// Opened only when no connection is usable: every read-write connection is held, or
			// the pool is empty.
			connection = new GXConnection(this, DriverManager.getConnection(url, user, password));
			// Only a read-only connection commits on its own; a read-write one waits for an
			// explicit commit or rollback.
			connection.getJDBCConnection().setAutoCommit(readOnly);
			connection.getJDBCConnection().setReadOnly(readOnly);
			connections.addElement(connection);
		}
		// Marking the connection held before returning keeps the next caller from picking the same
		// read-write connection.
		if (readOnly)
			connection.getPoolState().userCount++;
		else
			connection.assign(handle);
		return connection;
	}

	/**
	 * A read-write connection that can't be rolled back leaves the pool.
	 */
	synchronized void release(GXConnection connection)
	{
		if (readOnly)
		{
			connection.getPoolState().userCount--;
			return;
		}
		try
		{
			// Uncommitted changes are rolled back before the next handle can take the connection.
			connection.getJDBCConnection().rollback();
			connection.setLocked(false);
			connection.assign(-1);
		}
		catch (SQLException e)
		{
			connections.removeElement(connection);
		}
	}

	/**
	 * Null when no connection of this pool has the id.
	 */
	public GXConnection getConnectionById(int id)
	{
		for (Enumeration e = connections.elements(); e.hasMoreElements(); )
		{
			GXConnection connection = (GXConnection) e.nextElement();
			if (connection.getId() == id)
				return connection;
		}
		return null;
	}

	public synchronized void dropConnectionById(int id) throws SQLException
	{
		GXConnection connection = getConnectionById(id);
		if (connection != null)
		{
			// Removed before it is closed, so the pool drops it even if close throws.
			connections.removeElement(connection);
			connection.getJDBCConnection().close();
		}
	}

	public Enumeration getConnections()
	{
		// Walks a copy, so callers may drop connections while enumerating.
		return ((Vector) connections.clone()).elements();
	}
}
