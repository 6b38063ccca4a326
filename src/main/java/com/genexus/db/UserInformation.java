/*
 * Holds one handle's state: its namespace, client address and protocol, connection and
 * last-activity times, named string properties kept in insertion order, and a locale created on
 * first use with defaults. It also holds the handle's read-write and read-only connections per
 * data source, which DBConnectionManager fills and releases.
 */
package com.genexus.db;

import com.genexus.LocalUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * What the runtime keeps for one handle: its namespace, properties, locale and connection
 * data.
 */
public class UserInformation
{
	protected int handle;
	protected Namespace namespace;
	protected String ip = "";
	protected byte protocol;
	protected long connectionTime = System.currentTimeMillis();
	/**
	 * Starts equal to connectionTime; updateTimestamp moves it to the current time.
	 */
	protected long timestamp = connectionTime;
	private Hashtable properties = new Hashtable();
	private Vector propertyNames = new Vector();
	private LocalUtil localUtil;
	Hashtable rwConnections = new Hashtable();
	Hashtable roConnections = new Hashtable();

	public UserInformation(int handle, Namespace namespace)
	{
		this.handle = handle;
		this.namespace = namespace;
	}

	public int getHandle()
	{
		return handle;
	}

	public Namespace getNamespace()
	{
		return namespace;
	}

	public synchronized void setProperty(String key, String value)
	{
		// Only a new key is appended to the name list, so setting a key again keeps its first
		// position and adds no duplicate.
		if (!properties.containsKey(key))
			propertyNames.addElement(key);
		properties.put(key, value);
	}

	public String getProperty(String key)
	{
		return (String) properties.get(key);
	}

	public Enumeration getProperties()
	{
		// Enumerates a copy, so properties set during the enumeration don't disturb it.
		return ((Vector) propertyNames.clone()).elements();
	}

	public void setLocalUtil(char decimalPoint, String dateFormat, String timeFormat, int firstYear2K, String language)
	{
		localUtil = new LocalUtil(decimalPoint, dateFormat, timeFormat, firstYear2K, language);
	}

	public synchronized LocalUtil getLocalUtil()
	{
		if (localUtil == null)
			localUtil = new LocalUtil('.', "MDY", "24", 40, "eng");
		return localUtil;
	}

	public String getIP()
	{
		return ip;
	}

	public int getProtocol()
	{
		return protocol;
	}

	public long getConnectionTime()
	{
		return connectionTime;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void updateTimestamp()
	{
		timestamp = System.currentTimeMillis();
	}
}
