package com.genexus.distributed;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXParameterPacker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a server program in a JVM of its own, in a temporary folder holding the given server.cfg,
 * on a free port of 127.0.0.1.
 */
public class ServerProcess implements AutoCloseable
{
	public final int port;
	public final File folder;
	private final Process process;

	public ServerProcess(String serverCfg, String mainClass, String... args) throws Exception
	{
		port = freePort();
		folder = Files.createTempDirectory("server").toFile();
		// The server runs in the temporary folder, so ${classes} becomes the absolute test-classes
		// path.
		Files.writeString(new File(folder, "server.cfg").toPath(), serverCfg.replace("${port}", "" + port)
			.replace("${classes}", new File("target/test-classes").getAbsolutePath()));
		// The same java and class path as the running tests.
		List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), mainClass));
		for (String arg : args)
			command.add(arg.replace("${port}", "" + port));
		// Output and errors both go to server.log in the folder, which log() reads.
		process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true)
			.redirectOutput(new File(folder, "server.log")).start();
	}

	public static int freePort() throws IOException
	{
		// Port 0 asks the system for a free port. The socket is closed before the number is
		// returned.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	public void waitForPort(int port) throws Exception
	{
		// Up to 300 tries at 100 ms, about 30 seconds. Stops early once the process has died and
		// throws with its log.
		for (int i = 0; i < 300; i++)
		{
			try (Socket socket = new Socket("127.0.0.1", port))
			{
				return;
			}
			catch (IOException e)
			{
				if (!process.isAlive())
					break;
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("Server did not start: " + log());
	}

	/** Waits up to a minute for the program to end and answers its exit status. */
	public int exitValue() throws InterruptedException
	{
		// If the program is still running after the wait, exitValue throws
		// IllegalThreadStateException.
		process.waitFor(60, TimeUnit.SECONDS);
		return process.exitValue();
	}

	public String log() throws IOException
	{
		return Files.readString(new File(folder, "server.log").toPath());
	}

	/** Sends a remote administration command (AdminConstants) with its Integer and String arguments; the answer. */
	public static DataInputStream admin(int port, int command, Object... args) throws IOException
	{
		Socket socket = new Socket("127.0.0.1", port);
		// An answer that never comes fails after 5 seconds instead of hanging.
		socket.setSoTimeout(5000);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeInt(command);
		for (Object arg : args)
		{
			if (arg instanceof Integer)
				out.writeInt((Integer) arg);
			else
				out.writeUTF((String) arg);
		}
		return new DataInputStream(socket.getInputStream());
	}

	/** Packs Integer values with writeInt and the others as strings. */
	public static byte[] pack(Object... values)
	{
		GXParameterPacker packer = new GXParameterPacker();
		for (Object value : values)
		{
			if (value instanceof Integer)
				packer.writeInt((Integer) value);
			else
				packer.writeString((String) value);
		}
		return packer.toByteArray();
	}

	/** Runs the call and answers what it reported to the error manager, "messageId: message error" a line each, answering "don't retry". */
	public static String captureError(Runnable call)
	{
		StringBuilder errors = new StringBuilder();
		// Restored in finally, even when the call throws.
		ErrorManager previous = ApplicationContext.getInstance().getErrorManager();
		ApplicationContext.getInstance().setErrorManager(new ErrorManager()
		{
			public int runtimeError(int handle, Throwable error, String messageId, String detail, int retryCount)
			{
				errors.append(messageId).append(": ").append(error.getMessage()).append(' ').append(error).append('\n');
				return 0;
			}

			public void reset()
			{
			}
		});
		try
		{
			call.run();
		}
		finally
		{
			ApplicationContext.getInstance().setErrorManager(previous);
		}
		return errors.toString();
	}

	public void close()
	{
		// Does not wait for the process to end.
		process.destroy();
	}
}
