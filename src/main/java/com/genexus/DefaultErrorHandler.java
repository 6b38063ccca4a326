package com.genexus;

/**
 * What happens to a database error that the program doesn't handle: the request fails.
 */
public class DefaultErrorHandler
{
	public void handleError(ModelContext context, int handle)
	{
		// Unchecked, so it propagates through callers that declare no exception.
		throw new GXRuntimeException("Unhandled database error (handle " + handle + ")");
	}
}
