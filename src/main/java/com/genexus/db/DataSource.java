/*
 * Reads one data source's driver class, user, password and JDBC URL from its configuration
 * section, and hands out connections from a pool built on that URL, loading the driver class first
 * when one is named.
 */
package com.genexus.db;

import com.genexus.db.driver.DataSourceConnectionPool;
import com.genexus.db.driver.GXConnection;
import com.genexus.util.IniFile;

import java.sql.SQLException;

public class DataSource
{
	private String name;
	private String driver;
	private String user;
	private String password;
	private DataSourceConnectionPool connectionPool;

	DataSource(String name, IniFile iniFile, String section)
	{
		this.name = name;
		driver = iniFile.getProperty(section, "JDBCDriver", "");
		user = iniFile.getProperty(section, "User", "");
		password = iniFile.getProperty(section, "Password", "");
		connectionPool = new DataSourceConnectionPool(iniFile.getProperty(section, "URL", ""));
	}

	public String getName()
	{
		return name;
	}

	public DataSourceConnectionPool getConnectionPool()
	{
		return connectionPool;
	}

	/**
	 * A null user connects as the configured one.
	 */
	GXConnection getConnection(int handle, String user, String password, boolean readOnly) throws SQLException
	{
		if (driver.length() > 0)
		{
			try
			{
				Class.forName(driver);
			}
			catch (ClassNotFoundException e)
			{
				throw new SQLException("JDBC driver not found: " + driver);
			}
		}
		// Only a null user takes the configured credentials; an empty user is passed on as given,
		// with its own password.
		if (user == null)
		{
			user = this.user;
			password = this.password;
		}
		// A null password reaches the pool as the empty string.
		return connectionPool.getPool(user, password == null ? "" : password, readOnly).getConnection(handle);
	}
}
