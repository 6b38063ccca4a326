package com.genexus.db.driver;

/**
 * How a pooled connection is shared: a read-write connection is available while no handle holds
 * it; a read-only connection counts the handles that read through it.
 */
public class PoolState
{
	/**
	 * Set by ConnectionPool while it holds its lock, when a handle takes or gives back the
	 * connection.
	 */
	boolean rwAvailable;
	int userCount;

	public boolean isRWAvailable()
	{
		return rwAvailable;
	}

	public int getUserCount()
	{
		return userCount;
	}
}
