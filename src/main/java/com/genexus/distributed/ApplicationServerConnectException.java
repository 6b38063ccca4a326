/*
 * Checked exception that carries only a message; the RMI client throws it when looking up a server
 * fails.
 */
package com.genexus.distributed;

public class ApplicationServerConnectException extends Exception
{
	public ApplicationServerConnectException(String message)
	{
		super(message);
	}
}
