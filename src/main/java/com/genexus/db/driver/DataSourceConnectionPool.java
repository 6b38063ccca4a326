package com.genexus.db.driver;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The pools of a data source, read-only and read-write, named by the user they connect as. A
 * password other than the pool's is tried on a connection of its own before the pool takes it.
 */
public class DataSourceConnectionPool
{
	private String url;
	private Hashtable roPools = new Hashtable();
	private Hashtable rwPools = new Hashtable();

	public DataSourceConnectionPool(String url)
	{
		this.url = url;
	}

	/**
	 * The first caller's password is the one the pool is created with; it isn't checked until a
	 * connection opens.
	 */
	public synchronized ConnectionPool getPool(String user, String password, boolean readOnly) throws SQLException
	{
		Hashtable pools = readOnly ? roPools : rwPools;
		ConnectionPool pool = (ConnectionPool) pools.get(user);
		if (pool == null)
		{
			pool = new ConnectionPool(url, user, password, readOnly);
			pools.put(user, pool);
		}
		else if (!pool.getPassword().equals(password))
		{
			// If the new password fails, the exception propagates and the pool keeps its old
			// password.
			DriverManager.getConnection(url, user, password).close();
			pool.setPassword(password);
		}
		return pool;
	}

	public Enumeration getROPools()
	{
		// The keys are user names; getROConnectionPool turns one back into its pool.
		return roPools.keys();
	}

	public Enumeration getRWPools()
	{
		return rwPools.keys();
	}

	public ConnectionPool getROConnectionPool(String name)
	{
		return (ConnectionPool) roPools.get(name);
	}

	public ConnectionPool getRWConnectionPool(String name)
	{
		return (ConnectionPool) rwPools.get(name);
	}
}
