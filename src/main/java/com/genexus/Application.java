package com.genexus;

import com.genexus.db.DBConnectionManager;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.LDAPLogin;
import com.genexus.ui.FocusManager;
import com.genexus.ui.GUIErrorManager;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.UIFactory;

import java.util.Properties;
import java.util.Vector;

public class Application
{
	private static String currentLocation = "";
	private static ClientPreferences clientPreferences;
	private static boolean ldapLogged;

	public static void setCurrentLocation(String location)
	{
		// A null location is stored as an empty string.
		currentLocation = location == null ? "" : location;
	}

	/**
	 * When the client settings name an ldapHost, asks for the user and password and validates
	 * them against the directory; a successful login is not asked again in this process.
	 */
	public static void loginLDAP() throws ApplicationServerConnectException
	{
		ClientPreferences preferences = getClientPreferences();
		String ldapHost = preferences.getProperty("ldapHost", "");
		// One success lasts for the process; a blank or missing ldapHost means no login at all.
		if (ldapLogged || ldapHost.trim().length() == 0)
			return;
		LoginValidator validator = new LDAPLogin();
		wpasswordprompter prompter = UIFactory.promptPassword(0);
		if (prompter.pressedOk())
		{
			Properties props = new Properties();
			props.put("ldapHost", ldapHost);
			props.put("principal", preferences.getProperty("principal", ""));
			// The key is read and passed under this spelling, and only when it is set.
			String authentication = preferences.getProperty("autentication", "");
			if (authentication.length() > 0)
				props.put("autentication", authentication);
			props.put("user", prompter.getUser());
			props.put("password", prompter.getPassword());
			ldapLogged = validator.login(props);
		}
		// Cancelling the prompt or a rejected login throws with the validator's message; the next
		// call asks again.
		if (!ldapLogged)
			throw new ApplicationServerConnectException(validator.getMessage());
	}

	public static java.applet.Applet getApplet()
	{
		return null;
	}

	/**
	 * Read once per process; the lock keeps concurrent first calls to a single instance.
	 */
	public static synchronized ClientPreferences getClientPreferences()
	{
		if (clientPreferences == null)
			clientPreferences = new ClientPreferences("client.cfg");
		return clientPreferences;
	}

	/**
	 * The client ORB's settings: the naming service at [Client] ORBInitialHost:ORBInitialPort.
	 */
	public static Properties getORBProperties()
	{
		System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		Properties properties = new Properties();
		String[] keys = { "ORBInitialHost", "ORBInitialPort" };
		for (int i = 0; i < keys.length; i++)
		{
			String value = getClientPreferences().getProperty(keys[i], "");
			// Only keys with a value are passed; unset ones are left out.
			if (value.length() > 0)
				properties.put("org.omg.CORBA." + keys[i], value);
		}
		return properties;
	}

	private static ModelContext clientContext;
	private static DBConnectionManager clientConnectionManager;
	private static Vector cleanups = new Vector();

	/**
	 * The start of a client program: reads client.cfg, makes the client context and the
	 * client's user with its regional settings and messages, and shows runtime errors in the
	 * error box.
	 */
	public static void init(Class mainClass)
	{
		ClientPreferences preferences = getClientPreferences();
		clientContext = new ModelContext(mainClass);
		// The regional settings of client.cfg go to the first handle, which getClientLocalUtil
		// reads back.
		LocalUtil local = preferences.getLocalUtil();
		getConnectionManager().getUserInformation(getConnectionManager().getFirstHandle()).setLocalUtil(local._decimalPoint, local._dateFormat, local._timeFormat, local._firstYear2K, local._language);
		FocusManager.FIELD_EXIT = preferences.getFIELD_EXIT();
		ApplicationContext.getInstance().setErrorManager(new GUIErrorManager());
	}

	/**
	 * The context of the client program; null until init.
	 */
	public static ModelContext getClientContext()
	{
		return clientContext;
	}

	/**
	 * The client's own handles, apart from those an application server keeps.
	 */
	public static synchronized DBConnectionManager getConnectionManager()
	{
		// Inside an application server the server's manager is used; a client gets its own, made
		// on first use.
		if (ApplicationContext.getInstance().isApplicationServer())
			return DBConnectionManager.getInstance();
		if (clientConnectionManager == null)
			clientConnectionManager = new DBConnectionManager();
		return clientConnectionManager;
	}

	public static LocalUtil getClientLocalUtil()
	{
		return getConnectionManager().getUserInformation(getConnectionManager().getFirstHandle()).getLocalUtil();
	}

	public static Messages getClientMessages()
	{
		return getClientLocalUtil().getMessages();
	}

	/**
	 * Registers something to release when the client ends.
	 */
	public static void addCleanup(ICleanedup cleanup)
	{
		cleanups.addElement(cleanup);
	}

	private static void runCleanups()
	{
		// Copied and cleared first, so a cleanup registered while these run is kept for a later
		// pass and none runs twice; the last registered is released first.
		Vector pending = (Vector) cleanups.clone();
		cleanups.removeAllElements();
		for (int i = pending.size() - 1; i >= 0; i--)
			((ICleanedup) pending.elementAt(i)).cleanup();
	}

	/**
	 * Called when a program ends; when it was the last open work panel, what was registered
	 * with addCleanup is released.
	 */
	public static void cleanup(ModelContext context, Object program, int handle)
	{
		// Nothing is released while another work panel is still open.
		if (GXWorkpanel.lastCaller() == null)
			runCleanups();
	}

	/**
	 * The user chose to quit after a runtime error: the client ends.
	 */
	public static void cleanupOnError()
	{
		runCleanups();
		// Status 1 tells the caller the client ended on an error.
		System.exit(1);
	}

	/**
	 * The MDI frame of the client closed: the client ends.
	 */
	public static void cleanupMDIClient()
	{
		runCleanups();
		System.exit(0);
	}
}
