/*
 * Shows a runtime error to the user in a modal message and reports how the caller should go on.
 * runtimeError sets the static running flag and waits one second. It then builds a DialogThread
 * and calls its run method directly, so the dialog runs on the caller's thread and the result is
 * ready when run returns. DialogThread picks a connection handle, builds a localized title,
 * message and detail text, and shows them through wmsg. If the dialog answers with exit code 2,
 * the ORBs are disconnected and the application is cleaned up.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.ErrorManager;
import com.genexus.GXDBException;
import com.genexus.PrivateUtilities;
import com.genexus.distributed.ORBClientFactory;

import java.sql.SQLException;

public class GUIErrorManager implements ErrorManager
{
	final String ls = System.getProperty("line.separator");
	
	// Set while an error dialog is being shown; not synchronized.
	public static boolean running = false;

	public void reset()
	{	}

	public int runtimeError(int handle, Throwable e, String msgId, String detail, int retryCount)
	{
		running = true;

		// Short pause before showing the error dialog
		try
		{
			Thread.sleep(1000);
		}
		catch (Exception ex)
		{
		}

		DialogThread t = new DialogThread(handle, e, msgId, detail, retryCount);
		// run is called directly instead of start, so no new thread begins and returnValue is
		// already set when the next lines read it.
		t.run();
		running = false;
		return t.returnValue();
	}

	class DialogThread extends Thread
	{
		int handle;
		Throwable e;
		String msgId;
		String detail; 
		int retryCount;

		/**
		 * Stays -1 until run finishes, and run sets it to 1 as its last step.
		 */
		int returnValue = -1;

		public DialogThread(int handle, Throwable e, String msgId, String detail, int retryCount)
		{
			super();
			this.handle     = handle;
			this.e          = e;
			this.msgId      = msgId;
			this.detail     = detail;
			this.retryCount = retryCount;
			returnValue     = -1;
		}

		public int returnValue()
		{
			return returnValue;
		}

		public void run()
		{
			int h;

			// A handle of -1 means no particular connection, so the first handle is used. A handle
			// that the connection manager rejects with InternalError falls back the same way.
			if (handle == -1)
			{
				h = Application.getConnectionManager().getFirstHandle();
			}
			else
			{
				try
				{
					h = Application.getConnectionManager().getClientHandle(handle);
				}
				catch (InternalError ie)
				{
					h = Application.getConnectionManager().getFirstHandle();					
				}
			}

			String eMsg;

			if (e instanceof SQLException)
			{
				eMsg = GXDBException.parseSQLException((SQLException) e);
			}
			else
			{
				eMsg = e.getMessage();
			}

			String curTitle    = Application.getConnectionManager().getUserInformation(h).getLocalUtil().getMessages().getMessage("GXM_runtimeerr"); 
			String errorString = Application.getConnectionManager().getUserInformation(h).getLocalUtil().getMessages().getMessage(msgId);
			// The exception message and its stack trace are appended to the detail, each starting
			// on a new line.
			detail += ls + eMsg + ls + PrivateUtilities.getStackTraceAsString(e);

			// The one-element array lets wmsg.execute hand the chosen exit code back to this
			// method.
			byte exitCode[] = new byte[1];
			exitCode[0] = 0;

			// Convert line feeds to CR/LF for the message dialog
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < detail.length(); i++)
			{	
				if (detail.charAt(i) == '\n') { buf.append('\r').append('\n'); }
				else                          { buf.append(detail.charAt(i));  }
			}
				
			(new wmsg(h, Application.getClientContext())).execute(curTitle, errorString, buf.toString(), (byte) retryCount, exitCode);

			// Exit code 2: disconnect and clean up the application
			if (exitCode[0] == 2)
			{
				ORBClientFactory.disconnectORBs();
				Application.cleanupOnError();
			}

			synchronized (ls)
			{
				returnValue = 1;
			}
		}
	}
}
