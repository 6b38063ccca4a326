/*
 * Checks that a client configured with an ldapHost must log in to a directory before it reaches
 * the application server. start() runs an in-memory directory on a free loopback port and writes a
 * client.cfg pointing at it. It then initializes the Application and launches a TCPAppServer
 * process with TCPAppServerTest's stateless configuration. The first test answers the password
 * prompt through a Robot thread from answer(), which must be started before the call that opens
 * the prompt. The second test calls LDAPLogin directly with Properties against the same directory.
 */
package com.genexus.distributed;

import static com.genexus.ui.Components.click;
import static org.junit.jupiter.api.Assertions.*;

import com.genexus.Application;
import com.genexus.ConfigFileFinder;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.ui.Components;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A client whose client.cfg names an ldapHost logs in to an in-memory directory before it
 * connects to the application server: the example client is refused on a wrong password.
 */
@Timeout(60)
class LDAPLoginTest
{
	static InMemoryDirectoryServer directory;
	static ServerProcess server;
	/**
	 * Set by start() and reused by escapedSemicolonStaysInsideThePrincipal, so the direct login
	 * and the configured client use the same directory.
	 */
	static String ldapHost;

	@BeforeAll
	static void start() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Port 0 lets the listener choose a free port, which is read back for ldapHost.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		directory = new InMemoryDirectoryServer(config);
		directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		directory.add("dn: uid=ann,dc=example,dc=com", "objectClass: account", "objectClass: simpleSecurityObject", "uid: ann", "userPassword: secret");
		// The DN escapes the semicolon in the cn value "ann;staff"; the second test needs an entry
		// whose name contains one.
		directory.add("dn: cn=ann\\;staff,dc=example,dc=com", "objectClass: person", "cn: ann;staff", "sn: ann", "userPassword: staffpw");
		directory.startListening();
		ldapHost = "ldap://127.0.0.1:" + directory.getListenPort();
		File cfg = new File(Files.createTempDirectory("client").toFile(), "client.cfg");
		// The principal holds two DN templates separated by a semicolon; only the second, with
		// <User> filled in as ann, names an entry the directory holds.
		Files.writeString(cfg.toPath(), "[Client]\nPREFERRED_UI=1\nldapHost=" + ldapHost
			+ "\nprincipal=uid=nobody,dc=example,dc=com;uid=<User>,dc=example,dc=com\nautentication=simple\n");
		// Done before Application.init, the next step, so the file is in place when the
		// application initializes.
		ConfigFileFinder.setConfigFilePrepend(cfg.getPath());
		Application.init(LDAPLoginTest.class);
		server = new ServerProcess(TCPAppServerTest.CFG, "com.genexus.distributed.TCPAppServer", "${port}");
		// Blocks until the server accepts connections, or throws with its log if the process ends
		// or about 30 seconds pass.
		server.waitForPort(server.port);
	}

	@AfterAll
	static void stop()
	{
		server.close();
		directory.shutDown(true);
	}

	/**
	 * A driver thread that waits for the password prompt, types user and password into it and
	 * clicks button, with the mouse and the keyboard.
	 */
	static Thread answer(String button, String user, String password)
	{
		Thread t = new Thread(() -> {
			try
			{
				Robot robot = new Robot();
				// Polls up to 300 times at 100 ms, about 30 seconds, inside the class's 60 second
				// timeout.
				for (int i = 0; i < 300; i++)
				{
					for (Frame f : Frame.getFrames())
						for (Button b : Components.all(f, Button.class))
							if (f.isShowing() && b.getLabel().equals(button))
							{
								// Relies on the dialog's second and third TextField being user and
								// password.
								ArrayList<TextField> fields = Components.all(f, TextField.class);
								type(robot, fields.get(1), user);
								type(robot, fields.get(2), password);
								click(robot, b, 5, 5);
								// One prompt is answered per thread, so each expected prompt needs
								// its own answer() call.
								return;
							}
					Thread.sleep(100);
				}
			}
			catch (Exception e)
			{
			}
		});
		// A daemon, so a thread that never finds the prompt does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Clicks at the start of the field, erases what it holds and types the text. */
	static void type(Robot robot, TextField field, String text)
	{
		click(robot, field, 5, 5);
		// Clicking at 5,5 puts the caret at the start, so one Delete per character clears the
		// field; "abc" takes three.
		for (int i = field.getText().length(); i > 0; i--)
		{
			robot.keyPress(KeyEvent.VK_DELETE);
			robot.keyRelease(KeyEvent.VK_DELETE);
		}
		for (char c : text.toCharArray())
		{
			robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
			robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
		}
		// Waits until the typed events are processed before the caller moves on to the next field.
		robot.waitForIdle();
	}

	@Test
	void connectsOnceTheDirectoryAcceptsThePassword() throws Exception
	{
		String host = "tcp://127.0.0.1:" + server.port;
		String message = Application.getClientMessages().getMessage("GXM_err_login_ldap");
		// Started before ClientDialogs.run, because run blocks while the prompt is open.
		answer("Ok", "ann", "wrong");
		// With the wrong password, the wmsg run answers "refused " followed by the
		// GXM_err_login_ldap message.
		assertEquals("refused " + message, ClientDialogs.run(new String[] {"wmsg", host}));
		// A fresh driver for the next prompt, this time with the directory's password.
		answer("Ok", "ann", "secret");
		IORBClient client = ORBClientFactory.getORBClient(host, 9, "example", 0);
		assertTrue(client.getNewHandle("example", true) > 0);
		// Logged in: a second connection does not ask again (an open prompt would hang to the timeout).
		ORBClientFactory.getORBClient(host, 9, "other", 0).getNewHandle("example", true);
	}

	@Test
	void escapedSemicolonStaysInsideThePrincipal()
	{
		Properties props = new Properties();
		props.put("ldapHost", ldapHost);
		// The quotes and the escaped semicolon keep cn="<User>\;staff" inside one template, so ann
		// binds as the person entry with staffpw and fails with "wrong".
		props.put("principal", "uid=nobody,dc=example,dc=com;cn=\"<User>\\;staff\",dc=example,dc=com");
		props.put("user", "ann");
		props.put("password", "wrong");
		assertFalse(new LDAPLogin().login(props));
		props.put("password", "staffpw");
		assertTrue(new LDAPLogin().login(props));
	}
}
