/*
 * Serves client requests that are identified by an integer handle. getNewHandle registers a user
 * session in a namespace, and most other calls then look that session up by handle. Classes named
 * by the client are resolved through the session's namespace class loader and instantiated by
 * reflection, either as procedure wrappers or wrapped in a RemoteDataStoreProviderSkel. Commit,
 * rollback, DB user and server time go through the DBConnectionManager bound to this server's
 * ModelContext. Locale and properties travel as byte arrays built with GXParameterPacker and read
 * with GXParameterUnpacker. A static counter records procedure requests for all instances.
 */
package com.genexus.distributed;

import com.genexus.Application;
import com.genexus.ApplicationContext;
import com.genexus.GXDBException;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.ModelContext;
import com.genexus.PrivateUtilities;
import com.genexus.ServerPreferences;
import com.genexus.db.DBConnectionManager;
import com.genexus.db.IRemoteDataStoreHelper;
import com.genexus.db.Namespace;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.db.ServerConnectionManager;
import com.genexus.db.ServerUserInformation;
import com.genexus.db.UserInformation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Enumeration;

public class GXApplicationServer
{
	/**
	 * Constructor signature for reflective lookup; getRemoteProcedure uses _int to find a wrapper
	 * constructor that takes only the handle.
	 */
	static Class[] _int		  	= { int.class };
	static Class[] context_int  	= { ModelContext.class, int.class };
	static Class[] context_int_bool = { ModelContext.class, int.class , boolean.class};
	/**
	 * Chooses the loader in loadClass: 4 uses Class.forName, and any other value uses the handle's
	 * namespace loader.
	 */
	private byte type;
	/**
	 * Shared by every instance and only incremented, so it counts requests since the class was
	 * loaded.
	 */
	static int procedureRequestNumber = 0;
	/**
	 * Server-side context, used to build data store providers, to reach DBConnectionManager and to
	 * build GXDBException.
	 */
	public ModelContext context;

	public GXApplicationServer(byte type)
	{
	  	this.context = new ModelContext(com.genexus.distributed.GXApplicationServer.class);
		this.type = type;
	}


	public ModelContext getContext()
	{
		return context ;
	}

	/**
	 * Resolves className for the session behind handle and returns the Class. Every load failure
	 * is logged and rethrown as InternalError, so callers see an Error rather than a checked
	 * exception.
	 */
	public Class loadClass( int handle, String className )
	{
		// Type 4 loads through the system class loader instead of the namespace's
		if ( type == 4)
		{
			try
			{
				return Class.forName(className);
			}catch(ClassNotFoundException e)
			{
				System.err.println("Can't find (" + handle + ") " + className + " e " + e.getMessage());
				throw new InternalError("Class not found " + className);
			}
		}
		else
		{
			try
			{
				// The handle must already be registered, because its user information supplies the
				// namespace whose class loader resolves className.
				return ServerConnectionManager.getInstance().getUserInformation(handle).getNamespace().getClassLoader().loadClass(className);
			}
			catch(ClassNotFoundException e)
			{
				System.err.println("Can't find (" + handle + ") " + className + " e " + e.getMessage());
                ApplicationServerLog.printLog("Can't find (" + handle + ") " + className + " e " + e.getMessage());
				throw new InternalError("Class not found " + className);
			}
			catch (ClassFormatError e)
			{
				System.err.println("Class Format Error : " + className );
				ApplicationServerLog.printLog("Class Format Error : " + className );
				throw new InternalError("ClassFormatError " + className );
			}
			catch (Exception e)
			{			
				System.err.println("OtherException (" + handle + ") " + className + " e " + e + "\n" + PrivateUtilities.getStackTraceAsString(e));
                ApplicationServerLog.printLog("OtherException (" + handle + ") " + className + " e " + e + "\n" + PrivateUtilities.getStackTraceAsString(e));
				throw new InternalError("OtherException " + e.getClass() + "-" + e.getMessage()  + " " + className);
			}
		}
	}

	/**
	 * Marks the process as an application server and routes the server log according to
	 * ServerPreferences, then records ApplicationLocation as the current location. When logging is
	 * enabled, console output wins over the ORB_LOG file.
	 */
	public static void init(String ApplicationLocation)
	{
		ApplicationContext.getInstance().setApplicationServer(true);
		String logFileName = ServerPreferences.getInstance(com.genexus.distributed.GXApplicationServer.class).getORB_LOG();

		if (ServerPreferences.getInstance(com.genexus.distributed.GXApplicationServer.class).getLogEnabled())
		{
			if (ServerPreferences.getInstance(com.genexus.distributed.GXApplicationServer.class).getLogToConsole())
			{
				ApplicationServerLog.setLogStream(System.out);
			}
			else
			{
				// An empty log file name sets no stream, so the log keeps whatever stream it had
				// before.
				if (logFileName.length() != 0)
				{
					try
					{
						// Autoflush is true, so each printed line reaches the file immediately,
						// and FileOutputStream replaces any existing content of the file.
						ApplicationServerLog.setLogStream(new PrintStream(new FileOutputStream(logFileName),true));
					}
					catch (IOException e)
					{
						// A file that can't be opened only produces a warning, and init still goes
						// on to set the location.
						ApplicationServerLog.printWarning ( "Can't open application server log file: " , e);
					}
				}
			}
		}
		Application.setCurrentLocation(ApplicationLocation);
	}


	/**
	 * Instantiates the procedure class name through its constructor taking the handle and returns
	 * it as a wrapper. Reflective failures are logged and yield null, while an InternalError from
	 * loadClass propagates to the caller.
	 */
	public IRemoteProcedureWrapper getRemoteProcedure( String name, int handle)
	{
		Integer[] parameters = {new Integer(handle)};
		// The session timestamp is refreshed before any loading, so even a failed request keeps
		// the handle alive.
		ServerConnectionManager.getInstance().keepAlive(handle);
		ApplicationServerLog.printLog("creating Remote Procedure - name "+name+" handle "+handle);
		// Incremented before the attempt, so failed creations are counted too.
		procedureRequestNumber++;
		try
		{
			Class iClass = loadClass(handle,name);
			Constructor iCons = iClass.getConstructor(_int);
			return (IRemoteProcedureWrapper)iCons.newInstance((Object[]) parameters);
		} catch (NoSuchMethodException e) {
            System.err.println("NotSuchMethod " + e.getMessage());
            ApplicationServerLog.printLog("NotSuchMethod " + e.getMessage());
		} catch (InstantiationException ie) {
            System.err.println("InstantiationException " + ie.getMessage());
            ApplicationServerLog.printLog("InstantiationException " + ie.getMessage());
		} catch (IllegalAccessException ia) {
			System.err.println("IllegalAccess " + ia.getMessage());
            ApplicationServerLog.printLog("IllegalAccess " + ia.getMessage());
		} catch (InvocationTargetException ita) {
            System.err.println("InvocationTarget " + ita.getTargetException() + " - " + PrivateUtilities.getStackTraceAsString(ita.getTargetException()));
            ApplicationServerLog.printLog("InvocationTarget " + ita.getTargetException() + " - " + PrivateUtilities.getStackTraceAsString(ita.getTargetException()));
		}
		return null;
	}


	/**
	 * Creates the helper class through its public no-argument constructor and wraps it in a
	 * skeleton bound to this context and handle; any reflective or cast failure propagates.
	 */
	public RemoteDataStoreProviderSkel getDataStoreProvider( String name, int handle) throws Exception
	{
		ServerConnectionManager.getInstance().keepAlive(handle);
		ApplicationServerLog.printLog("creating DataStoreProvider - name "+name+" handle "+handle);
		return new RemoteDataStoreProviderSkel( context,handle,(IRemoteDataStoreHelper)loadClass(handle,name).getConstructor().newInstance());
	}


	/**
	 * Opens the session's database connection with explicit credentials; any failure becomes a
	 * GXDBException with a fixed message.
	 */
	public void connect(int handle, String dataSource, String user, String password) throws GXDBException
	{
		ApplicationServerLog.printLog("connection dataSource: " + dataSource + " user: " + user+ " handle: " +handle);
		try
		{
			ServerConnectionManager.getInstance().connect(handle, dataSource, user ,password);
		}catch(Exception e)
		{
			throw new GXDBException(context, handle, "Can't connect to database");
		}
	}


	/**
	 * Same as the credential form, but ServerConnectionManager picks the login for the data
	 * source.
	 */
	public void connect(int handle, String dataSource) throws GXDBException
	{
		ApplicationServerLog.printLog("connection dataSource: " + dataSource + " user: defaultUser " + " handle: " +handle);
		try
		{
			ServerConnectionManager.getInstance().connect(handle, dataSource);
		}catch(Exception e)
		{
			throw new GXDBException(context, handle, "Can't connect to database");
		}
	}

	/**
	 * Creates the session in the named namespace and returns its handle, which every other call
	 * then needs. The cast requires DBConnectionManager to return ServerUserInformation.
	 */
	public int getNewHandle(String namespace, int protocol, String IP, boolean autoDisconnect, String UserId)
	{
		ServerUserInformation userInfo;
		userInfo = (ServerUserInformation) DBConnectionManager.getInstance().createUserInformation( Namespace.getNamespace(namespace));
		// The int is narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
		userInfo.setProtocol((byte)protocol);
		userInfo.setIP(IP);
		userInfo.setAutoDisconnect(autoDisconnect);
		userInfo.setServerUserId(UserId);
		ApplicationServerLog.printLog("new connection namespace: " + namespace + "| handle: " + userInfo.getHandle() );
        return userInfo.getHandle();
	}
	public int getNewHandle(String namespace, int protocol, String IP, boolean autoDisconnect)
	{
        // Registers the session with a null server user id.
        return getNewHandle(namespace, protocol,IP, autoDisconnect, null);
	}

	/**
	 * Ends the session behind handle, then asks the JVM for a garbage collection before logging.
	 */
	public void disconnect(int handle)
	{
		ServerConnectionManager.getInstance().disconnect(handle);
		System.gc();
		ApplicationServerLog.printLog("disconnect: handle: " + handle);
	}


	public void commit(int handle, String dataSource) throws GXDBException
	{
		try
		{
			// The log line is written only after the commit succeeds; an SQLException is wrapped
			// together with the method name.
			DBConnectionManager.getInstance(context).commit(context, handle, dataSource);
			ApplicationServerLog.printLog("commit: handle: " + handle + " datasource " + dataSource );
		}catch(SQLException e)
		{
			throw new GXDBException(context,handle, "GXApplicationServer.commit()", e);
		}
	}

	public void rollback(int handle, String dataSource) throws GXDBException
	{
		try
		{
			DBConnectionManager.getInstance(context).rollback(context, handle, dataSource);
			ApplicationServerLog.printLog("rollback: handle: " + handle + " datasource " + dataSource);
		}catch(SQLException e)
		{
			throw new GXDBException(context, handle, "GXApplicationServer.rollback()", e);
		}
	}

	public String getDBUser(int handle,String dataSource) throws GXDBException
	{
		ApplicationServerLog.printLog("requesting userid() from handle: " + handle);
		try
		{
			return DBConnectionManager.getInstance(context).getUserName(context,handle,dataSource);	
		}catch(SQLException e)
		{
			throw new GXDBException(context, handle, "GXApplicationServer.getDBUser()", e);
		}
	}

	public long getServerDateTime(int handle,String dataSource) throws GXDBException
	{
		ApplicationServerLog.printLog("requesting server datetime() from handle: " + handle);
		try
		{	
			// The database date is converted to a long with PrivateUtilities.getDateAsTime before
			// it is returned to the client.
			return PrivateUtilities.getDateAsTime(DBConnectionManager.getInstance(context).getServerDateTime(context,handle,dataSource));
		}catch(SQLException e)
		{
			throw new GXDBException(context, handle, "GXApplicationServer.getServerDateTime()", e);
		}
	}

    /**
     * Refreshes the session timestamp and swallows any Throwable after logging its stack trace, so
     * a keep-alive never fails toward the client.
     */
    public void keepAlive(int handle)
    {
		try
		{
			ServerConnectionManager.getInstance().keepAlive(handle);
			ApplicationServerLog.printLog("receiving keep alive packet from handle: " + handle);
		}catch(Throwable e)
		{
			ApplicationServerLog.printLog("Error executing keepalive : " + PrivateUtilities.getStackTraceAsString(e));
		}
    }

	 public void setLocaleInfo(int handle, byte[] parms)
	{
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		GXParameterUnpacker p = new GXParameterUnpacker(parms);

		// Java evaluates arguments left to right, so the reads run char, string, string, int,
		// string, and the client must pack in that same order.
		ui.setLocalUtil(p.readChar(),p.readString(),p.readString(),p.readInt(),p.readString());
	}


	/**
	 * Reads key/value string pairs until the buffer ends and stores each pair on the session; an
	 * empty buffer changes nothing.
	 */
	public void setProperties(int handle, byte[] parms)
	{
		String key,value;
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		GXParameterUnpacker p = new GXParameterUnpacker(parms);


		while(!p.eof())
		{
			key = p.readString();
			value = p.readString();
			ui.setProperty(key,value);
		}
	}

	/**
	 * Writes every session property as a key string followed by its value string, the same layout
	 * setProperties reads; with no properties, nothing is written.
	 */
	public byte[] getProperties(int handle)
	{
		GXParameterPacker p = new GXParameterPacker();
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		Enumeration e = ui.getProperties();
		while(e.hasMoreElements())
		{
			String key,value;
			key = (String)e.nextElement();
			value = ui.getProperty(key);
			p.writeString(key);
			p.writeString(value);
		}
		return p.toByteArray();
	}

	public String getProperty(int handle, String key)
	{
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		return ui.getProperty(key);
	}

    /**
     * Returns the shared count of getRemoteProcedure calls, failures included.
     */
    public static int getProcedureRequestNumber()
    {
        return procedureRequestNumber;
    }
}
