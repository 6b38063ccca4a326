package com.genexus;

/**
 * An unchecked exception; wrapping a cause reuses that cause's message.
 */
public class GXRuntimeException extends RuntimeException
{
	public GXRuntimeException(String message)
	{
		super(message);
	}

	public GXRuntimeException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}
