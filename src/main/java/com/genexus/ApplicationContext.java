package com.genexus;

import com.genexus.distributed.ORBClientFactory;

public class ApplicationContext
{
	/**
	 * Created with the class, so getInstance never returns null.
	 */
	private static ApplicationContext instance = new ApplicationContext();

	private boolean applicationServer = false;
	private ErrorManager errorManager = new ConsoleErrorManager();

	public static ApplicationContext getInstance()
	{
		return instance;
	}

	public void setApplicationServer(boolean applicationServer)
	{
		this.applicationServer = applicationServer;
	}

	public boolean isApplicationServer()
	{
		return applicationServer;
	}

	public ErrorManager getErrorManager()
	{
		return errorManager;
	}

	public void setErrorManager(ErrorManager errorManager)
	{
		this.errorManager = errorManager;
	}

	public boolean isMsgsToUI()
	{
		// Messages count as going to the user interface once any error manager other than the
		// console one has been set.
		return !(errorManager instanceof ConsoleErrorManager);
	}

	/**
	 * Reports errors on standard error and never asks for a retry: the error manager of a
	 * program that has no user interface. Like the error box's Quit, it then ends the program.
	 */
	static class ConsoleErrorManager implements ErrorManager
	{
		private boolean ending = false;

		public int runtimeError(int handle, Throwable error, String messageId, String detail, int retryCount)
		{
			System.err.println(messageId + ": " + error.getMessage());
			if (detail != null && detail.length() > 0)
				System.err.println(detail);
			// Disconnecting sends requests that may fail and come back here.
			if (!ending)
			{
				// Set before the cleanup, so a report that comes back during it only prints and
				// returns.
				ending = true;
				ORBClientFactory.disconnectORBs();
				Application.cleanupOnError();
			}
			return 0;
		}

		public void reset()
		{
		}
	}

	/**
	 * The client runtime has no developer menu.
	 */
	public boolean isDeveloperMenu()
	{
		return false;
	}

	/**
	 * Whether a database reorganization is running; the client runtime runs none.
	 */
	public boolean getReorganization()
	{
		return false;
	}
}
