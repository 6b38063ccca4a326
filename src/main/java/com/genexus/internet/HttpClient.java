package com.genexus.internet;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.URI;

import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.UIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * An HTTP connection to one server: the body and headers added before execute are sent with
 * that request only.
 */
public class HttpClient
{
	private HTTPConnection connection;
	private int timeout;
	private ByteArrayOutputStream body = new ByteArrayOutputStream();
	private Vector headers = new Vector();
	private HTTPResponse response;

	public void setURL(String url) throws Exception
	{
		connection = new HTTPConnection(new URI(url));
		// A timeout set before setURL is applied to each new connection here.
		connection.setTimeout(timeout);
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
		if (connection != null)
			connection.setTimeout(timeout);
	}

	/**
	 * The library sends each request as soon as it is written and offers no socket option, so
	 * this has nothing to change.
	 */
	public void setTcpNoDelay(boolean noDelay)
	{
	}

	/**
	 * Asks the user for credentials through the runtime's password dialog when a server
	 * requests authorization.
	 */
	public static void setPasswordPrompter()
	{
		DefaultAuthHandler.setAuthorizationPrompter(new AuthorizationPrompter()
		{
			public NVPair getUsernamePassword(AuthorizationInfo challenge, boolean forProxy)
			{
				// Cancel in the dialog gives null instead of a user and password.
				wpasswordprompter prompter = UIFactory.promptPassword(0);
				return prompter.pressedOk() ? new NVPair(prompter.getUser(), prompter.getPassword()) : null;
			}
		});
	}

	public void addBytes(byte[] data)
	{
		body.write(data, 0, data.length);
	}

	public void addHeader(String name, String value)
	{
		headers.addElement(new NVPair(name, value));
	}

	public void execute(String method, String path) throws Exception
	{
		// Headers and body are taken and cleared before sending, so they belong to this request
		// only, even if it throws.
		NVPair[] requestHeaders = new NVPair[headers.size()];
		headers.copyInto(requestHeaders);
		byte[] data = body.toByteArray();
		body.reset();
		headers.removeAllElements();
		// A GET sends no body, so bytes added with addBytes are dropped. Any other method is sent
		// by name in upper case, e.g. "post" goes as POST.
		if (method.equalsIgnoreCase("GET"))
			response = connection.Get(path, (NVPair[]) null, requestHeaders);
		else
			response = connection.ExtensionMethod(method.toUpperCase(), path, data, requestHeaders);
	}

	public InputStream getInputStream() throws Exception
	{
		return response.getInputStream();
	}

	public int getStatusCode() throws Exception
	{
		return response.getStatusCode();
	}

	public String getReasonLine() throws Exception
	{
		return response.getReasonLine();
	}

	/**
	 * Opens the URL through java.net directly; the connection, timeout and headers of this object
	 * are not used.
	 */
	public static InputStream getInputStream(String url) throws Exception
	{
		return new URL(url).openStream();
	}
}
