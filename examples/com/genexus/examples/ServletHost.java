package com.genexus.examples;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Deploys a web application folder (by default examples/webapp, whose web.xml maps
 * ServletAppServer) in an embedded servlet container: ServletHost port [webapp folder].
 */
public class ServletHost
{
	public static void main(String[] args) throws Exception
	{
		// The port is required; with no argument this throws before anything starts.
		Server server = new Server(Integer.parseInt(args[0]));
		WebAppContext webapp = new WebAppContext(args.length > 1 ? args[1] : "examples/webapp", "/");
		// Parent-first loading: classes on the host's class path are used before the web
		// application's own.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		// Blocks until the server stops.
		server.join();
	}
}
