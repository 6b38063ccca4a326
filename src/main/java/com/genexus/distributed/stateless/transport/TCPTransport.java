/*
 * Sends one request packet to an application server over a raw TCP socket and returns the reply
 * bytes. Each attempt opens a new socket, writes a four-byte length followed by the packed packet,
 * reads the reply and closes the socket, so no connection state survives between calls. Failures
 * go to the application's error manager, which decides whether the attempt is repeated.
 */
package com.genexus.distributed.stateless.transport;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXParameterPacker;
import com.genexus.PrivateUtilities;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

public class TCPTransport implements ITransport
{
        private String host;
        private int port;

        public TCPTransport( String host, int port)  throws Exception
        {
                if (host.indexOf(':') != -1)
                        host = host.substring(host.indexOf(':') + 1);

                this.host = host;
                this.port = port;
        }


        /**
         * Splits at the first colon: "appsrv:5000" gives host "appsrv" and port 5000. A host with
         * no colon is rejected, and a non-numeric port makes parseInt throw NumberFormatException.
         */
        public TCPTransport( String host )  throws Exception
        {
                int portIndex = host.indexOf(':');

                if (portIndex == -1) 
                        throw new IllegalArgumentException("No port specified for TCPTransport. Host:" + host);

                this.host = host.substring(0, portIndex);
                
                port = Integer.parseInt(host.substring(portIndex + 1));
        }


        /**
         * Packs the packet type, the parameter count and each parameter in order, then tries the
         * exchange until it succeeds or the error manager says to stop; in the latter case the
         * result is null.
         */
        public byte[] send(int packetType, byte[][] parameters)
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
                        Socket socket = null;
                        try
                        {
                                socket = new Socket(host, port);
                                // A timeout of zero makes reads wait with no limit.
                                socket.setSoTimeout( 0 );
      
                                BufferedOutputStream output = new BufferedOutputStream(socket.getOutputStream());
                                int len = data.length;

                                // Writes the body length as four bytes, lowest first: a length of
                                // 300 (0x12C) goes out as 0x2C, 0x01, 0x00, 0x00.
                                for (int i = 0; i < 4; i++)
                                {
                                        output.write( len & 0xFF );
                                        len >>= 8;
                                }

                                output.write( data );
                                // Flushing pushes the buffered prefix and body onto the socket
                                // before the reply is read; without it the server could wait for
                                // bytes still held in the buffer.
                                output.flush();

                                theBuffer = PrivateUtilities.readToByteArray(socket.getInputStream());

                                exit = true;
                        }
                        catch (Exception e)
                        {

                                if (errorMan == null)
                                        errorMan = ApplicationContext.getInstance().getErrorManager();
                                else
                                        errorMan.reset();
                                // A result of 1 retries with a new socket; any other value ends
                                // the loop with theBuffer null.
                                exit = errorMan.runtimeError(handle, e, "runtimeappsrv",  getClass().toString(), 2) != 1;
                        }
                        finally
                        {
                                // Closing in finally releases the socket after both success and
                                // failure; an error while closing is ignored.
                                if (socket != null)
                                {
                                        try
                                        {
                                                socket.close();
                                        }
                                        catch (IOException e)
                                        {
                                        }
                                }
                        }
                }
                while (!exit);

                return theBuffer;
        }
}
