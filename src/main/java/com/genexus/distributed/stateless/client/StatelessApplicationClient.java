package com.genexus.distributed.stateless.client;

import com.genexus.ApplicationContext;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.stateless.StatelessException;
import com.genexus.distributed.stateless.transport.HTTPTransport;
import com.genexus.distributed.stateless.transport.ITransport;
import com.genexus.distributed.stateless.transport.PacketType;
import com.genexus.distributed.stateless.transport.TCPTransport;

import java.util.Hashtable;

/**
 * 
 Stateless protocol consists of different message types:
 GetNewHandle (0), Execute (1), GetServerDateTime (2), GetDBUser (3)
 and Execute DataStoreProvider (5).
 GetNewHandle sends no data. The other messages send:
 
 1) Handle info, which is a packed object which sends the following data:
 	Handle 					Int32 	Current handle
	Using Properties		bool	Whether data for properties block is included or not
	[Properties] 			byte[]	Properties data
	Locale info 			bool	Whether data for locale info block is included or not
	[LocaleInfo]			byte[]	Locale info data
	Namespace 				byte[]	Current name space
 2) Data in parameters which depends on the request:
 
 EXECUTE
 	Procedure Name	 String	Procedure name
	Data To Proc.	 byte[]	All data needed to execute the procedure
 
 GET_SERVER_DATE_TIME
 	Database Id		 String	Database id connection.
 
 EXECUTE_DATASTOREPROVIDER
 	Provider Name	 String	DataStoreProvider name
	Data			 byte[]	Data to the DataStoreProvider
 
 GET_DBUSER
 	Database Id		 String	Database id connection.	
*/
public class StatelessApplicationClient extends ORBClient 
{	
	private boolean DEBUG = false;
	private String nameHost;
	private String location;
	private ITransport transport;
	private Hashtable handleInfo = new Hashtable();
	private String nameSpace;

	/**
	 * getNewHandle always returns this constant, so every caller using the returned handle shares
	 * one HandleInfo entry.
	 */
	private static final int STATELESS_HANDLE = 0xFFFF;

	public StatelessApplicationClient(String host, String loc) throws Exception
	{
		super();		
		nameHost = host.trim();
		location = loc;

		if (host.toLowerCase().startsWith("tcp://"))
		{
			transport = new TCPTransport(host.substring(6));
		}
		else
		{
			transport = new HTTPTransport(host);
		}
		
	}
	
	/**
	 * Creates the entry on first use. Every lookup overwrites its namespace with the one from the
	 * latest getNewHandle.
	 */
	public HandleInfo getHandleInfo(int handle)
	{
		HandleInfo hi = (HandleInfo) handleInfo.get(new Integer(handle));
		if (hi == null)
		{
			handleInfo.put(new Integer(handle), hi = new HandleInfo(handle));
		}
		hi.setNameSpace(nameSpace);
		return hi;
	}
	
	public IRemoteProcedureWrapper getRemoteProcedure(String className, int handle)
	{
		if (DEBUG)
			System.out.println("GetRemoteProcedure: " + className);
		return new GXStatelessRemoteProcedureWrapper(className, transport, getHandleInfo(handle));
	}

	public IRemoteServerDataStoreProvider getDataStoreProvider(String className, int handle)
	{
		if (DEBUG)
			System.out.println("GetDataStoreProvider: " + className);
		return new GXStatelessServerDataStoreProvider(className, transport, getHandleInfo(handle));
	}

	public int getNewHandle(String nameSpace, boolean autoDisconnect)
	{
		// This is stored before the request, so a failed handshake still changes the namespace
		// sent in later messages.
		this.nameSpace = nameSpace;
		boolean exit = false;
		do
		{
			// Type 0, GetNewHandle, sends no arrays.
			byte[] buff = transport.send(PacketType.HELLO, new byte[0][]);
			if (buff == null)
				break;
			GXParameterUnpacker up = new GXParameterUnpacker(buff);
			switch(up.readInt())
			{
				// server exception: message and stack trace; retry while the error manager answers 1
				case PacketType.EXCEPTION:
					String msg = new String(up.readByteArray());
					String stk = new String(up.readByteArray());
					exit = ApplicationContext.getInstance().getErrorManager().runtimeError(-1, new Throwable(msg), "runtimeappsrv", stk, 1) != 1;
					break;
				// success; the first byte tells the server's protocol, 2 being stateless
				case PacketType.SUCCEEDED:
					byte[] props = up.readByteArray();
					// The server must send at least one byte here. Any first byte other than 2 is
					// reported as a protocol mismatch.
					if (props[0] != PacketType.STATELESS)
					{
						StatelessException e = new StatelessException ("Client is using Stateless protocol whereas Server is using Stateful protocol");
						// If the error manager answers 1, the whole handshake is sent again.
						exit = ApplicationContext.getInstance().getErrorManager().runtimeError(-1, e, "runtimeappsrv", "", 1) != 1;
					}
					else
					{
						exit = true;
					}
					break;
				default:
					exit = invalidReply();
					break;
			}
		}
		while (!exit);
		
		// The result depends neither on autoDisconnect nor on the server reply.
		return STATELESS_HANDLE;
	}
	
	public void disconnect(int handle)
	{
	}

	public void commit(int handle, String dataSource)
	{
		// Only prints a warning. Nothing is sent to the server, so nothing is committed there.
		new StatelessException("Warning: Cannot 'Commit' using Stateless protocol!").printStackTrace(System.err);
	}

	public void rollback(int handle, String dataSource)
	{
		new StatelessException("Warning: Cannot 'Rollback' using Stateless protocol!").printStackTrace(System.err);
	}
	
	/**
	 * Reports a reply whose status is neither success nor a server exception; true when the error
	 * manager asks for no retry.
	 */
	static boolean invalidReply()
	{
		return ApplicationContext.getInstance().getErrorManager().runtimeError(-1, new Throwable("Invalid reply from the application server"), "runtimeappsrv", "", 1) != 1;
	}

	public String getDBUser(int handle, String dataSource)
	{
		byte[] retVal = null;
		boolean exit = false;
		do
		{
			// Type 3, GetDBUser; the dataSource name is encoded with the platform default charset.
			byte[] buff = transport.send(PacketType.DBUSER, new byte[][] {getHandleInfo(handle).getBytes(), dataSource.getBytes()});
			if (buff == null)
				break;
			GXParameterUnpacker up = new GXParameterUnpacker(buff);
			switch(up.readInt())
			{
				// server exception: message and stack trace; retry while the error manager answers 1
				case PacketType.EXCEPTION:
					String msg = new String(up.readByteArray());
					String stk = new String(up.readByteArray());
					exit = ApplicationContext.getInstance().getErrorManager().runtimeError(-1, new Throwable(msg), "runtimeappsrv", stk, 1) != 1;
					break;
				// success
				case PacketType.SUCCEEDED:
					retVal = up.readByteArray();
					exit = true;
					break;
				default:
					exit = invalidReply();
					break;
			}
		}
		while (!exit);
		
		// The reply is packed twice: the outer array holds an inner packed buffer whose first
		// array is the user name.
		if (retVal == null)
			return null;
		GXParameterUnpacker up = new GXParameterUnpacker(retVal);
		retVal = up.readByteArray();
		return new String(retVal);
	}
	
	public void keepAlive(int handle)
	{
	}

	public long getServerDateTime(int handle, String dataSource)
	{
		byte[] retVal = null;
		boolean exit = false;
		do
		{
			byte[] buff = transport.send(PacketType.SERVERDATETIME, new byte[][] {getHandleInfo(handle).getBytes(), dataSource.getBytes()});
			if (buff == null)
				break;
			GXParameterUnpacker up = new GXParameterUnpacker(buff);
			switch(up.readInt())
			{
				// server exception: message and stack trace; retry while the error manager answers 1
				case PacketType.EXCEPTION:
					String msg = new String(up.readByteArray());
					String stk = new String(up.readByteArray());
					exit = ApplicationContext.getInstance().getErrorManager().runtimeError(-1, new Throwable(msg), "runtimeappsrv", stk, 1) != 1;
					break;				
				// success
				case PacketType.SUCCEEDED:
					retVal = up.readByteArray();
					exit = true;
					break;
				default:
					exit = invalidReply();
					break;
			}
		}
		while (!exit);
		
		// The reply holds a packed long, which is returned unchanged.
		if (retVal == null)
			return 0;
		return new GXParameterUnpacker(retVal).readLong();
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		getHandleInfo(handle).setLocaleInfo(localeInfo);
	}
	
	public void setProperties(int handle, byte[] properties)
	{
		getHandleInfo(handle).setProperties(properties);	
	}	
	
	public byte[] getProperties(int handle)
	{
		// Unlike getHandleInfo, this creates no entry, so an unknown handle gives null.
		HandleInfo hi = (HandleInfo) handleInfo.get(new Integer(handle));
		if (hi == null)
		{
			return null;
		}
		return hi.getProperties();
	}
	
	public String getProperty(int handle, String key)
	{
		// This lookup creates an entry for an unknown handle; with no properties set it returns
		// null.
		HandleInfo hi = getHandleInfo(handle);
		if (hi.getProperties() == null)
			return null;

		GXParameterUnpacker up = new GXParameterUnpacker(hi.getProperties());
		while (!up.eof())
		{
			String name = up.readString();
			String value = up.readString();
			if (name.equals(key))
			{
				return value;
			}
		}
		return null;		
	}
}
