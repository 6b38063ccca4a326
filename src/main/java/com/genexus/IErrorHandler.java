package com.genexus;

/**
 * A single no-argument handleError callback that implementers provide.
 */
public interface IErrorHandler
{
	void handleError();
}
