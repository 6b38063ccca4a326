package com.genexus;

/**
 * A checked exception that carries only a text message.
 */
public class GXRemoteException extends Exception
{
	public GXRemoteException(String message)
	{
		super(message);
	}
}
