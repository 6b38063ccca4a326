package com.genexus.uifactory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.Application;
import com.genexus.ConfigFileFinder;
import com.genexus.GXParameterPacker;
import com.genexus.distributed.ServerProcess;
import com.genexus.examples.ui.ClientDialogs;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The four dialogs of the example client on the toolkit a client.cfg selects, a driver thread
 * working each window the way a user would; the subclasses reach the toolkit's widgets.
 */
public abstract class ExampleDialogs<W>
{
	/**
	 * Starts the example client with the default client.cfg switched to PREFERRED_UI=ui, and
	 * loads the toolkit on the test thread, which runs the dialogs.
	 */
	public static void start(int ui) throws Exception
	{
		File cfg = new File(Files.createTempDirectory("client").toFile(), "client.cfg");
		String text = new String(ClientDialogs.class.getResourceAsStream("/client.cfg").readAllBytes());
		// Only an exact "PREFERRED_UI=1" line is switched; if the resource spells it otherwise the
		// copy keeps its value and the check below fails for any ui but 1.
		Files.writeString(cfg.toPath(), text.replace("PREFERRED_UI=1", "PREFERRED_UI=" + ui));
		// Set before Application.init, so the toolkit chosen there comes from this copy.
		ConfigFileFinder.setConfigFilePrepend(cfg.getPath());
		Application.init(ClientDialogs.class);
		// JFC gives 2, SWT gives 4, and neither gives 1; a ui that is none of these always fails
		// here.
		assertEquals(ui, UIFactory.isJFC() ? 2 : UIFactory.isSWT() ? 4 : 1);
	}

	protected abstract W window(String button);

	protected abstract String title(W w);

	protected abstract void type(W w, int field, String text);

	protected abstract void select(W w, int row);

	protected abstract void press(W w, String button);

	protected String run(String button, Consumer<W> driver, String... args) throws Exception
	{
		// window(button) waits on this thread while ClientDialogs.run below holds the test thread;
		// as a daemon, a driver still waiting never keeps the JVM up.
		Thread t = new Thread(() -> driver.accept(window(button)));
		t.setDaemon(true);
		t.start();
		return ClientDialogs.run(args);
	}

	/** Runs pressRetry once a server on port is up, and answers the handle request with 65535. */
	public static void answerRetry(int port, Runnable pressRetry)
	{
		// Listening starts before the press so the client's connect finds the port open; backlog
		// 1, loopback only.
		try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()))
		{
			pressRetry.run();
			try (Socket s = server.accept())
			{
				DataInputStream in = new DataInputStream(s.getInputStream());
				byte[] len = new byte[4];
				in.readFully(len);
				// The body length is the first two bytes, low byte first: 0x10 0x01 reads 272
				// bytes.
				in.readFully(new byte[(len[0] & 0xff) | (len[1] & 0xff) << 8]);
				GXParameterPacker reply = new GXParameterPacker();
				reply.writeInt(-1);
				reply.writeByte(new byte[] {2});
				s.getOutputStream().write(reply.toByteArray());
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@Test
	@Timeout(120)
	void dialogsOpenInTheToolkitAndAnswerTheCaller() throws Exception
	{
		String[] title = new String[1];
		assertEquals("closed", run("Ok", w -> {
			title[0] = title(w);
			press(w, "Ok");
		}, "wabout"));
		assertEquals("About...", title[0]);
		assertEquals("ok true user ann password pw42", run("Ok", w -> {
			type(w, 1, "ann");
			type(w, 2, "pw42");
			press(w, "Ok");
		}, "wpasswordprompter"));
		assertEquals("done true index 2 window B", run("Confirm", w -> {
			// Row 1 is the second of "A", "B", "C".
			select(w, 1);
			press(w, "Confirm");
		}, "wwindowselect", "A", "B", "C"));
		int port = ServerProcess.freePort();
		assertEquals("handle 65535", run("Retry", w -> answerRetry(port, () -> press(w, "Retry")), "wmsg", "tcp://127.0.0.1:" + port));
	}
}
