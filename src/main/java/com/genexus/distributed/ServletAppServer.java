/*
 * An HTTP servlet front end for the application server, stateless or stateful as the configuration
 * file says. init finds and loads that file, builds the namespaces and one shared server object,
 * and in stateful mode can start the remote-admin listener on its own thread. init never throws:
 * the first failure is stored and reported later. A POST carries a binary command; its body is
 * passed to the server object and the result or error is packed into the response. A GET returns
 * an HTML status page.
 */
package com.genexus.distributed;

import com.genexus.ApplicationServer;
import com.genexus.ConfigFileFinder;
import com.genexus.GXParameterPacker;
import com.genexus.PrivateUtilities;
import com.genexus.ServerPreferences;
import com.genexus.db.Namespace;
import com.genexus.distributed.stateful.server.StatefulApplicationServer;
import com.genexus.distributed.stateless.server.IServletApplicationServer;
import com.genexus.distributed.stateless.server.IStatelessNativeFunctions;
import com.genexus.distributed.stateless.server.StatelessApplicationServer;
import com.genexus.distributed.stateless.transport.PacketType;
import com.genexus.util.IniFile;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * This class exposes the GeneXus AppServer over HTTP, providing
 * stateless or stateful connectivity over this protocol.
 *
 */
public final class ServletAppServer extends HttpServlet
{

	/**
	 * Static, so every instance of the servlet shares the one server built in init; it stays null
	 * if init fails before building it.
	 */
	private static IServletApplicationServer appServer = null;
	private static int timesServed = 0;
	private static boolean DEBUG = false;
	private static String configurationFile = null;
	/**
	 * First failure seen during init; doGet shows it and every POST sends it back as an exception
	 * packet.
	 */
	private static Throwable initializationError = null;
	private static int remotePort = -1;
	private static boolean hasRemoteAdmin = false;

	/**
	 * Records the admin port and marks remote admin as present; init calls it only when it starts
	 * the admin listener.
	 */
	public synchronized static void setRemotePort(int remotePort)
	{
		ServletAppServer.remotePort = remotePort;
		hasRemoteAdmin = true;
	}

	public static boolean hasRemoteAdmin()
	{
		return hasRemoteAdmin;
	}

	public static int getRemotePort()
	{
		return remotePort;
	}

/**
 * Any failure is caught and stored, so the container always sees the servlet start.
 */
public void init(ServletConfig config)
	{
		try
		{
			// Lookup order: the init parameter, then WEB-INF/classes/server.cfg under the web
			// app's real path if that file exists, then plain "server.cfg".
			configurationFile = config.getInitParameter("configurationFile");
			if( configurationFile == null)
			{
				try
				{
					String web = config.getServletContext().getRealPath("/");
					if( web != null )
					{
						if( !web.endsWith( File.separator) )
							web+=File.separator;
						web+="WEB-INF" + File.separator +"classes"+ File.separator +"server.cfg";
						if( new File(web).isFile() )
							configurationFile=web;
					}
				}
				finally
				{
					// Sits in finally so the default is set even when getRealPath throws.
					if( configurationFile == null)
						configurationFile = "server.cfg";
				}
			}

			String debug = config.getInitParameter("debug");
			// Debug is on only for the value True in any case, with surrounding spaces ignored.
			DEBUG = debug != null && debug.trim().equalsIgnoreCase("True");

			if (DEBUG)
			{
				System.out.println("CFG File: " + configurationFile);
			}

                        //read configuration
			String location = null;
			String name_HOST = null;
			boolean isNameServer = true;
			boolean remoteAdmin = false;
                        boolean isStateful = false;
			int remoteAdminPort = -1;

			try
			{
				// The file name is given to ServerPreferences before the preferences object is
				// built from the located file.
				ServerPreferences.setFileName(configurationFile);
				ServerPreferences sp = new ServerPreferences(ConfigFileFinder.getConfigFile(null, configurationFile, null));
				ApplicationServer.setServerPreferences(sp);
				isNameServer = sp.getIsNameServer();
				location = sp.getLocation();
				name_HOST = sp.getNAME_HOST();
				remoteAdmin = sp.getRemoteAdminEnabled();
				remoteAdminPort = sp.getRemoteAdminPort();

			 	// Namespaces are built from the same configuration file.
			 	Namespace.createNamespaces(new IniFile(configurationFile));
				// 10: HTTP stateful, 9: HTTP stateless
				if (sp.getServerProtocol() == 10 || sp.getServerProtocol() == 9)
				{
					isStateful = (sp.getServerProtocol() == 10);
				}
				else
				{
					// InternalError is not an Exception, so it skips the catch below and is stored
					// by the outer catch instead.
					throw new InternalError("Not HttpStatelessEnabled nor HtppStatefulEnabled are checked in configuration file: " +configurationFile);
				}
			}
			catch (Exception e)
			{
				//Must inform the error somehow
				e.printStackTrace();
				// The original exception is stored first; the outer catch sees it is set and keeps
				// it instead of the InternalError that only supplies the message.
				initializationError = e;
				if (new File(configurationFile).isFile())
					throw new InternalError("Invalid Server configuration file: " +configurationFile);
				else
					throw new InternalError("Server configuration file not found: " +configurationFile);
			}

			if (isStateful)
			{
				//the HTTP connection is stateful
				appServer = new StatefulApplicationServer(location,name_HOST,isNameServer);

				if (remoteAdmin)
				{
					// The admin listener is started only in stateful mode, and only when the
					// preferences enable it.
					ServerAdmin sa = new ServerAdmin(remoteAdminPort);

					if (configurationFile != null)
					{
						ConfigFileFinder.setConfigFilePrepend(configurationFile);
					}

					// The stateful server itself is the context that receives shutdown and
					// restart.
					sa.setApplicationServerContext(
						(StatefulApplicationServer)appServer);

					setRemotePort(remoteAdminPort);

					// The listener blocks on accept, so it gets a thread of its own.
					Thread serverAdmin = new Thread(sa);
					serverAdmin.start();
				}
			}
			else
			{			    
		    	//the HTTP connection is stateless
		    	appServer = new StatelessApplicationServer(location,name_HOST,isNameServer);
			}

                }
                catch(Throwable e)
                {
			e.printStackTrace();
                	// Only the first failure is kept, so the root cause stays in the report.
                	if (initializationError == null)
                	{
				initializationError = e;
                	}
		}

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
									throws IOException, ServletException
	{
		response.setContentType("text/html");
		PrintWriter out = new PrintWriter(response.getWriter());

		out.println("<html>");
		out.println("<head>");
		out.println("<title>ServletAppServer</title>");
		out.println("</head>");
		out.println("<body bgcolor=white>");

		out.println("<table border=\"0\">");
		out.println("<tr>");
		out.println("<td>");
		out.println("</td>");
		out.println("<td>");
		out.println("<h1>ServletAppServer status servlet</h1>");
		out.println("</td>");
		out.println("</tr>");
		out.println("</table>");

		if (configurationFile != null)
			out.println("<br><br><td><h4>Configuration File: " + (new File(configurationFile)).getAbsolutePath() + " </h4></td>");

                if (appServer != null)
			out.println(appServer.getStats());
		if(initializationError!=null)
		{
			out.println("<h3>ApplicationServer could not be initialized</h3>");
			out.println("Reason: <h5>");
			String msg = PrivateUtilities.getStackTraceAsString(initializationError);
			// Each carriage return becomes "<br>" and the newline after it stays, e.g. "a\r\nb"
			// gives "a<br>\nb".
			while(msg.indexOf('\r')!=-1)
			{
				msg = msg.substring(0, msg.indexOf('\r'))+ "<br>" + msg.substring( msg.indexOf('\r')+1);
			}
			out.println(msg);
			out.println("</h5><br>");
		}

		if (DEBUG)
			out.println("<h2>ServletAppServer has server " + timesServed + " requests.</h2>");

		if (DEBUG)
		{
			out.println("<table border=\"0\" width=\"100%\">");

			for (Enumeration e = request.getHeaderNames(); e.hasMoreElements() ;)
			{
				String paramName = (String)e.nextElement();
				out.println("<tr>");
				out.println("  <th align=\"right\">" + paramName + ":</th>");
				out.println("  <td>" + request.getHeader(paramName) + "</td>");
				out.println("</tr>");
			}
			out.println("</table>");
		}

		out.println("</body>");
		out.println("</html>");

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
										throws IOException, ServletException
	{

		// Counts every POST; the status page shows the total only in debug mode.
		timesServed++;

		if (DEBUG)
		{
			System.out.println("---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)");
			System.out.println("");
			System.out.println("Iniciando pedido de:");
			System.out.println("Host: " + request.getRemoteHost() + " - User: " + request.getRemoteUser());
		}

		response.setContentType("application/octet-stream");
		response.setHeader("pragma", "no-cache");
		response.setDateHeader("Expires", 0);

		int contentLength = request.getContentLength();
		InputStream cmdStream = request.getInputStream();
		ByteArrayOutputStream cmdBytes = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int readCount;
		// Reads exactly the declared length in chunks of at most 8192 bytes, e.g. 20000 bytes come
		// as 8192, 8192 and 3616. An unknown length of -1 skips the loop and leaves an empty
		// buffer.
		while (cmdBytes.size() < contentLength && (readCount = cmdStream.read(chunk, 0, Math.min(chunk.length, contentLength - cmdBytes.size()))) != -1)
			cmdBytes.write(chunk, 0, readCount);
		// A body shorter than its declared length throws here, outside the try, so no packed reply
		// is sent.
		if (cmdBytes.size() < contentLength)
			throw new EOFException();
		byte[] cmdBuffer = cmdBytes.toByteArray();
		GXParameterPacker reply = new GXParameterPacker();

		try
		{
			// Once init has failed, every command is answered with that stored failure rather than
			// reaching the server.
			if (initializationError!=null)
				throw initializationError;

			IStatelessNativeFunctions nativeFunctions = new ServletNativeFunctions(request);
			byte[] ret = appServer.processCommand(nativeFunctions,cmdBuffer);
			// A success reply is the SUCCEEDED code followed by the server's result bytes.
			reply.writeInt(PacketType.SUCCEEDED);
			reply.writeByte(ret);

		}

		catch(Throwable e)
		{
			if (DEBUG)
			{
				System.err.println("ERROR: " + e);
				System.err.println(PrivateUtilities.getStackTraceAsString(e));
			}

			// An error reply is the EXCEPTION code, then the message (or toString() when the
			// message is null), then the stack trace, both encoded with the platform default
			// charset.
			reply.writeInt(PacketType.EXCEPTION);
			String errMsg = e.getMessage();
			if (errMsg == null) errMsg = e.toString();
			reply.writeByte(errMsg.getBytes());
			reply.writeByte(PrivateUtilities.getStackTraceAsString(e).getBytes());

		}

		if (DEBUG)
		{
			System.out.println("Fin del pedido...");
			System.out.println("");
			System.out.println("");
		}

		byte[] buffer = reply.toByteArray();
		// The length is set from the packed buffer before writing, so the client reads exactly
		// that many bytes.
		response.setContentLength(buffer.length);
		response.getOutputStream().write(buffer);
		response.getOutputStream().flush();

	}

	/**
	 * Gives the server the caller's remote user and IP address from the current request; a new one
	 * is made for each POST.
	 */
	class ServletNativeFunctions implements IStatelessNativeFunctions
	{
		private HttpServletRequest request;

		public ServletNativeFunctions(HttpServletRequest request)
		{
			this.request = request;
		}

		public String getUser()
		{
			return request.getRemoteUser();
		}

		public String getIPAddress()
		{
			return request.getRemoteAddr();
		}
	}

}
