/*
 * The server's single connection manager: its handles carry ServerUserInformation, keepAlive
 * refreshes a handle's timestamp, and disconnect drops the handle with all it holds.
 */
package com.genexus.db;

public class ServerConnectionManager extends DBConnectionManager
{
	private static ServerConnectionManager instance = new ServerConnectionManager();

	public static ServerConnectionManager getInstance()
	{
		return instance;
	}

	protected UserInformation newUserInformation(int handle, Namespace namespace)
	{
		return new ServerUserInformation(handle, namespace);
	}

	public void keepAlive(int handle)
	{
		getUserInformation(handle).updateTimestamp();
	}

	public void disconnect(int handle)
	{
		UserInformation ui = removeUserInformation(handle);
		// Kept objects are released before the connections, so their cursors close while the
		// connection is still held.
		if (ui != null)
		{
			((ServerUserInformation) ui).releaseObjects();
			releaseConnections(ui);
		}
	}
}
