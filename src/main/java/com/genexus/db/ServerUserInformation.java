package com.genexus.db;

import com.genexus.distributed.IRemoteProcedureWrapper;

import java.util.Enumeration;
import java.util.Hashtable;

public class ServerUserInformation extends UserInformation
{
	private boolean autoDisconnect;
	private String serverUserId;
	private Hashtable objects = new Hashtable();

	public ServerUserInformation(int handle, Namespace namespace)
	{
		super(handle, namespace);
	}

	public void setProtocol(byte protocol)
	{
		this.protocol = protocol;
	}

	public void setIP(String ip)
	{
		this.ip = ip;
	}

	public void setAutoDisconnect(boolean autoDisconnect)
	{
		this.autoDisconnect = autoDisconnect;
	}

	public void setServerUserId(String serverUserId)
	{
		this.serverUserId = serverUserId;
	}

	/**
	 * The remote procedures and data store providers the server keeps for the handle between
	 * requests, by name.
	 */
	public Hashtable getObjects()
	{
		return objects;
	}

	/**
	 * Releases the kept procedures and closes the cursors of the kept providers.
	 */
	void releaseObjects()
	{
		for (Enumeration e = objects.elements(); e.hasMoreElements(); )
		{
			Object object = e.nextElement();
			// Every kept object that is not a provider must be an IRemoteProcedureWrapper, or the
			// cast throws.
			if (object instanceof RemoteDataStoreProviderSkel)
				((RemoteDataStoreProviderSkel) object).release();
			else
				((IRemoteProcedureWrapper) object).release();
		}
		objects.clear();
	}
}
