/*
 * Dispatches incoming Java RMI skeleton calls for an RmiApplicationServer object. It works out
 * which of its eighteen operations a call means, reads that operation's arguments from the call's
 * input stream, calls the matching server method and writes any result to the result stream. A
 * negative opnum means the operation is chosen by the per-method hash the client sent. Otherwise
 * opnum is used as the index into the operations table, and the hash must equal the interface
 * hash. Failures while reading become UnmarshalException and failures while writing become
 * MarshalException, while exceptions thrown by the server method itself leave dispatch unchanged.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.distributed.rmi.interfaces.IGXRmiRemote;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the Skeleton contract through dispatch and getOperations. It holds no instance state,
 * only the static operations table, so one instance can serve any number of calls.
 */
public final class RmiApplicationServer_Skel
    implements Skeleton
{

    public RmiApplicationServer_Skel()
    {
    }

    /**
     * Handles one remote call from start to end. obj is the target object, call carries the
     * argument and result streams, opnum is either an index into operations or negative, and hash
     * identifies either the method (when opnum is negative) or the interface. Each case follows
     * the same order: read arguments, release the input stream, run the server method, then open
     * the result stream.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the caller identified the method by its own hash and not by
        // position. That hash is turned into the same 0 to 17 index that a positive opnum would
        // carry, so both forms reach the same case below.
        if(opnum < 0)
        {
            // Each recognised method hash maps to the position of that method in the operations
            // table; for example, the first hash gives 0, which is bind, and the last gives 17,
            // which is setProperties. An unrecognised hash throws UnmarshalException before the
            // server object is touched. When opnum is not negative, only the interface hash is
            // accepted, and any other value throws SkeletonMismatchException.
            if(hash == 7583982177005850366L)
                opnum = 0;
            else
            if(hash == -7263379943810747485L)
                opnum = 1;
            else
            if(hash == -2632014172594271450L)
                opnum = 2;
            else
            if(hash == -1431259888289611459L)
                opnum = 3;
            else
            if(hash == 3674334102525678583L)
                opnum = 4;
            else
            if(hash == -7566890188854892595L)
                opnum = 5;
            else
            if(hash == -6494582753475662470L)
                opnum = 6;
            else
            if(hash == 6591559541576276188L)
                opnum = 7;
            else
            if(hash == -505383083201926608L)
                opnum = 8;
            else
            if(hash == -5656279034472617704L)
                opnum = 9;
            else
            if(hash == 91649069369733795L)
                opnum = 10;
            else
            if(hash == -681797968016052569L)
                opnum = 11;
            else
            if(hash == 6002365448412359744L)
                opnum = 12;
            else
            if(hash == 4070725393044450417L)
                opnum = 13;
            else
            if(hash == -7538657168040752697L)
                opnum = 14;
            else
            if(hash == 7999418509454076698L)
                opnum = 15;
            else
            if(hash == -8430728990110351306L)
                opnum = 16;
            else
            if(hash == 3772328255385043842L)
                opnum = 17;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != -252240694914180366L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The cast assumes the runtime only routes calls for RmiApplicationServer objects to this
        // skeleton; any other object type would fail here with ClassCastException before arguments
        // are read.
        RmiApplicationServer server = (RmiApplicationServer)obj;
        // Case numbers must stay in step with the order of the operations array and with the hash
        // mapping above, because all three describe the same index.
        switch(opnum)
        {
        // bind(String, Remote): the name is read before the remote object because the arguments
        // must be read in the exact order the caller wrote them.
        case 0:
        {
            String name;
            Remote remoteObject;
            try
            {
                ObjectInput in = call.getInputStream();
                name = (String)in.readObject();
                remoteObject = (Remote)in.readObject();
            }
            catch(IOException e)
            {
                // IOException and ClassNotFoundException while reading arguments are both reported
                // as UnmarshalException, with the original exception kept as the cause.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Releasing in finally frees the input stream whether or not reading succeeded. It
                // also happens before the server method runs, so the argument side is finished
                // before any result is written.
                call.releaseInputStream();
            }
            // Exceptions thrown by the server method are not caught here. They leave dispatch
            // directly, and no result stream is opened for them.
            server.bind(name, remoteObject);
            try
            {
                // Even a void method opens the result stream with true, which marks a normal
                // return; without it the caller would get no success reply.
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // commit(int, String): the primitive id is read with readInt and the String with
        // readObject, matching how the caller wrote them.
        case 1:
        {
            int id;
            String user;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                user = (String)in.readObject();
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
                call.releaseInputStream();
            }
            server.commit(id, user);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The two-argument connect overload. Since both connect methods share a name, only the
        // index (2 here, 3 below) or the method hash tells them apart.
        case 2:
        {
            int id;
            String name;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                name = (String)in.readObject();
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
                call.releaseInputStream();
            }
            server.connect(id, name);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The four-argument connect overload reads id, name, network and domain in that order.
        case 3:
        {
            int id;
            String name;
            String network;
            String domain;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                name = (String)in.readObject();
                network = (String)in.readObject();
                domain = (String)in.readObject();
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
                call.releaseInputStream();
            }
            server.connect(id, name, network, domain);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // disconnect(int) reads only a primitive, so there is no ClassNotFoundException to catch;
        // readInt cannot raise it.
        case 4:
        {
            int id;
            try
            {
                id = call.getInputStream().readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.disconnect(id);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getDBUser returns a String, which is written with writeObject, so a null result is sent
        // as a null reference.
        case 5:
        {
            int id;
            String domain;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                domain = (String)in.readObject();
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
                call.releaseInputStream();
            }
            String result = server.getDBUser(id, domain);
            try
            {
                call.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getDataStoreProvider takes the String before the int, the reverse of most other
        // operations here, and the reads follow that order.
        case 6:
        {
            String dategeneration;
            int id;
            try
            {
                ObjectInput in = call.getInputStream();
                dategeneration = (String)in.readObject();
                id = in.readInt();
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
                call.releaseInputStream();
            }
            IRmiDataStoreProvider dataStoreProvider = server.getDataStoreProvider(dategeneration, id);
            try
            {
                // When the returned provider is an exported remote object, RMI marshalling sends
                // its stub instead of a copy, so the client's later calls go back to this server.
                call.getResultStream(true).writeObject(dataStoreProvider);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getNewHandle(String, boolean): the flag is read as a primitive boolean, and the int
        // result is written with writeInt instead of writeObject.
        case 7:
        {
            String domain;
            boolean saveProperty;
            try
            {
                ObjectInput in = call.getInputStream();
                domain = (String)in.readObject();
                saveProperty = in.readBoolean();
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
                call.releaseInputStream();
            }
            int newHandle = server.getNewHandle(domain, saveProperty);
            try
            {
                call.getResultStream(true).writeInt(newHandle);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getProperties returns a byte array, which is written as a single object.
        case 8:
        {
            int id;
            try
            {
                id = call.getInputStream().readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            byte properties[] = server.getProperties(id);
            try
            {
                call.getResultStream(true).writeObject(properties);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getProperty(int, String) returns a String written as an object.
        case 9:
        {
            int id;
            String prop;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                prop = (String)in.readObject();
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
                call.releaseInputStream();
            }
            String property = server.getProperty(id, prop);
            try
            {
                call.getResultStream(true).writeObject(property);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getRemoteProcedure reads the name before the id and returns an IGXRmiRemote, written
        // like the provider in case 6.
        case 10:
        {
            String name;
            int id;
            try
            {
                ObjectInput in = call.getInputStream();
                name = (String)in.readObject();
                id = in.readInt();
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
                call.releaseInputStream();
            }
            IGXRmiRemote remoteProcedure = server.getRemoteProcedure(name, id);
            try
            {
                call.getResultStream(true).writeObject(remoteProcedure);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The three arguments are read as options, id and then params. The order of the reads is
        // what must match the caller, not the order of the declarations above.
        case 11:
        {
            String options;
            byte params[];
            int id;
            try
            {
                ObjectInput in = call.getInputStream();
                options = (String)in.readObject();
                id = in.readInt();
                params = (byte[])in.readObject();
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
                call.releaseInputStream();
            }
            byte executeResult[] = server.getRemoteProcedureExecute(options, id, params);
            try
            {
                call.getResultStream(true).writeObject(executeResult);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getServerDateTime returns a primitive long, sent with writeLong.
        case 12:
        {
            int id;
            String domain;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                domain = (String)in.readObject();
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
                call.releaseInputStream();
            }
            long serverDateTime = server.getServerDateTime(id, domain);
            try
            {
                call.getResultStream(true).writeLong(serverDateTime);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // keepAlive(int) takes a single primitive and returns nothing, so only the normal-return
        // header is written.
        case 13:
        {
            int id;
            try
            {
                id = call.getInputStream().readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.keepAlive(id);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // lookup(String) reads its single String argument straight from the input stream and
        // returns the Remote found, written as an object.
        case 14:
        {
            String name;
            try
            {
                name = (String)call.getInputStream().readObject();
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
                call.releaseInputStream();
            }
            Remote found = server.lookup(name);
            try
            {
                call.getResultStream(true).writeObject(found);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // rollback(int, String) has the same argument layout as commit in case 1.
        case 15:
        {
            int id;
            String user;
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                user = (String)in.readObject();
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
                call.releaseInputStream();
            }
            server.rollback(id, user);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setLocaleInfo reads an int and then a byte array that is deserialized as a single
        // object.
        case 16:
        {
            int id;
            byte data[];
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                data = (byte[])in.readObject();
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
                call.releaseInputStream();
            }
            server.setLocaleInfo(id, data);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setProperties reads an int and a byte array, the counterpart of getProperties in case 8.
        case 17:
        {
            int id;
            byte props[];
            try
            {
                ObjectInput in = call.getInputStream();
                id = in.readInt();
                props = (byte[])in.readObject();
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
                call.releaseInputStream();
            }
            server.setProperties(id, props);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The hash mapping only yields 0 to 17, so this branch is reached only when a non-negative
        // opnum is out of range.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the array, so a caller that changes entries in the result cannot reorder
     * the shared static table that the indices rely on.
     */
    public Operation[] getOperations()
    {
        return (Operation[])operations.clone();
    }

    /**
     * Signature strings for each remote method, where an entry's position is its operation number.
     * Reordering or inserting entries would shift every index used by dispatch and by callers.
     */
    private static final Operation operations[] = {
        new Operation("void bind(java.lang.String, java.rmi.Remote)"), new Operation("void commit(int, java.lang.String)"), new Operation("void connect(int, java.lang.String)"), new Operation("void connect(int, java.lang.String, java.lang.String, java.lang.String)"), new Operation("void disconnect(int)"), new Operation("java.lang.String getDBUser(int, java.lang.String)"), new Operation("com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider getDataStoreProvider(java.lang.String, int)"), new Operation("int getNewHandle(java.lang.String, boolean)"), new Operation("byte getProperties(int)[]"), new Operation("java.lang.String getProperty(int, java.lang.String)"), 
        new Operation("com.genexus.distributed.rmi.interfaces.IGXRmiRemote getRemoteProcedure(java.lang.String, int)"), new Operation("byte getRemoteProcedureExecute(java.lang.String, int, byte[])[]"), new Operation("long getServerDateTime(int, java.lang.String)"), new Operation("void keepAlive(int)"), new Operation("java.rmi.Remote lookup(java.lang.String)"), new Operation("void rollback(int, java.lang.String)"), new Operation("void setLocaleInfo(int, byte[])"), new Operation("void setProperties(int, byte[])")
    };
    /**
     * The same value that dispatch compares against when opnum is not negative.
     */
    private static final long interfaceHash = -252240694914180366L;
}
