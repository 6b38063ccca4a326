package com.genexus;

/**
 * The current one is set through ApplicationContext.setErrorManager.
 */
public interface ErrorManager
{
	/**
	 * Reports an error; an answer of 1 asks the caller to retry.
	 */
	int runtimeError(int handle, Throwable error, String messageId, String detail, int retryCount);
	void reset();
}
