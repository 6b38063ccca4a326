package com.genexus.db.driver;

import java.sql.Connection;

public class GXConnection
{
	/**
	 * Ids start at 1 and are unique across every pool of the process.
	 */
	private static int lastId = 0;

	private int id;
	private Connection connection;
	private ConnectionPool pool;
	/**
	 * Starts with rwAvailable false and userCount 0; getConnection sets one of them at once.
	 */
	private PoolState poolState = new PoolState();
	private int handle = -1;
	private long assignTime;
	private boolean locked;
	/**
	 * Changed only under this object's lock, so cursors opened and closed from several threads add
	 * up.
	 */
	private int openCursors;

	GXConnection(ConnectionPool pool, Connection connection)
	{
		synchronized (GXConnection.class)
		{
			id = ++lastId;
		}
		this.pool = pool;
		this.connection = connection;
	}

	public int getId()
	{
		return id;
	}

	public Connection getJDBCConnection()
	{
		return connection;
	}

	public PoolState getPoolState()
	{
		return poolState;
	}

	/**
	 * The handle that holds this read-write connection, -1 when none does.
	 */
	public int getHandle()
	{
		return handle;
	}

	/**
	 * When the handle took this read-write connection, 0 when none holds it.
	 */
	public long getAssignTime()
	{
		return assignTime;
	}

	/**
	 * True while the connection may hold changes that are neither committed nor rolled back.
	 */
	public boolean getLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public int getOpenCursors()
	{
		return openCursors;
	}

	public synchronized void cursorOpened()
	{
		openCursors++;
	}

	public synchronized void cursorClosed()
	{
		openCursors--;
	}

	/**
	 * A handle of -1 gives the connection back: e.g. assign(7) stamps the current time and marks
	 * it held; assign(-1) sets the time to 0 and marks it available.
	 */
	void assign(int handle)
	{
		this.handle = handle;
		assignTime = handle == -1 ? 0 : System.currentTimeMillis();
		poolState.rwAvailable = handle == -1;
	}

	/**
	 * Gives the connection back to its pool; a read-write one is rolled back first.
	 */
	public void release()
	{
		// A read-only connection's release only lowers its user count.
		pool.release(this);
	}
}
