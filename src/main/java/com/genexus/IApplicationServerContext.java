package com.genexus;

/**
 * Stop and restart operations, which ApplicationServer calls on the servers it started.
 */
public interface IApplicationServerContext
{
	void stopServer();
	void restartServer();
}
