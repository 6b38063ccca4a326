package com.genexus.distributed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps a table of connected clients keyed by handle, each entry a ConnectedClient built with the
 * current timeout and its auto-disconnect flag. Adding, removing and disconnecting all clients are
 * serialized on objectLock.
 */
public abstract class ORBClient implements IORBClient
{
	private Hashtable clients = new Hashtable();
	private int timeout;
	private Object objectLock = new Object();

	
	public ORBClient()
	{
	}


	/**
	 * Affects only clients added afterwards, because the value is copied into each ConnectedClient
	 * at creation.
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	protected void addClient(int handle, boolean autoDisconnect)
	{
		synchronized(objectLock)
		{
			clients.put(new Integer(handle), new ConnectedClient(this, handle, timeout, autoDisconnect));
		}
	}

	protected void removeClient(int handle)
	{
		synchronized(objectLock)
		{
			// The handle must be registered, because cleanup is called on the entry looked up for
			// it.
			getClientInfo(handle).cleanup();
			clients.remove(new Integer(handle));
		}
	}

	protected void updateTimestamp(int handle)
	{
		getClientInfo(handle).updateTimestamp();
	}

	protected ConnectedClient getClientInfo(int handle)
	{
		return (ConnectedClient)clients.get(new Integer(handle));
	}

	public void disconnectClients()
	{
		// Java monitors are reentrant, so a disconnect that calls removeClient on this thread can
		// take objectLock again without blocking.
		synchronized(objectLock)
		{
			Enumeration e = clients.keys();
			while (e.hasMoreElements())
				this.disconnect(((Integer)e.nextElement()).intValue());
		}
	}
}
