/*
 * Collects text from print(String) and, on println(String), sends the whole line to the shared
 * runtime log window and then to the wrapped stream with CRLF appended.
 */
package com.genexus.distributed.stateless;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

class LoggerPrintStream extends PrintStream
{
	SunRuntimeLog LOG = SunRuntimeLog.log;
	private boolean isStdOut;
	/**
	 * Holds text from print calls until the next println.
	 */
	String buffer = "";
	LoggerPrintStream(OutputStream outs, boolean isStdOut)
	{
		super(outs);
		this.isStdOut = isStdOut;
	}
	public void print(String s)
	{
		buffer += s;
	}
	public void println(String s)
	{
		try
		{
			buffer += s;
			if(isStdOut)
			this.LOG.addStdOut(buffer);
			else
			this.LOG.addStdErr(buffer);
			
			out.write((buffer + "\r\n").getBytes());
			out.flush();
			buffer = "";
		}
		catch(IOException e)
		{
		}
	}
}
