/*
 * Runs the application server as a Windows service through jsrvany. main parses the command line
 * and registers the instance for service control events, then starts the server. "-debug"
 * redirects standard output and error to a log file, and "-cfg" picks the configuration file,
 * which falls back to "server.cfg". Stop, pause and terminate shut the server down, and continue
 * starts it again with this object as its context.
 */
package com.genexus.distributed;

import com.genexus.ApplicationServer;
import com.genexus.IApplicationServerContext;
import com.genexus.platform.NativeFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import net.sourceforge.jsrvany.ContinueServiceControlEvent;
import net.sourceforge.jsrvany.InterrogateServiceControlEvent;
import net.sourceforge.jsrvany.PauseServiceControlEvent;
import net.sourceforge.jsrvany.ServiceControlException;
import net.sourceforge.jsrvany.ServiceControlListener;
import net.sourceforge.jsrvany.ServiceControlManager;
import net.sourceforge.jsrvany.StartServiceControlEvent;
import net.sourceforge.jsrvany.StopServiceControlEvent;
import net.sourceforge.jsrvany.TerminateServiceControlEvent;
import net.sourceforge.jsrvany.util.CommandLineParser;

public class NTService implements ServiceControlListener, IApplicationServerContext
{
    private ApplicationServer appServer;

    // Set default log file destination.
    private PrintStream log				  = System.err;
    private String      serverCfgLocation = null;

    public static void main(String[] args)
	{
        CommandLineParser parser = null;

        // A parse failure leaves parser null; the constructor then keeps its defaults, because
        // each lookup's exception is swallowed.
        try
		{
        	parser = new CommandLineParser(args);
		}
		catch(Exception e)
		{
		}
        ServiceControlManager serviceManager = ServiceControlManager.getInstance();
        NTService service = new NTService(parser);
        serviceManager.addServiceControlListener(service);
        service.startService();
    }

	private NTService(CommandLineParser parser)
	{
		try
		{
        	// On success, stdout, stderr and this log all go to the "-debug" file with autoflush.
        	// On any failure, log stays System.err and the standard streams are unchanged.
        	log = new PrintStream(new FileOutputStream(parser.get("-debug")), true);
            System.setErr(log);
            System.setOut(log);
    	}
        catch(Exception e)
		{
        }
		
		try
		{
            serverCfgLocation  = parser.get("-cfg") ;
            
        }
        catch(Exception e)
		{
        }
		showInformation();
	}

	/**
	 * Writes the VM kind, working directory and class path to the log. Any Throwable is ignored,
	 * so diagnostics never stop startup.
	 */
	private void showInformation()
	{
		System.out.println("NTService information:");
		try
		{
			String runtime = NativeFunctions.isMicrosoft() ? "Microsoft" : "JRE";
			if (NativeFunctions.is12()) runtime += " 1.2";
			if (NativeFunctions.is13()) runtime += " 1.3";
			addLog("Running VM: " + runtime);
			
			addLog("Execution Directory: " + new File("").getAbsolutePath());
			addLog("");
			addLog("ClassPath: " + System.getProperty("java.class.path"));
			addLog("");
		}
		catch (Throwable e) {}
	}
	/**
	 * Creates the server from the chosen configuration and starts it, passing this object as the
	 * server context.
	 */
	public void startService()
	{
		addLog("Starting Service...");
		String cfg = (serverCfgLocation==null) ?  "server.cfg" : serverCfgLocation;
		addLog("Configuration File: " + cfg);
		appServer = new ApplicationServer(cfg);
		System.out.println("Starting services");
		appServer.startServers(this);
    }

	public void restartServer()
	{
		appServer.restartServers();
	}
	
	public void stopServer()
	{
		appServer.shutDown();
	}
    
    public void handleServiceControlEvent(StartServiceControlEvent event )
			throws ServiceControlException
	{
        addLog("StartService...");
    }

    public void handleServiceControlEvent( StopServiceControlEvent event )
			throws ServiceControlException
	{
        addLog( "StopService..." );
        stopServer();
    }

    public void handleServiceControlEvent( PauseServiceControlEvent event )
			throws ServiceControlException
	{
        addLog( "PauseService..." );
        stopServer();
    }

    /**
     * Resumes after a pause by starting the servers again on the same ApplicationServer instance
     * that stopServer shut down.
     */
    public void handleServiceControlEvent( ContinueServiceControlEvent event )
			throws ServiceControlException
	{
        addLog( "ContinueService..." );
        appServer.startServers(this);
    }

    public void handleServiceControlEvent( TerminateServiceControlEvent event )
			throws ServiceControlException
	{
		addLog( "TerminateService..." );
        stopServer();
    }

    public void handleServiceControlEvent( InterrogateServiceControlEvent event )
	    	throws ServiceControlException
	{
        addLog( "InterrogateService..." );
    } 

    public void addLog( String text )
    {
        log.println( text );
    }
}
