package com.genexus.db;

public class ServerUserInformation extends UserInformation
{
	private boolean autoDisconnect;
	private String serverUserId;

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
}
