/*
 * Shows captured standard output and error text in a window with one tab per stream, and each tab
 * is added the first time text arrives for it. A shared static instance receives the lines written
 * through LoggerPrintStream. initLogger instead opens its own window and polls it once a second
 * until both close flags are set, then reports whether any text remained. The flags change through
 * closeStdOut, closeStdErr or the window's close handler. The class also supplies a
 * SecurityManager that logs some checks and refuses exit.
 */
package com.genexus.distributed.stateless;

import java.awt.BorderLayout;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileDescriptor;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SunRuntimeLog extends JFrame
{
	/**
	 * Created when the class loads; every LoggerPrintStream writes to this instance.
	 */
	public static SunRuntimeLog log = new SunRuntimeLog("ServletAppServer!");

	private static final String CRLF = "\r\n";

	public static PrintStream getLoggerStream(OutputStream outs, boolean isStdOut)
	{
		return new LoggerPrintStream(outs, isStdOut);
	}
	
	public static boolean initLogger(String name)
	{
		SunRuntimeLog result = new SunRuntimeLog(name);
		result.setVisible(true);

		// The window is not returned to the caller, so here only its close handler sets the flags:
		// a close with text clears the areas, and a later close with empty areas ends the loop.
		while(!result.exit())
		{
			try{Thread.sleep(1000);}catch(InterruptedException e){}
		}
		return result.noErrors();
	}
	
	/**
	 * Exceptions from building the form are printed rather than thrown, so construction always
	 * returns.
	 */
	private SunRuntimeLog(String ApplicationName)
	{
		try
		{
			jbInit();
			init(ApplicationName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init(String ApplicationName)
	{
		setTitle("_~ Runtime Log  -  " + ApplicationName + " ~_");
		setSize	(480,320);
		stdOut.setEditable(false);
		stdErr.setEditable(false);
	}

	//--------------------------------------------------------------------------
	//-------------- Form Stuff
	private boolean closedStderr = false;
	/**
	 * Set when the matching area holds nothing on close; exit needs both true.
	 */
	private boolean closedStdout = false;

	JTabbedPane			tab					= new JTabbedPane();
	JScrollPane			tabStdOut			= new JScrollPane();
	TextArea			stdOut				= new TextArea();

	JScrollPane			tabStdErr			= new JScrollPane();
	TextArea			stdErr				= new TextArea();

	private void jbInit() throws Exception
	{
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e);
			}
		});
		this.getContentPane().add(tab, BorderLayout.CENTER);
		tabStdOut.getViewport().add(stdOut, null);
		tabStdErr.getViewport().add(stdErr, null);
	}
	//--------------------------------------------------------------------------
	//-------------- End Form Stuff

	public void addStdOut(String txt)
	{
		// Appended text reopens a hidden window, including one the close handler hid.
		if (!isVisible())
			setVisible(true);

		// Tabs are added lazily, so a stream that never receives text gets no tab.
		if (tab.indexOfComponent(tabStdOut)==-1)
			tab.add(tabStdOut,"Standard Output");
		stdOut.append((txt + CRLF));
	}

	public void addStdErr(String txt)
	{
		if (!isVisible())
			setVisible(true);

		if (tab.indexOfComponent(tabStdErr)==-1)
			tab.add(tabStdErr,"Standard Error");
		stdErr.append((txt + CRLF));
	}

	public void closeStdOut()
	{
		// Assigned, not only set, so text present at this call turns the flag back to false.
		closedStdout = stdOut.getText().trim().equals("");
		// Disposes the window only once both streams report closed, whichever call comes second.
		if (closedStdout && closedStderr)
			dispose();
	}

	public void closeStdErr()
	{
		closedStderr = stdErr.getText().trim().equals("");
		if (closedStdout && closedStderr)
			dispose();
	}
	
	public boolean exit()
	{
		return closedStdout && closedStderr;
	}

	public boolean noErrors()
	{
		// Compares untrimmed text, so whitespace alone in an area makes this false even though the
		// close checks trim it.
		return stdErr.getText().equals("") && stdOut.getText().equals("");
	}

	//--------------------------------------------------------------------------
	//-------------- Handlers

	void this_windowClosing(WindowEvent e)
	{
		// Example: closing with text in either area clears both areas and keeps the window; the
		// next close finds them empty, sets both flags and hides it.
		if (stdOut.getText().trim().equals("") && stdErr.getText().trim().equals(""))
		{
			closedStdout = true;
			closedStderr = true;
			setVisible(false);
		}	
		else
		{
			stdOut.setText("");
			stdErr.setText("");
		}
	}

	//--------------------------------------------------------------------------
	//-------------- Runtime Security

	public static SecurityManager getSecurityManager()
	{
		// Each call builds a new manager and logs its installation to the shared log; of the
		// checks overridden here, only checkExit throws.
		return new SecurityManager ()
		{
		{
			log.addStdOut("[SecurityManager]SecurityManager Installed");
		}
		public void checkAccept(String host, int port)
		{
		}
		public void checkAccess(Thread g)
		{
		}
		public void checkAccess(ThreadGroup g)
		{
		}
		public void checkConnect(String host, int port, Object context)
		{
			log.addStdOut("[SecurityManager]CheckConnect: " + host + " - " + port);
		}
		public void checkConnect(String host, int port)
		{
			log.addStdOut("[SecurityManager]CheckConnect: " + host + " - " + port);
		}
		public void checkCreateClassLoader()
		{
			log.addStdOut("[SecurityManager]CheckCreateClassLoader");
		}
		public void checkDelete(String file)
		{
		}
		public void checkExec(String cmd)
		{
		}
		public void checkExit(int status)
		{
			log.addStdOut("[SecurityManager]CheckExit code: " + status);
			// The SecurityException stops System.exit while this manager is installed.
			throw new SecurityException("Cannot Exit with code " + status);
		}
		public void checkLink(String lib)
		{
		}
		public void checkListen(int port)
		{
			log.addStdOut("[SecurityManager]CheckListen: port " + port);
		}
		public void checkMulticast(InetAddress maddr)
		{
		}
		public void checkMulticast(InetAddress maddr, byte ttl)
		{
		}
		public void checkPropertiesAccess()
		{
		}
		public void checkPropertyAccess(String key)
		{
		}
		public void checkPropertyAccess(String key, String def)
		{
		}
		public void checkRead(FileDescriptor fd)
		{
		}
		public void checkRead(String file)
		{
		}
		public void checkRead(String file, Object context)
		{
		}
		public boolean checkTopLevelWindow(Object window)
		{
			return true;
		}
		public void checkWrite(FileDescriptor fd)
		{
		}
		public void checkWrite(String file)
		{
		}
		public void checkPrintJobAccess()
		{
		}
		public void checkSystemClipboardAccess()
		{
		}
		public void checkAwtEventQueueAccess()
		{
		}
		public void checkPackageAccess(String pkg)
		{
		}
		public void checkPackageDefinition(String pkg)
		{
		}
		public void checkSetFactory()
		{
		}
		public void checkMemberAccess(java.lang.Class arg1, int arg2)
		{
		}
		public void checkSecurityAccess(java.lang.String arg1)
		{
		}
	};
	}
}
