package com.genexus.db;

import com.genexus.ServerPreferences;
import com.genexus.util.IniFile;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A namespace groups the generated classes of one application and its data sources. The
 * configuration file lists them in [Server] Namespaces (the first is the default one), and
 * each has a section of its own:
 * ClassPath (folders and jars, separated by the path separator), DataSources, and on the
 * client NAME_HOST, REMOTE_CALLS and TIMEOUT.
 * DataSources names the namespace's data sources, separated by commas. Each has the section
 * [namespace.datasource] with the keys JDBCDriver (a driver class to load, may be empty), URL
 * (the JDBC URL), User and Password (what connections open as unless connect gives a user).
 */
public class Namespace
{
	/**
	 * createNamespaces replaces both collections rather than clearing them, so Namespace objects
	 * already handed out stay intact.
	 */
	private static Hashtable namespaces = new Hashtable();
	private static Vector namespaceNames = new Vector();

	public String nameHost;
	public int remoteCalls;
	public int timeout;

	private String name;
	private String classPath;
	private ClassLoader classLoader;
	private IniFile iniFile;
	private Hashtable dataSources = new Hashtable();
	private Vector dataSourceNames = new Vector();

	Namespace(String name, IniFile iniFile)
	{
		this.name = name;
		this.iniFile = iniFile;
		nameHost = iniFile.getProperty(name, "NAME_HOST", "");
		// A non-numeric REMOTE_CALLS or TIMEOUT throws NumberFormatException while the namespaces
		// are being created.
		remoteCalls = Integer.parseInt(iniFile.getProperty(name, "REMOTE_CALLS", "0"));
		timeout = Integer.parseInt(iniFile.getProperty(name, "TIMEOUT", "0"));
		classPath = iniFile.getProperty(name, "ClassPath", "");
		// Names are split on commas, semicolons and spaces, with empty pieces skipped, so "A, B"
		// gives A and B.
		StringTokenizer names = new StringTokenizer(iniFile.getProperty(name, "DataSources", ""), ",; ");
		while (names.hasMoreTokens())
		{
			String dataSource = names.nextToken();
			// For namespace "app" and data source "DS1", the settings come from section [app.DS1].
			dataSources.put(dataSource, new DataSource(dataSource, iniFile, name + "." + dataSource));
			dataSourceNames.addElement(dataSource);
		}
	}

	public static synchronized void createNamespaces(IniFile iniFile)
	{
		namespaces = new Hashtable();
		namespaceNames = new Vector();
		StringTokenizer names = new StringTokenizer(iniFile.getProperty(ServerPreferences.SECTION, "Namespaces", ""), ",; ");
		while (names.hasMoreTokens())
		{
			String name = names.nextToken();
			namespaces.put(name, new Namespace(name, iniFile));
			namespaceNames.addElement(name);
		}
	}

	/**
	 * A null or empty name gives the default namespace.
	 */
	public static Namespace getNamespace(String name)
	{
		if (name == null || name.length() == 0)
		{
			if (namespaceNames.isEmpty())
				throw new InternalError("No namespace is configured");
			// The first namespace listed in Namespaces is the default.
			name = (String) namespaceNames.firstElement();
		}
		Namespace namespace = (Namespace) namespaces.get(name);
		if (namespace == null)
			throw new InternalError("Unknown namespace " + name);
		return namespace;
	}

	public static Enumeration getNamespaceList()
	{
		return namespaceNames.elements();
	}

	public String getName()
	{
		return name;
	}

	public DataSource getDataSource(String name)
	{
		return (DataSource) dataSources.get(name);
	}

	public Enumeration getDataSourcesNames()
	{
		return dataSourceNames.elements();
	}

	public IniFile getIniFile()
	{
		return iniFile;
	}

	public synchronized ClassLoader getClassLoader()
	{
		if (classLoader == null)
		{
			Vector urls = new Vector();
			// Entries are split on the platform path separator, ":" or ";". Relative entries
			// resolve against the working directory.
			StringTokenizer entries = new StringTokenizer(classPath, File.pathSeparator);
			while (entries.hasMoreTokens())
			{
				try
				{
					// toURI ends the URL with "/" only for a directory that exists; URLClassLoader
					// treats every other URL as a jar.
					urls.addElement(new File(entries.nextToken()).toURI().toURL());
				}
				catch (MalformedURLException e)
				{
					throw new InternalError(e.getMessage());
				}
			}
			URL[] array = new URL[urls.size()];
			urls.copyInto(array);
			// Because of parent delegation, classes visible to this class's loader are taken from
			// it, and reset does not reload them.
			classLoader = new URLClassLoader(array, Namespace.class.getClassLoader());
		}
		return classLoader;
	}

	/**
	 * Drops the class loader, so the namespace's classes are loaded again on the next request.
	 */
	public synchronized void reset()
	{
		// Classes already loaded through the old loader stay in use wherever they are referenced.
		classLoader = null;
	}
}
