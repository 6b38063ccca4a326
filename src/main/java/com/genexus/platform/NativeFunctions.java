package com.genexus.platform;

import com.genexus.ModelContext;
import com.genexus.RunnableThrows;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * What the runtime asks of the platform it runs on. The browser plug-in and vendor VM checks
 * answer false on a standard Java runtime.
 */
public class NativeFunctions
{
	private static NativeFunctions instance = new NativeFunctions();

	public static NativeFunctions getInstance()
	{
		return instance;
	}

	/**
	 * A missing os.name gives an empty string. That counts as not Windows, so isUnix answers true.
	 */
	private static String osName()
	{
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isWindows()
	{
		return osName().startsWith("windows");
	}

	public static boolean isUnix()
	{
		// Every system other than Windows counts as Unix, macOS included.
		return !isWindows();
	}

	public static boolean isNetscape()
	{
		return false;
	}

	public static boolean isMicrosoft()
	{
		return false;
	}

	public static boolean is12()
	{
		return false;
	}

	public static boolean is13()
	{
		return false;
	}

	public static boolean is14orGreater()
	{
		return true;
	}

	public void doEvents()
	{
		// Only yields the thread; no event queue is processed here.
		Thread.yield();
	}

	/**
	 * The permissions are ignored; the runnable runs on the calling thread and its result or
	 * exception is passed straight on.
	 */
	public Object executeWithPermissions(RunnableThrows runnable, int permissions) throws Exception
	{
		return runnable.run();
	}

	public Object executeWithPermissions(Runnable runnable, int permissions)
	{
		runnable.run();
		return null;
	}

	/**
	 * Opens a URL in the browser, or a file with the program the desktop associates with it.
	 */
	public void openDocument(String document, int mode)
	{
		try
		{
			if (document.indexOf("://") > 0)
				Desktop.getDesktop().browse(new URI(document));
			else
				Desktop.getDesktop().open(new File(document));
		}
		catch (Exception e)
		{
			System.err.println("Can't open document " + document + ": " + e.getMessage());
		}
	}

	/**
	 * Opens the help file that lies beside the application; the viewer finds the topic.
	 */
	public void showHelp(ModelContext context, Object parent, String helpFile, String topic)
	{
		// A relative helpFile is resolved against the working directory. The topic is not passed
		// on.
		openDocument(new File(helpFile).getAbsolutePath(), 2);
	}
}
