/*
 * Creates, caches and tears down the client objects that make remote calls to an application
 * server. Each client is keyed by server name plus object name. On a cache miss, a numeric
 * protocol code picks a client class, or a runtime probe picks one for codes without a case. That
 * class is built by reflection with the server and object names, given a timeout and stored. The
 * class picked last is kept in shared static state, which getORBName() turns into a display name.
 * disconnectORBs() closes every cached client and empties the cache.
 */
package com.genexus.distributed;

import com.genexus.Application;
import com.genexus.ApplicationContext;
import com.genexus.PrivateUtilities;
import com.genexus.db.Namespace;
import com.genexus.platform.NativeFunctions;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ORBClientFactory
{
	/**
	 * Fully qualified client class names. The one chosen is loaded by reflection and must have a
	 * public constructor taking the server name and the object name as two Strings.
	 */
	private static String corbaClass      = "com.genexus.distributed.corba.client.CorbaApplicationClient";
	private static String rmiClass        = "com.genexus.distributed.rmi.client.RmiApplicationClient";
	private static String dcomClass       = "com.genexus.distributed.dcom.client.DComApplicationClient";
	private static String ejbClass        = "com.genexus.distributed.ejb.client.EJBApplicationClient";
	private static String wlrmiClass      = "com.genexus.distributed.wlrmi.client.RmiApplicationClient";
	private static String wlejbClass      = "com.genexus.distributed.wlejb.client.EJBApplicationClient";
	private static String vbrokerClass    = "com.genexus.distributed.visibroker.client.CorbaApplicationClient";

	private static String statelessClass = 
								"com.genexus.distributed.stateless.client.StatelessApplicationClient";
	private static String statefulClass = 
								"com.genexus.distributed.stateful.client.StatefulApplicationClient";

	/**
	 * Class picked by the most recent cache miss in getORBClient, shared by all callers; it stays
	 * empty until the first client is built, and getORBName() reads it.
	 */
	private static String orbClass = "";



	/**
	 * Cache keyed as server name, a dot, then object name, e.g. "srv1" and "Customer" give
	 * "srv1.Customer"; entries are added only after the constructor and setTimeout both succeed.
	 */
	private static Hashtable clients = new Hashtable();

	static Object lock = new Object();

	/**
	 * Only looks up the cache and never creates a client, so it returns null until getORBClient
	 * has built one for the same host and object.
	 */
	public static IORBClient retrieveORBClient(Namespace namespace, String objectName)
	{
		return (IORBClient)clients.get( namespace.nameHost + "." + objectName );
	}

	public static IORBClient getORBClient(Namespace namespace, String objectName) throws ApplicationServerConnectException
	{
		// Passes the namespace's host, so the cache key matches the one retrieveORBClient looks
		// up.
		return getORBClient(namespace.nameHost, namespace.remoteCalls, objectName, namespace.timeout);
	}


	/**
	 * A cached client is returned at once; otherwise one is built under both the class monitor and
	 * lock, cached and returned.
	 */
	public static synchronized IORBClient getORBClient (	String serverName,
															int remoteCalls,	
															String objectName,
															int timeout) throws ApplicationServerConnectException
	{
		IORBClient orb = (IORBClient)clients.get( serverName + "." + objectName );

		if (orb == null)
		{
			synchronized (lock)
			{

				// The LDAP login runs only when a new client is about to be built, never on a
				// cache hit.
				Application.loginLDAP();

				switch (remoteCalls)
				{
					case 1: // RMI
						orbClass = rmiClass;
						break;
    
					case 2: // CORBA
						orbClass = corbaClass;
						break;

					case 3: // DCOM
						orbClass = dcomClass;
						break;

					case 4: // EJB
						orbClass = ejbClass;
						break;

					case 6: // WebLogic RMI
						orbClass = wlrmiClass;
						break;

					case 7: // WebLogic EJB
						orbClass = wlejbClass;
						break;

					case 8: // VisiBroker
						orbClass = vbrokerClass;
						break;

					case 9: // HTTP stateless
						orbClass = statelessClass;
						break;

					case 10: // HTTP stateful
						orbClass = statefulClass;
						break;

					default:
						// Codes with no case, e.g. 0 or 5, fall back to probing the running
						// environment.
						orbClass = getBestORB();
				}
	 	
                // the loop ends when retry is true; it repeats only when the error manager asks to retry
                boolean retry;
                do
                {
                    // Each pass assumes it is the last; only an error-manager answer of 1 for a
                    // connect failure clears the flag and builds the client again.
                    retry = true;
        			try
        			{
                        orb = (IORBClient)Class.forName(orbClass).getConstructor(new Class[]
        				{
        					String.class,
        					String.class
        				}
        				).newInstance(new Object[]
        				{
        					serverName,
        					objectName
        				});
                        
                        // The timeout is set before the client goes into the cache, so every
                        // cached client carries it.
                        orb.setTimeout(timeout);
        
                        clients.put(serverName + "." + objectName, orb);
        			}
        			catch (ClassNotFoundException e)
        			{
                        throw new ApplicationServerConnectException("ClassNotFound " + orbClass + " error " + e.getMessage());
        			}
        			catch (NoSuchMethodException e)
        			{
                        throw new ApplicationServerConnectException("NoSuchMethodException " + orbClass + " error " + e.getMessage());
        			}
        			catch (IllegalAccessException e)
        			{
        				throw new ApplicationServerConnectException("IllegalAccessException" + orbClass + " error " + e.getMessage());
        			}
        			catch (InvocationTargetException e)
        			{
                        // A connect failure thrown inside the client's constructor goes to the
                        // error manager; any other constructor failure becomes an
                        // ApplicationServerConnectException naming the class.
                        if (e.getTargetException() instanceof ApplicationServerConnectException)
                        {
                            if (ApplicationContext.getInstance().getErrorManager().runtimeError(-1, e.getTargetException(), 
                                                            "runtimeappsrv", 
                                                            "getORBClient()",
                                                            2) == 1 )
                            {
                                retry = false;
                            }
                        }
                        else
                        {
                            throw new ApplicationServerConnectException("InvocationTargetException " + orbClass + " error " + e.getTargetException().getMessage());
                        }
        			}
        			catch (InstantiationException e)
        			{
    					throw new ApplicationServerConnectException("InstantiationException" + orbClass + " error " + e.getMessage());
        			}
        			catch(Exception e)
        			{
        			}
                }while ( (retry == false) );
                
			}
		}
		// The client, or null when a connect failure was not retried, or when another exception
		// was caught and swallowed above.
		return orb;
	}

	/**
	 * Each cached client is told to disconnect, then the map is replaced with an empty one so
	 * later calls build fresh clients.
	 */
	public static void disconnectORBs()
	{
		for(Enumeration en = clients.elements();en.hasMoreElements();)
			((IORBClient)en.nextElement()).disconnectClients();
		
		clients = new Hashtable();
	}

	private static String getBestORB()
	{
		// Checks run in order: a native-function check first, then whether a CORBA ORB class is
		// loadable, then a COM class; RMI is the fallback.
		if (NativeFunctions.isNetscape())
			return rmiClass;
		else if (PrivateUtilities.isClassPresent("org.omg.CORBA.ORB"))
			return corbaClass;
		else if (PrivateUtilities.isClassPresent("com.ms.com.IUnknown")) 
			return dcomClass;
		else
			return rmiClass;

	}

	/**
	 * Maps a protocol code straight to a name: 1 gives RMI, 2 CORBA, 8 Visibroker, 10 HTTP, and
	 * every other code, 9 included, gives DCOM.
	 */
	public static String getORBName(int remoteCalls)
	{
			String name = "";
			switch (remoteCalls)
			{
				case 1:
					name = "RMI";
					break;
    
				case 2:
					name = "CORBA";
					break;

				case 8:
					name = "Visibroker";
					break;

				case 10:
					name = "HTTP";
					break;

				default:
					name = "DCOM";
					break;
			}

			return name;
	}

	public static String getORBName()
	{
		String name = "";
		// Compares the last chosen class name; while it is still empty, or for a class not listed
		// here such as the EJB one, the result is "JDBC".
		if( orbClass.equals( rmiClass ) )
			name = "RMI";
		else if( orbClass.equals( dcomClass ) )
			name = "DCOM";
		else if( orbClass.equals( corbaClass ) )
			name = "CORBA";
		else if( orbClass.equals( vbrokerClass ) )
			name = "VisiBroker";
		else if( orbClass.equals( statefulClass ))
			name = "Stateful HTTP";
		else if( orbClass.equals( statelessClass ))
			name = "Stateless HTTP";

		else
			name = "JDBC";

		return name;
	}
}
