package com.genexus;

/**
 * Something the application releases when it ends.
 */
public interface ICleanedup
{
	void cleanup();
}
