package com.genexus.distributed;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.Application;
import com.genexus.ConfigFileFinder;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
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
 * connects to the application server.
 */
@Timeout(60)
class LDAPLoginTest
{
	static InMemoryDirectoryServer directory;
	static ServerProcess server;
	static String ldapHost;

	@BeforeAll
	static void start() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		directory = new InMemoryDirectoryServer(config);
		directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		directory.add("dn: uid=ann,dc=example,dc=com", "objectClass: account", "objectClass: simpleSecurityObject", "uid: ann", "userPassword: secret");
		directory.add("dn: cn=ann\\;staff,dc=example,dc=com", "objectClass: person", "cn: ann;staff", "sn: ann", "userPassword: staffpw");
		directory.startListening();
		ldapHost = "ldap://127.0.0.1:" + directory.getListenPort();
		File cfg = new File(Files.createTempDirectory("client").toFile(), "client.cfg");
		Files.writeString(cfg.toPath(), "[Client]\nPREFERRED_UI=1\nldapHost=" + ldapHost
			+ "\nprincipal=uid=nobody,dc=example,dc=com;uid=<User>,dc=example,dc=com\nautentication=simple\n");
		ConfigFileFinder.setConfigFilePrepend(cfg.getPath());
		Application.init(LDAPLoginTest.class);
		server = new ServerProcess(TCPAppServerTest.CFG, "com.genexus.distributed.TCPAppServer", "${port}");
		server.waitForPort(server.port);
	}

	@AfterAll
	static void stop()
	{
		server.close();
		directory.shutDown(true);
	}

	/** A driver thread that types user and password into the password prompt and presses button until interrupted. */
	static Thread answer(String button, String user, String password)
	{
		Thread t = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Frame f : Frame.getFrames())
				{
					ArrayList<Component> all = new ArrayList<>();
					collect(f, all);
					for (Component b : all)
						if (f.isShowing() && b instanceof Button && ((Button) b).getLabel().equals(button))
						{
							all.removeIf(c -> !(c instanceof TextField));
							((TextField) all.get(1)).setText(user);
							((TextField) all.get(2)).setText(password);
							EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, button)));
							break;
						}
				}
				try
				{
					Thread.sleep(300);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	static void collect(Container c, ArrayList<Component> all)
	{
		for (Component child : c.getComponents())
		{
			all.add(child);
			if (child instanceof Container)
				collect((Container) child, all);
		}
	}

	@Test
	void connectsOnceTheDirectoryAcceptsThePassword() throws Exception
	{
		String host = "tcp://127.0.0.1:" + server.port;
		String message = Application.getClientMessages().getMessage("GXM_err_login_ldap");
		Thread driver = answer("Ok", "ann", "wrong");
		assertEquals(message, assertThrows(ApplicationServerConnectException.class, () -> ORBClientFactory.getORBClient(host, 9, "example", 0)).getMessage());
		driver.interrupt();
		driver = answer("Ok", "ann", "secret");
		IORBClient client = ORBClientFactory.getORBClient(host, 9, "example", 0);
		driver.interrupt();
		assertTrue(client.getNewHandle("example", true) > 0);
		// Logged in: a second connection does not ask again (an open prompt would hang to the timeout).
		ORBClientFactory.getORBClient(host, 9, "other", 0).getNewHandle("example", true);
	}

	@Test
	void escapedSemicolonStaysInsideThePrincipal()
	{
		Properties props = new Properties();
		props.put("ldapHost", ldapHost);
		props.put("principal", "uid=nobody,dc=example,dc=com;cn=\"<User>\\;staff\",dc=example,dc=com");
		props.put("user", "ann");
		props.put("password", "wrong");
		assertFalse(new LDAPLogin().login(props));
		props.put("password", "staffpw");
		assertTrue(new LDAPLogin().login(props));
	}
}
