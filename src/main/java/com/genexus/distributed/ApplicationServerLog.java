/*
 * A log shared by the whole process through static, synchronized methods; every line starts with
 * the current date.
 */
package com.genexus.distributed;

import java.io.PrintStream;
import java.util.Date;

/**
 * The application server's log; nothing is written until a stream is set.
 */
public class ApplicationServerLog
{
	private static PrintStream log = null;

	public static synchronized void setLogStream(PrintStream stream)
	{
		log = stream;
	}

	public static synchronized void printLog(String message)
	{
		if (log != null)
			log.println(new Date() + " " + message);
	}

	public static synchronized void printWarning(String message, Exception e)
	{
		// Unlike printLog, warnings are never dropped: with no stream set they go to standard
		// error.
		PrintStream out = log == null ? System.err : log;
		// The exception's message follows the caller's text directly, so the caller adds any
		// separator.
		out.println(new Date() + " WARNING: " + message + e.getMessage());
	}
}
