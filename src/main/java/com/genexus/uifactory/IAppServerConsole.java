/*
 * Takes console log text, plus connect and disconnect calls keyed by port.
 */
package com.genexus.uifactory;

public interface IAppServerConsole
{
	void log(String logString);
	void connect (byte connectType, int port, String user, String password);
	void disconnect (int port);
}
