/*
 * Acts as the client-side proxy for a remote RmiDataStoreProvider. Each method opens a RemoteCall
 * on the inherited reference with its operation index and the interface hash, writes its argument,
 * invokes the call, reads any byte array result and then ends the call with done. The indices 0, 1
 * and 2 must match the skeleton's switch. RuntimeException, RemoteException and
 * GXRmiApplicationServerException are rethrown unchanged, and any other exception is wrapped in
 * UnexpectedException.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.distributed.GXRmiApplicationServerException;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RmiDataStoreProvider_Stub extends RemoteStub
    implements IRmiDataStoreProvider, Remote
{

    /**
     * Leaves the remote reference unset; the stub can only make calls once ref holds a reference.
     */
    public RmiDataStoreProvider_Stub()
    {
    }

    /**
     * Wraps the given reference, which every method below uses to open, invoke and end its call.
     */
    public RmiDataStoreProvider_Stub(RemoteRef ref)
    {
        super(ref);
    }

    public void close(int record)
        throws GXRmiApplicationServerException, RemoteException
    {
        try
        {
            // Index 0 selects close in the skeleton, and the interface hash is the one value the
            // skeleton accepts.
            RemoteCall call = ref.newCall(this, operations, 0, -5574310101139983679L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeInt(record);
            }
            catch(IOException e)
            {
                // Only failures while writing arguments are reported as MarshalException; a
                // failure in invoke is raised by the reference itself.
                throw new MarshalException("error marshalling arguments", e);
            }
            // invoke sends the call and waits for the reply, rethrowing any exception raised on
            // the server. close has no result, so done follows straight after it.
            ref.invoke(call);
            ref.done(call);
        }
        catch(RuntimeException e)
        {
            // The catch order matters. MarshalException and UnmarshalException are RemoteException
            // subclasses, so they pass through unchanged, and only checked exceptions outside the
            // declared ones reach the last branch.
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(GXRmiApplicationServerException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public byte[] execute(byte gxCommandStack[])
        throws GXRmiApplicationServerException, RemoteException
    {
        try
        {
            // Index 1 selects execute; the command stack is sent as one serialized byte array.
            RemoteCall call = ref.newCall(this, operations, 1, -5574310101139983679L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(gxCommandStack);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            byte result[];
            try
            {
                ObjectInput in = call.getInputStream();
                result = (byte[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // done runs in finally, so the call is ended even when reading or casting the
                // result fails.
                ref.done(call);
            }
            // The result array is returned as it was deserialized, and a null sent by the server
            // comes back as null.
            byte returnValue[] = result;
            return returnValue;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(GXRmiApplicationServerException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public byte[] readNext(int record)
        throws GXRmiApplicationServerException, RemoteException
    {
        try
        {
            // Index 2 selects readNext; like close, it sends just the record number as a primitive
            // int.
            RemoteCall call = ref.newCall(this, operations, 2, -5574310101139983679L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeInt(record);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            byte result[];
            try
            {
                ObjectInput in = call.getInputStream();
                result = (byte[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            byte returnValue[] = result;
            return returnValue;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(GXRmiApplicationServerException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Must list the same signatures in the same order as the skeleton's table, because each method
     * passes its position in this array as the operation number.
     */
    private static final Operation operations[] = {
        new Operation("void close(int)"), new Operation("byte execute(byte[])[]"), new Operation("byte readNext(int)[]")
    };
    /**
     * Equal to the hash each method passes to newCall and the only one the skeleton accepts.
     */
    private static final long interfaceHash = -5574310101139983679L;
}
