package com.genexus.ui;

/**
 * A grid loader on a thread of its own: the load routine produces one row each time the grid
 * asks for one (next), and waits in between. Run on any other thread it loads everything at
 * once.
 */
public abstract class GXLoadProducer extends GXLoadProducerOnRequest
{
	private Thread thread;
	private int requested;
	private int produced;
	private boolean stopped;

	public synchronized void createThread()
	{
		// Stops the old load and waits for its run to end (run's finally clears thread and
		// notifies) before resetting the counters. The old thread must never count rows for the
		// new load.
		stopThread();
		while (thread != null && thread.isAlive())
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is restored and the wait abandoned, so the new thread may
				// start while the old one still runs.
				Thread.currentThread().interrupt();
				break;
			}
		}
		requested = produced = 0;
		stopped = false;
		eof = false;
		thread = new Thread(this, "grid load");
		// A daemon thread, so an unfinished load does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stopThread()
	{
		stopped = true;
		notifyAll();
	}

	public void run()
	{
		// Only the thread made by createThread takes part in the handshake; any other caller loads
		// everything at once.
		if (Thread.currentThread() != thread)
		{
			super.run();
			return;
		}
		try
		{
			runLoad();
		}
		catch (GXLoadInterruptException e)
		{
		}
		finally
		{
			// On any end, cursors close and eof is set, which releases a next() that is waiting.
			closeCursors();
			synchronized (this)
			{
				eof = true;
				thread = null;
				notifyAll();
			}
		}
	}

	/**
	 * Gives the row just read to the grid once the grid asks for it; throws when the grid
	 * stops loading.
	 */
	public void nextLoad() throws GXLoadInterruptException
	{
		if (Thread.currentThread() != thread)
		{
			loadToBuffer();
			return;
		}
		synchronized (this)
		{
			// A row is produced only after next() has raised requested above produced.
			while (produced >= requested && !stopped)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
					// An interrupt is treated as a stop.
					stopped = true;
				}
			}
			if (stopped)
				throw new GXLoadInterruptException();
		}
		// Reads outside the lock so that next() and stopThread are not blocked during the read.
		loadToBuffer();
		synchronized (this)
		{
			produced++;
			notifyAll();
		}
	}

	/**
	 * Asks for one more row; false when the data has ended.
	 */
	public synchronized boolean next()
	{
		if (eof || thread == null)
			return false;
		requested++;
		notifyAll();
		while (produced < requested && !eof)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
		// False when the load ended before this row was produced.
		return produced >= requested;
	}

	public boolean isLoadInNewThread()
	{
		return true;
	}
}
