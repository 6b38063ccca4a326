package com.genexus.distributed.stateless.server;

/**
 * Implemented by both the stateful and the stateless application servers.
 */
public interface IServletApplicationServer
{
	/**
	 * Answers one request: a packed packet type, the number of arrays and the arrays. The
	 * result is what the reply packet carries after its success status.
	 */
	byte[] processCommand(IStatelessNativeFunctions nativeFunctions, byte[] command) throws Exception;

	/**
	 * An HTML fragment for the status page.
	 */
	String getStats();
}
