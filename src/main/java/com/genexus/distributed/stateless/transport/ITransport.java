package com.genexus.distributed.stateless.transport;

/**
 * Sends one packet of the given type with its parameters and returns the raw reply bytes, or null
 * when the request failed and the error manager asked for no retry.
 */
public interface ITransport
{
        public byte[] send(int packetType, byte[][] parameters);
}
