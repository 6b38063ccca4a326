/*
 * Supplies the caller's user name and IP address, which both servers pass to getNewHandle.
 */
package com.genexus.distributed.stateless.server;

public interface IStatelessNativeFunctions
{
	String getUser();
	String getIPAddress();
}
