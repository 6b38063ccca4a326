package com.genexus.distributed;

/**
 * A handle that a client holds on an application server. When the server may drop idle handles
 * (autoDisconnect), a thread sends a keep-alive after each timeout seconds without a request.
 */
public class ConnectedClient implements Runnable
{
	private ORBClient orb;
	private int handle;
	private long timeout;
	private volatile long timestamp = System.currentTimeMillis();
	private volatile boolean active = true;
	private Thread thread;

	public ConnectedClient(ORBClient orb, int handle, int timeout, boolean autoDisconnect)
	{
		this.orb = orb;
		this.handle = handle;
		// Seconds to milliseconds in long arithmetic; e.g. 60 becomes 60000.
		this.timeout = timeout * 1000L;
		if (autoDisconnect && timeout > 0)
		{
			thread = new Thread(this, "KeepAlive " + handle);
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void updateTimestamp()
	{
		timestamp = System.currentTimeMillis();
	}

	public void cleanup()
	{
		active = false;
		if (thread != null)
			thread.interrupt();
	}

	public void run()
	{
		while (active)
		{
			try
			{
				// Sleeps only the rest of the timeout, so a keep-alive follows the last request by
				// about one timeout.
				long idle = System.currentTimeMillis() - timestamp;
				if (idle < timeout)
				{
					Thread.sleep(timeout - idle);
					continue;
				}
				orb.keepAlive(handle);
				updateTimestamp();
			}
			catch (InterruptedException e)
			{
			}
			catch (Exception e)
			{
				ApplicationServerLog.printLog("Keep-alive of handle " + handle + " failed: " + e.getMessage());
				// A failed keep-alive is retried after a full timeout, not at once.
				updateTimestamp();
			}
		}
	}
}
