package com.genexus.db;

import com.genexus.ModelContext;
import com.genexus.db.driver.GXConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the handles of a program and the information of each. The application server's
 * instance is the ServerConnectionManager; a client keeps one of its own.
 */
public class DBConnectionManager
{
	private Hashtable users = new Hashtable();
	private int lastHandle = 0;

	public static DBConnectionManager getInstance()
	{
		return ServerConnectionManager.getInstance();
	}

	public static DBConnectionManager getInstance(ModelContext context)
	{
		return getInstance();
	}

	protected UserInformation newUserInformation(int handle, Namespace namespace)
	{
		return new UserInformation(handle, namespace);
	}

	public synchronized UserInformation createUserInformation(Namespace namespace)
	{
		// Handles start at 1 and only grow, so a removed handle is not handed out again by this
		// manager.
		UserInformation ui = newUserInformation(++lastHandle, namespace);
		users.put(new Integer(ui.getHandle()), ui);
		return ui;
	}

	public UserInformation getUserInformation(int handle)
	{
		// An unknown or disconnected handle throws instead of returning null.
		UserInformation ui = (UserInformation) users.get(new Integer(handle));
		if (ui == null)
			throw new InternalError("Invalid handle " + handle);
		return ui;
	}

	protected UserInformation removeUserInformation(int handle)
	{
		return (UserInformation) users.remove(new Integer(handle));
	}

	/**
	 * The lowest handle in use; when there is none, a handle with no namespace is made for it.
	 */
	public synchronized int getFirstHandle()
	{
		int first = -1;
		for (Enumeration e = users.keys(); e.hasMoreElements(); )
		{
			int handle = ((Integer) e.nextElement()).intValue();
			if (first == -1 || handle < first)
				first = handle;
		}
		// The handle made here has no namespace, so asking it for a connection fails with "Unknown
		// data source".
		return first == -1 ? createUserInformation(null).getHandle() : first;
	}

	public int getClientHandle(int handle)
	{
		return getUserInformation(handle).getHandle();
	}

	public Enumeration getServerConnections()
	{
		return users.elements();
	}

	public void connect(int handle, String dataSource) throws SQLException
	{
		connect(handle, dataSource, null, null);
	}

	/**
	 * Gives the handle a read-write connection to the data source, as the user or, when user is
	 * null, as the data source's configured one. Disconnecting rolls it back and returns it to
	 * its pool.
	 */
	public void connect(int handle, String dataSource, String user, String password) throws SQLException
	{
		UserInformation ui = getUserInformation(handle);
		// The previous connection is released first, so a handle holds at most one read-write
		// connection per data source.
		GXConnection old = (GXConnection) ui.rwConnections.remove(dataSource);
		if (old != null)
			old.release();
		ui.rwConnections.put(dataSource, getDataSource(ui, dataSource).getConnection(handle, user, password, false));
	}

	/**
	 * The handle's read-write connection to the data source, connected on first use. To read,
	 * a handle with none gets the data source's shared read-only connection instead.
	 */
	public GXConnection getConnection(int handle, String dataSource, boolean readOnly) throws SQLException
	{
		UserInformation ui = getUserInformation(handle);
		GXConnection connection = (GXConnection) ui.rwConnections.get(dataSource);
		// Reads go through the handle's read-write connection when it has one, so they see its
		// uncommitted changes.
		if (connection == null && readOnly)
		{
			connection = (GXConnection) ui.roConnections.get(dataSource);
			if (connection == null)
			{
				connection = getDataSource(ui, dataSource).getConnection(handle, null, null, true);
				ui.roConnections.put(dataSource, connection);
			}
			return connection;
		}
		if (connection == null)
		{
			connect(handle, dataSource);
			connection = (GXConnection) ui.rwConnections.get(dataSource);
		}
		// Stays locked until commit or rollback unlocks it in endTransaction.
		if (!readOnly)
			connection.setLocked(true);
		return connection;
	}

	public void commit(ModelContext context, int handle, String dataSource) throws SQLException
	{
		endTransaction(handle, dataSource, true);
	}

	public void rollback(ModelContext context, int handle, String dataSource) throws SQLException
	{
		endTransaction(handle, dataSource, false);
	}

	private void endTransaction(int handle, String dataSource, boolean commit) throws SQLException
	{
		GXConnection connection = (GXConnection) getUserInformation(handle).rwConnections.get(dataSource);
		// With no read-write connection there is nothing to end; read-only connections are never
		// committed or rolled back.
		if (connection == null)
			return;
		if (commit)
			connection.getJDBCConnection().commit();
		else
			connection.getJDBCConnection().rollback();
		connection.setLocked(false);
	}

	public String getUserName(ModelContext context, int handle, String dataSource) throws SQLException
	{
		return getConnection(handle, dataSource, true).getJDBCConnection().getMetaData().getUserName();
	}

	public Date getServerDateTime(ModelContext context, int handle, String dataSource) throws SQLException
	{
		Statement statement = getConnection(handle, dataSource, true).getJDBCConnection().createStatement();
		try
		{
			ResultSet resultSet = statement.executeQuery("SELECT CURRENT_TIMESTAMP");
			resultSet.next();
			return resultSet.getTimestamp(1);
		}
		finally
		{
			// Closing the statement also closes its result set.
			statement.close();
		}
	}

	protected void releaseConnections(UserInformation ui)
	{
		releaseAll(ui.rwConnections);
		releaseAll(ui.roConnections);
	}

	private void releaseAll(Hashtable connections)
	{
		for (Enumeration e = connections.elements(); e.hasMoreElements(); )
			((GXConnection) e.nextElement()).release();
		// Cleared after releasing, so a later call does not release the same connections again.
		connections.clear();
	}

	private DataSource getDataSource(UserInformation ui, String name) throws SQLException
	{
		// A handle with no namespace has no data sources.
		DataSource dataSource = ui.getNamespace() == null ? null : ui.getNamespace().getDataSource(name);
		if (dataSource == null)
			throw new SQLException("Unknown data source " + name);
		return dataSource;
	}
}
