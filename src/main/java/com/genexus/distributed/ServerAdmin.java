/*
 * Runs a TCP listener that lets a remote admin tool inspect and control the application server.
 * run() accepts one connection at a time. mainLevel reads a single int command code, then that
 * command's own arguments in a fixed order, writes its reply with DataOutputStream, and the
 * connection is closed. Replies cover namespaces, connected clients and the read-only and
 * read-write connection pools of each data source. Lists end with LIST_END for strings or -1 for
 * ints. Shutdown and restart go to the IApplicationServerContext, which has to be set before those
 * commands arrive.
 */
package com.genexus.distributed;

import com.genexus.ApplicationServer;
import com.genexus.IApplicationServerContext;
import com.genexus.ModelContext;
import com.genexus.ServerPreferences;
import com.genexus.db.DBConnectionManager;
import com.genexus.db.Namespace;
import com.genexus.db.ServerConnectionManager;
import com.genexus.db.ServerUserInformation;
import com.genexus.db.driver.ConnectionPool;
import com.genexus.db.driver.GXConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs as a Runnable, so the caller gives it a thread of its own; run() blocks on accept.
 */
public class ServerAdmin implements Runnable, AdminConstants
{
	private int port;
	/**
	 * Set only by the shutdown command; run() checks it after each handled connection.
	 */
	private boolean shutDown = false;
	private ServerSocket serverSocket;
	private IApplicationServerContext context;
	private ModelContext modelContext = new ModelContext(ApplicationServer.class);

	public ServerAdmin(IApplicationServerContext context)
	{
		// The port comes from the server preferences, and the context is supplied at once, so
		// shutdown and restart work from the start.
		this.port = ServerPreferences.getInstance(ApplicationServer.class).getRemoteAdminPort();
		this.context = context;
	}

	/**
	 * Only the port is set here; the context stays null until setApplicationServerContext is
	 * called, and the shutdown and restart commands call it.
	 */
	public ServerAdmin(int port)
	{
		this.port = port;
	}

	public void setApplicationServerContext(IApplicationServerContext context)
	{
		this.context = context;
	}

	public void run()
	{
		try
		{
			serverSocket = new ServerSocket(port);
			// Because accept blocks, a shutdown takes effect once the shutdown connection is done;
			// no further connection is accepted after it.
			while (!shutDown)
			{
				Socket so = serverSocket.accept();
				try
				{
					// Handles exactly one command for this connection; a failure is printed and
					// the loop keeps serving the next client.
					mainLevel(so);
				}
				catch (Throwable e)
				{
					e.printStackTrace();
					System.err.println("ServerAdmin: " + e.getMessage());
				}
				finally
				{
					// The socket is closed whether the command succeeded or threw.
					so.close();
				}
			}
			try {
				serverSocket.close();
				serverSocket = null;
			} catch(Throwable t)
			{
			}

		} catch (IOException e)
		{
			// Reached when the port cannot be bound or accept fails; the error is printed and the
			// listener thread ends.
			e.printStackTrace();
			System.err.println("Can't load server administration listener on port " + port + " :" +e+e.getMessage());
		}
	}

	/**
	 * Writes each string with writeUTF and then LIST_END, so the client reads strings until it
	 * sees that marker.
	 */
	private void writeEnumerationStrings(Enumeration e, DataOutputStream os) throws IOException
	{
		while (e.hasMoreElements())
		{
			os.writeUTF((String)e.nextElement());
		}
		os.writeUTF(LIST_END);
	}

	/**
	 * Each Integer is written as an int and -1 ends the list, so a list value of -1 would read as
	 * its end.
	 */
	private void writeEnumerationInt(Enumeration e, DataOutputStream os) throws IOException
	{
		while (e.hasMoreElements())
		{
			os.writeInt(((Integer)e.nextElement()).intValue());
		}
		os.writeInt(-1);
	}

	/**
	 * Sends only each connection's id, ending with -1; the client uses these ids in later
	 * per-connection commands.
	 */
	private void writeEnumerationConnections(Enumeration e, DataOutputStream os) throws IOException
	{
		while (e.hasMoreElements())
		{
			os.writeInt(((GXConnection)e.nextElement()).getId());
		}
		os.writeInt(-1);
	}

	private Namespace getNamespace(String namespace)
	{
		return Namespace.getNamespace(namespace);
	}

	/**
	 * Only one command runs at a time on this instance. The client must write its arguments in
	 * exactly the order each case reads them, or the fields come out shifted.
	 */
	private synchronized void mainLevel(Socket socket) throws IOException
	{
		int cmd;
		String namespaceName = "";
		String dataSource = "";

		// Turns off Nagle buffering so each small reply goes out without delay.
		socket.setTcpNoDelay(true);
		DataInputStream is = new DataInputStream(socket.getInputStream());
		DataOutputStream os = new DataOutputStream(socket.getOutputStream());

                Namespace namespace;
		String pool = "";

		cmd = is.readInt();

		switch (cmd)
		{
			// Main Commands - Level 0
			case SHUTDOWN: // Shutdown Server
				mainShutdown();
				break;

			case RESTART: // Restart Server
				mainRestart();
				break;

			case NAMESPACES: // List Namespaces
				writeEnumerationStrings(Namespace.getNamespaceList(), os);
				break;

			case CLIENT_COUNT: // Server's clients 
				os.writeInt(getServerTotal());
				break;

			case NOOP: // No operation
				break;

			// Namespace Commands - Level 1
                        case NAMESPACE_DATASOURCES: // Data sources of a namespace
                            namespace = getNamespace(is.readUTF());
                            // The namespace name is read first; the reply is its data source names
                            // ending with LIST_END.
                            writeEnumerationStrings(namespace.getDataSourcesNames(), os);
                            break;

                      case NAMESPACE_RESET: // Reset namespace
                            namespace = getNamespace(is.readUTF());
                            namespace.reset();
                            break;

			case NAMESPACE_CLIENTS: // Connections of a namespace
				// Reply is one record per client of this namespace: handle int, IP string, connect
				// time long, idle milliseconds long, protocol byte; the list ends with an int -1.
				namespaceName = is.readUTF();
			{
				Enumeration e = DBConnectionManager.getInstance().getServerConnections();
				while (e.hasMoreElements())
				{
					ServerUserInformation sui = (ServerUserInformation)e.nextElement();
					// The enumeration holds the server connections of every namespace, so clients
					// are filtered by namespace name.
					if (sui.getNamespace().getName().equals(namespaceName))
					{
						os.writeInt(sui.getHandle());
						os.writeUTF(sui.getIP());
						os.writeLong(sui.getConnectionTime());
						// Idle time is the time since the client's last activity stamp, e.g. a
						// stamp 1500 ms old sends 1500.
						os.writeLong(System.currentTimeMillis() - sui.getTimestamp());
						os.writeByte(sui.getProtocol());
					}
				}
				// close list
				os.writeInt(-1);
			}
                             break;

			// User Commands - Level 2
			case USER_IP: // User IP
				// Each user command reads one int, the client handle, and then writes a single
				// value.
				os.writeUTF(ServerConnectionManager.getInstance().getUserInformation(is.readInt()).getIP());
				break;

			case USER_CONNECT_TIME: // User connect time
				os.writeLong(ServerConnectionManager.getInstance().getUserInformation(is.readInt()).getConnectionTime());
				break;

			case USER_ELAPSED_TIME: // User elapsed time
				os.writeLong(System.currentTimeMillis() - ServerConnectionManager.getInstance().getUserInformation(is.readInt()).getTimestamp());
				break;

			case USER_PROTOCOL: // User connection type
				os.writeByte(ServerConnectionManager.getInstance().getUserInformation(is.readInt()).getProtocol());
				break;

			case USER_DROP: // Drop user
				// Disconnects the client with that handle; nothing is written back.
				ServerConnectionManager.getInstance().disconnect(is.readInt());
				break;

			case RO_POOLS: // Read-only pool list
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				{
					// Arguments are the namespace name then the data source name; the pool names
					// are written as a string list.
					Enumeration e = getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().getROPools();
					writeEnumerationStrings(e, os);
				}
				break;

			case RW_POOLS: // Read-write pool list
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				{
					Enumeration e = getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().getRWPools();
					writeEnumerationStrings(e, os);
				}
				break;

			case RW_CONNECTION_AVAILABLE: // Read-write connection available
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					// Per-connection commands read namespace, data source and pool names, and then
					// an int connection id.
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getRWConnectionPool(pool).getConnectionById(is.readInt());
					os.writeBoolean(gc.getPoolState().isRWAvailable());
				}
				break;

			case RW_CONNECTION_HANDLE: // Read-write connection handle
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getRWConnectionPool(pool).getConnectionById(is.readInt());
					os.writeInt(gc.getHandle());
				}
				break;

			case RW_CONNECTION_DROP: // Drop read-write connection
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				try
				{
					// A SQLException on drop is ignored, and no reply is written whether the drop
					// worked or not.
					getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
						getRWConnectionPool(pool).dropConnectionById(is.readInt());
				}
				catch(SQLException sqle)
				{
				}
				break;

			case RW_CONNECTION_LOCKED: // Read-write connection locked
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getRWConnectionPool(pool).getConnectionById(is.readInt());
					os.writeBoolean(gc.getLocked());
				}
				break;

			case RW_CONNECTION_IDLE_TIME: // Read-write connection idle time
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getRWConnectionPool(pool).getConnectionById(is.readInt());
					// An assign time of 0 is sent as 0 rather than subtracted from the clock;
					// otherwise the reply is elapsed time, e.g. assigned at 5000 with the clock at
					// 8000 gives 3000.
					long millis = gc.getAssignTime();
					if (millis == 0)
					{
						os.writeLong(millis);
					}
					else
					{
						os.writeLong(System.currentTimeMillis() - millis);
					}
				}
				break;

			case RO_CONNECTION_OPEN_CURSORS: // Read-only connection open cursors
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getROConnectionPool(pool).getConnectionById(is.readInt());
					os.writeInt(gc.getOpenCursors());
				}
				break;

			case RO_CONNECTION_DROP: // Drop read-only connection
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				try
				{
					getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
						getROConnectionPool(pool).dropConnectionById(is.readInt());
				}
				catch(SQLException sqle)
				{
				}
				break;

			case RO_CONNECTION_USERS: // Read-only connection users
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					GXConnection gc =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
							getROConnectionPool(pool).getConnectionById(is.readInt());
					os.writeInt(gc.getPoolState().getUserCount());
				}
				break;

			case RO_POOL_CONNECTIONS: // Read-only pool connections
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					ConnectionPool cp =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().getROConnectionPool(pool);
						// A missing pool is sent as an empty list, meaning only the -1 terminator.
						if ( cp == null)
							writeEnumerationConnections( (new Vector()).elements(), os );
						else
							writeEnumerationConnections( 
							getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().
								getROConnectionPool(pool).getConnections(), os);


				}
				break;

			case RW_POOL_CONNECTIONS: // Read-write pool connections
				namespaceName = is.readUTF();
                dataSource = is.readUTF();
				pool = is.readUTF();
				{
					ConnectionPool cp =
						getNamespace(namespaceName).getDataSource(dataSource).getConnectionPool().getRWConnectionPool(pool);

					// Same reply as the read-only case above: connection ids, then -1, or just -1
					// when there is no such pool.
					if ( cp != null)
						writeEnumerationConnections(cp.getConnections(), os);
					else
						writeEnumerationConnections((new Vector()).elements(), os);
				}
				break;

			default:
				// Nothing is written for an unknown code, so the client only sees the connection
				// close.
				System.err.println("Unrecognized command " + cmd);
		}

		socket.close();
	}

	private void mainShutdown()
	{
		// The server is stopped first; the flag then lets run() leave its loop.
		context.stopServer();
		shutDown = true;
	}

	private void mainRestart()
	{
		context.restartServer();
	}

	/**
	 * Counts the server connections by walking the whole enumeration, since it gives no size.
	 */
	public int getServerTotal()
	{

		int i = 0;
		Enumeration e = DBConnectionManager.getInstance().getServerConnections();

		while (e.hasMoreElements())
		{
			e.nextElement();
			i++;
		}

		return i;
	}



}
