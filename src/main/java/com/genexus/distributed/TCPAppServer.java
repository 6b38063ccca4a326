/*
 * Runs a blocking TCP server that gives each incoming connection its own thread, which reads one
 * length-prefixed request, passes the bytes to a shared application server, writes one packed
 * reply and closes the socket. main parses the port and debug flags, then calls init before
 * startServer, because init builds the static appServer from server.cfg as a stateful or stateless
 * server and may start a remote administration thread. A failure in init is kept in
 * initializationError instead of stopping the process, so the listener still starts and each later
 * request gets that error back as an exception reply.
 */
package com.genexus.distributed;

import com.genexus.ApplicationServer;
import com.genexus.ConfigFileFinder;
import com.genexus.GXParameterPacker;
import com.genexus.PrivateUtilities;
import com.genexus.ServerPreferences;
import com.genexus.db.Namespace;
import com.genexus.distributed.stateful.server.StatefulApplicationServer;
import com.genexus.distributed.stateless.SunRuntimeLog;
import com.genexus.distributed.stateless.server.IServletApplicationServer;
import com.genexus.distributed.stateless.server.IStatelessNativeFunctions;
import com.genexus.distributed.stateless.server.StatelessApplicationServer;
import com.genexus.distributed.stateless.transport.PacketType;
import com.genexus.util.IniFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class TCPAppServer
{
	/**
	 * Shared by every request thread; set by init, and still null if init failed before creating
	 * it.
	 */
	private static IServletApplicationServer	appServer		=	null;
	private static int				timesServed		=	0	;
	private	static boolean			DEBUG			=	false	;
	private	static String			configurationFile	=	null	;
	/**
	 * When not null, each request still reads its whole payload and then answers with this error
	 * instead of calling appServer.
	 */
	private static Throwable		initializationError	=	null;
	/**
	 * Stays -1 until setRemotePort is called, which init does only when remote administration is
	 * enabled for stateful execution.
	 */
	private static int              remotePort = -1;
	private static boolean          hasRemoteAdmin = false;
	
	private static int	port ;

	public static void main(String args[]){
		try
		{
			System.err.println("TCPAppServer");
			if (args.length == 0){
				System.err.println();
				System.err.println("USE: TCPAppServer port [/debug [/gui]] ");
				return;
			}

			port = Integer.parseInt( args[ 0 ] );

			// The /gui switch is checked only as the third argument after /debug, so "8000 /gui"
			// enables neither.
			if(args.length > 1 && args[1].equalsIgnoreCase("/debug"))
			{
				DEBUG = true;
				if(args.length > 2 && args[2].equalsIgnoreCase("/gui"))
				{
					System.setOut(SunRuntimeLog.getLoggerStream(System.out, true));
					System.setErr(SunRuntimeLog.getLoggerStream(System.out, false));
				}
			}
			
			System.err.println("TCPAppServer listening on port " + port);

			TCPAppServer server = new TCPAppServer();

			server.init();
			server.startServer();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			return;
		}
	}	
	
	public static synchronized void setRemotePort(int localRemotePort)
	{
		remotePort = localRemotePort;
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

	public void init()
	{
		try
		{
			configurationFile = "server.cfg";

			ServerPreferences preferences = null;

			boolean  STATEFUL_EXECUTION   = false;
			boolean  IS_NAME_SERVER, REMOTE_ADMIN_ENABLED;
			String NAME_HOST;
			int  REMOTE_ADMIN_PORT;
			String LOCATION;

			try
			{
				ServerPreferences.setFileName( configurationFile );
				preferences = new ServerPreferences(ConfigFileFinder.getConfigFile( null, configurationFile , null));
				ApplicationServer.setServerPreferences(preferences);
				IS_NAME_SERVER 	  = preferences.getIsNameServer();
				LOCATION 	  = preferences.getLocation();
				NAME_HOST 	  = preferences.getNAME_HOST();
				
				REMOTE_ADMIN_ENABLED = preferences.getRemoteAdminEnabled();
				REMOTE_ADMIN_PORT = preferences.getRemoteAdminPort();
				
				Namespace.createNamespaces(new IniFile(configurationFile));
				// protocol 10 is stateful, 9 is stateless
				int protocol = preferences.getServerProtocol();
				// An unsupported protocol throws InternalError, which is an Error and not an
				// Exception, so it skips the catch below and reaches the outer Throwable handler
				// with its own message.
				if (protocol == 10)
					STATEFUL_EXECUTION = true;
				else if (protocol != 9) 
					throw new InternalError("Not HttpStatelessEnabled nor HtppStatefulEnabled are checked in configuration file: " +  configurationFile);
			}
			catch( Exception e)
			{
				// The check uses the plain relative path, so a server.cfg present in the working
				// directory is reported as invalid and an absent one as not found.
				if( new File(configurationFile).isFile() )
					throw new InternalError("Invalid Server configuration file: " + configurationFile);
                 throw new InternalError("Server configuration file not found: " + configurationFile);
			}



			if(STATEFUL_EXECUTION)
			{

				 appServer = new  StatefulApplicationServer( LOCATION , NAME_HOST , IS_NAME_SERVER );
				 
				 // Only stateful mode starts ServerAdmin, on its own thread with the stateful
				 // server as context, and records its port through setRemotePort.
				 if(REMOTE_ADMIN_ENABLED)
				 {
					 ServerAdmin admin = new ServerAdmin(REMOTE_ADMIN_PORT);
					 if ( configurationFile != null)
						 ConfigFileFinder.setConfigFilePrepend(configurationFile);	 
					 admin.setApplicationServerContext( (StatefulApplicationServer) appServer) ;
					 TCPAppServer.setRemotePort(REMOTE_ADMIN_PORT);
					 new Thread(admin).start();
				 }
			}
			else
			{				
				appServer = new StatelessApplicationServer( LOCATION , NAME_HOST , IS_NAME_SERVER );
			}

		}
		catch(Throwable e)
		{
			e.printStackTrace();
			initializationError = e;
		}
	}

	public void startServer()
	{
		try
		{
			// A bind or accept failure ends the loop and returns; otherwise this method never
			// returns.
			ServerSocket listener = new ServerSocket(port);
			Socket socket;
			while(true)
			{
					socket = listener.accept();
					new TCPRequest(socket).start();
			}
		}
		catch( IOException ioe)
		{
			ioe.printStackTrace();
			return;
		}
	}
	
	/**
	 * Reads exactly size bytes in chunks of at most 8192, so for size 20000 full reads go 8192,
	 * 8192, 3616; size 0 returns an empty array, and end of stream before size bytes throws
	 * EOFException.
	 */
	private static byte[] readRequest(DataInputStream input, int size) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] buffer = new byte[8192];
		int remaining = size;
		while (remaining > 0)
		{
			int read = input.read(buffer, 0, Math.min(buffer.length, remaining));
			if (read < 0)
				throw new EOFException();
			out.write(buffer, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}

	/**
	 * Falls back to "TCPConnection" when the peer address can't be obtained, such as for a null
	 * socket.
	 */
	public static String safeInetAddressName(Socket socket)
	{
		try
		{
				return socket.getInetAddress().toString();
		}
		catch(Throwable e)
		{
			return "TCPConnection";
		}
	}


	class TCPRequest extends Thread
	{
		Socket socket;
	
	
		public TCPRequest( Socket socket )
		{
			super("TCPRequest [" + safeInetAddressName(socket) + " | " + timesServed++ + "]");
			this.socket = socket;
		}

		public void run()
		{
			if(DEBUG)
			{
				System.out.println("---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)---)");
				System.out.println("");
				System.out.println("New request from host: " + safeInetAddressName(socket));
			}
			GXParameterPacker parameters = new GXParameterPacker();
			try
			{
				// A zero timeout makes reads wait with no limit for the header and payload.
				socket.setSoTimeout(0);
				
				DataInputStream input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

				// read size of request (little-endian)
				int sizeBytes = 4;
				int size = 0;

				for(int i = 0 ; i < sizeBytes ; i++)
				{
					int b = input.read();
					if (b < 0)
						throw new EOFException();
					// Example: bytes 0x10 0x00 0x00 0x00 give 16 and 0x00 0x01 0x00 0x00 give 256;
					// a fourth byte of 0x80 or more sets the sign bit, which the next check
					// rejects.
					size |= (b << (i*8));
				}

				if (size < 0)
					throw new IOException("Invalid request size: " + size);

				byte[] command = readRequest(input, size);

				// Checked only after the payload is read, so the client gets the init error as an
				// ordinary EXCEPTION reply.
				if (initializationError != null)
					throw initializationError;
				
				byte[] result = appServer.processCommand(new TCPNativeFunctions(socket), command);
									
				// A success reply is the SUCCEEDED code followed by the result bytes.
				parameters.writeInt(PacketType.SUCCEEDED);
				parameters.writeByte(result);
				
			}	
			catch (Throwable e)
			{
				if (DEBUG)
				{
					System.err.println("ERROR: " + e);
					System.err.println(PrivateUtilities.getStackTraceAsString(e));
				}
				// An error reply is the EXCEPTION code, the message (or toString when the message
				// is null) and the stack trace text, each encoded with the platform default
				// charset.
				parameters.writeInt(PacketType.EXCEPTION);
				String errorMsg = e.getMessage();
				if (errorMsg == null)
					errorMsg = e.toString();
				parameters.writeByte(errorMsg.getBytes());
				parameters.writeByte(PrivateUtilities.getStackTraceAsString(e).getBytes());
			}

			if (DEBUG)
				System.out.println("End of request...");
			try
			{		
				// The reply is written in one piece and the socket closed, so each connection
				// carries one request.
				BufferedOutputStream  output = new BufferedOutputStream(socket.getOutputStream());
				output.write(parameters.toByteArray());
				
				output.flush();
				socket.close();
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
	
	class TCPNativeFunctions implements IStatelessNativeFunctions
	{
			Socket socket;
			public TCPNativeFunctions(Socket socket)
			{
				this.socket = socket;
			}

			public String getUser()
			{
				// Gives the InetAddress.toString form of the peer, not a user name supplied by the
				// client.
				return safeInetAddressName(socket);
			}
			
			public String getIPAddress()
			{
				try
				{
					// Returns the numeric address text, or "Unknown" if reading it throws.
					return socket.getInetAddress().getHostAddress();
				}
				catch(Exception e)
				{
					return "Unknown";
				}
			}
	}

}
