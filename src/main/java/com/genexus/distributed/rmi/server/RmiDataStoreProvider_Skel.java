/*
 * Dispatches skeleton-style RMI calls for an RmiDataStoreProvider. It checks the interface hash,
 * chooses close, execute or readNext by opNum, reads the argument, calls the provider and writes
 * back any byte array result. Case numbers match the positions in this file's operations table and
 * in the stub's table: 0 is close, 1 is execute, 2 is readNext. Calls are accepted only with the
 * interface hash, and opNum is always used directly as the index.
 */
package com.genexus.distributed.rmi.server;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RmiDataStoreProvider_Skel
    implements Skeleton
{

    public RmiDataStoreProvider_Skel()
    {
    }

    public Operation[] getOperations()
    {
        return (Operation[])operations.clone();
    }

    public void dispatch(Remote remote, RemoteCall rcall, int opNum, long hash)
        throws Exception
    {
        // Any hash other than the interface hash, including a per-method hash, throws
        // SkeletonMismatchException before the target is cast.
        if(hash != -5574310101139983679L)
            throw new SkeletonMismatchException("interface hash mismatch");
        RmiDataStoreProvider server = (RmiDataStoreProvider)remote;
        switch(opNum)
        {
        // close(int): after the provider finishes, only the normal-return header is written, since
        // close returns nothing.
        case 0:
        {
            int record;
            try
            {
                record = rcall.getInputStream().readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Released in finally so the argument stream is freed even when readInt fails.
                rcall.releaseInputStream();
            }
            server.close(record);
            try
            {
                rcall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // execute(byte[]): the command bytes arrive as one serialized array, so
        // ClassNotFoundException has to be handled as well as IOException.
        case 1:
        {
            byte cmds[];
            try
            {
                cmds = (byte[])rcall.getInputStream().readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                rcall.releaseInputStream();
            }
            byte result[] = server.execute(cmds);
            try
            {
                // The byte array result, which may be null, is written as a single object after
                // the normal-return header.
                rcall.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // readNext(int) reads the record number and returns the next data as a byte array.
        case 2:
        {
            int i;
            try
            {
                i = rcall.getInputStream().readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                rcall.releaseInputStream();
            }
            byte nextData[] = server.readNext(i);
            try
            {
                rcall.getResultStream(true).writeObject(nextData);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Any opNum other than 0, 1 or 2, including a negative one, ends here.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Entry order fixes the operation numbers and must match the stub's own table.
     */
    private static final Operation operations[] = {
        new Operation("void close(int)"), new Operation("byte execute(byte[])[]"), new Operation("byte readNext(int)[]")
    };
    private static final long interfaceHash = -5574310101139983679L;
}
