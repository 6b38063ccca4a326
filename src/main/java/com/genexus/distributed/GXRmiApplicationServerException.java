/*
 * Checked exception for application server errors, carrying only a message.
 */
package com.genexus.distributed;

public final class GXRmiApplicationServerException extends Exception
{
	public GXRmiApplicationServerException(String s)
	{
		super(s);
	}
}
