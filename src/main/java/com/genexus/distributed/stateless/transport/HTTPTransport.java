/*
 * Sends one request packet to an application server over HTTP and returns the reply bytes. The
 * constructor builds the servlet URL and sets up a single HttpClient that every later send reuses.
 * send packs the packet type, the parameter count and each parameter into one byte array, POSTs it
 * to the servlet path and reads the reply body. Failures go to the application's error manager,
 * which decides whether the same packet is posted again.
 */
package com.genexus.distributed.stateless.transport;

import HTTPClient.NVPair;
import HTTPClient.URI;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXParameterPacker;
import com.genexus.PrivateUtilities;
import com.genexus.internet.HttpClient;

import java.io.IOException;

public class HTTPTransport implements ITransport
{
        private HttpClient conn;
        private String serverURL;
        private String serverPath;
        /**
         * Sent with every POST so that caches along the way do not answer with a stored reply.
         */
        private static final NVPair[] REQUEST_HEADERS = new NVPair[]
        {
                new NVPair("Cache-Control", "no-cache"),
                new NVPair("Pragma", "no-cache")
        };

        public HTTPTransport(String host) throws Exception
        {
                serverURL = host + "/com.genexus.distributed.ServletAppServer";

                
                URI serverAddress = new URI(serverURL);

                // Only the path is passed to execute; the scheme, host and port reach the client
                // through setURL below.
                serverPath = serverAddress.getPath();
                conn = new HttpClient();
                conn.setURL(serverAddress.toExternalForm());
                conn.setTimeout(0);
                
                
                conn.setTcpNoDelay(true);

                // The password prompter is installed only when the application sends its messages
                // to the user interface.
                if (ApplicationContext.getInstance().isMsgsToUI())
                        HttpClient.setPasswordPrompter();

        }

        /**
         * Synchronized because all calls share the one conn object, whose body and headers are
         * filled in step by step before execute.
         */
        public synchronized byte[] send(int packetType, byte[][] parameters)
        {
                boolean exit = false;
                ErrorManager errorMan = null;
                int handle = -1;
                byte[] theBuffer = null;

                GXParameterPacker packer = new GXParameterPacker();

                packer.writeInt(packetType);
                packer.writeInt(parameters.length);

                for (int i = 0; i < parameters.length; i++)
                {
                        packer.writeByte(parameters[i]);
                }

                byte[] data = packer.toByteArray();

                do
                {
                        try
                        {
                                // Body and headers are added again on every pass, so a retried
                                // request carries the same packet.
                                conn.addBytes(data);

                                for (int i = 0; i < REQUEST_HEADERS.length; i++)
                                {
                                        conn.addHeader(REQUEST_HEADERS[i].getName(), REQUEST_HEADERS[i].getValue());
                                }

                                conn.execute("POST", serverPath);

                                // Any status of 300 or more counts as a failure, redirects
                                // included; when the loop stops after a failure, null is returned.
                                if (conn.getStatusCode() >= 300)
                                        throw new IOException(conn.getReasonLine());

                                theBuffer = PrivateUtilities.readToByteArray(conn.getInputStream());

                                exit = true;
                        }
                        catch (Exception e)
                        {
                                if (errorMan == null)
                                        errorMan = ApplicationContext.getInstance().getErrorManager();
                                else
                                        errorMan.reset();
                                // A result of 1 from the error manager repeats the loop; any other
                                // result ends it with theBuffer still null. The handle is -1
                                // because no session handle is known here.
                                exit = errorMan.runtimeError(handle, e, "runtimeappsrv",  getClass().toString(), 2) != 1;
                        }
                }
                while (!exit);

                return theBuffer;
        }
}
