package com.genexus;

import com.genexus.util.IniFile;

import java.io.IOException;
import java.util.Properties;

/**
 * The application server's settings, read from the [Server] section of its configuration file.
 */
public class ServerPreferences
{
	public static final String SECTION = "Server";

	private static String fileName = "server.cfg";

	private IniFile iniFile;

	public ServerPreferences(String configFile) throws IOException
	{
		iniFile = new IniFile(configFile);
	}

	/**
	 * Takes effect only if called before the first getInstance that has to read the file.
	 */
	public static void setFileName(String name)
	{
		fileName = name;
	}

	/**
	 * Returns the preferences ApplicationServer holds; only when it holds none is the file read,
	 * and the result is stored there for later calls.
	 */
	public static ServerPreferences getInstance(Class packageClass)
	{
		ServerPreferences preferences = ApplicationServer.getServerPreferences();
		if (preferences == null)
		{
			try
			{
				preferences = new ServerPreferences(ConfigFileFinder.getConfigFile(null, fileName, null));
			}
			catch (IOException e)
			{
				// An unreadable file is an error, not an empty configuration.
				throw new InternalError("Can't read server configuration file " + fileName + ": " + e.getMessage());
			}
			ApplicationServer.setServerPreferences(preferences);
		}
		return preferences;
	}

	public IniFile getIniFile()
	{
		return iniFile;
	}

	public String getProperty(String key, String defaultValue)
	{
		return iniFile.getProperty(SECTION, key, defaultValue);
	}

	public boolean getBooleanProperty(String key, boolean defaultValue)
	{
		String value = getProperty(key, null);
		if (value == null || value.length() == 0)
			return defaultValue;
		value = value.toUpperCase();
		// Case is ignored: "1", anything starting with Y (such as "yes") and "true" are true. Any
		// other non-empty value, like "0" or "no", is false.
		return value.equals("1") || value.startsWith("Y") || value.equals("TRUE");
	}

	public int getIntProperty(String key, int defaultValue)
	{
		String value = getProperty(key, null);
		// A value that is not a number throws NumberFormatException rather than falling back to
		// the default.
		return value == null || value.length() == 0 ? defaultValue : Integer.parseInt(value);
	}

	public boolean getIsNameServer()
	{
		return getBooleanProperty("IsNameServer", false);
	}

	public String getLocation()
	{
		return getProperty("Location", "");
	}

	public String getNAME_HOST()
	{
		return getProperty("NAME_HOST", "localhost");
	}

	public boolean getRemoteAdminEnabled()
	{
		return getBooleanProperty("RemoteAdminEnabled", false);
	}

	public int getRemoteAdminPort()
	{
		return getIntProperty("RemoteAdminPort", 8002);
	}

	/**
	 * The port of the RMI registry, started by the name server and looked up by the others.
	 */
	public int getRmiPort()
	{
		return getIntProperty("RmiPort", 1099);
	}

	/**
	 * The address the RMI listeners bind to and their references carry; empty for all interfaces.
	 */
	public String getRmiHost()
	{
		return getProperty("RmiHost", "");
	}

	public boolean getLogEnabled()
	{
		return getBooleanProperty("LogEnabled", false);
	}

	public boolean getLogToConsole()
	{
		return getBooleanProperty("LogToConsole", false);
	}

	public String getORB_LOG()
	{
		return getProperty("ORB_LOG", "");
	}

	public String getCORBA_SERVER_NAME()
	{
		return getProperty("CORBA_SERVER_NAME", "");
	}

	/**
	 * The ORB settings of the CORBA servers: the naming service at ORBInitialHost:ORBInitialPort,
	 * the server's own ORB on ORBServerHost:ORBServerPort. Keys left out keep the ORB's defaults.
	 */
	public Properties getORBProperties()
	{
		// Pairs of configuration key and ORB property name, so the loop steps by two.
		String[] keys = { "ORBInitialHost", "org.omg.CORBA.ORBInitialHost", "ORBInitialPort", "org.omg.CORBA.ORBInitialPort",
			"ORBServerHost", "com.sun.corba.ee.ORBServerHost", "ORBServerPort", "com.sun.corba.ee.ORBServerPort" };
		Properties properties = new Properties();
		for (int i = 0; i < keys.length; i += 2)
		{
			String value = getProperty(keys[i], "");
			if (value.length() > 0)
				properties.put(keys[i + 1], value);
		}
		return properties;
	}

	/**
	 * 10 when HttpStatefulEnabled is set, 9 when HttpStatelessEnabled is set, 0 otherwise.
	 */
	public int getServerProtocol()
	{
		// When both are set, stateful wins.
		if (getBooleanProperty("HttpStatefulEnabled", false))
			return 10;
		if (getBooleanProperty("HttpStatelessEnabled", false))
			return 9;
		return 0;
	}
}
