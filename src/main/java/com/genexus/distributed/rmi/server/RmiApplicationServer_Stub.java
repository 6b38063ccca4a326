/*
 * Client-side proxy that forwards each call on the application-server and name-service interfaces
 * to a remote object through the inherited RemoteRef. When the class loads, the static block
 * builds a table of operation signatures and looks up one reflective Method per remote method. If
 * RemoteRef offers invoke(Remote, Method, Object[], long), useNewInvoke stays true and each method
 * passes its Method, its boxed arguments and a per-method hash to that call. Otherwise each method
 * opens a RemoteCall by its index into the operations table, writes its arguments, invokes, reads
 * any return value and releases the call with done. Every method applies the same exception
 * policy, and the static fields are written only during class initialization and then shared by
 * all instances.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.distributed.GXRmiApplicationServerException;
import com.genexus.distributed.rmi.interfaces.IGXRmiRemote;
import com.genexus.distributed.rmi.interfaces.IRmiApplicationServer;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;
import com.genexus.distributed.rmi.interfaces.IRmiNameService;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * One stub object serves both the connection-level calls and the bind/lookup name-service calls.
 * Every method reaches the server only through this.ref, so the behaviour of an instance depends
 * entirely on the RemoteRef it holds.
 */
public final class RmiApplicationServer_Stub extends RemoteStub implements IRmiApplicationServer, IRmiNameService, Remote {
    /**
     * Operation signatures indexed 0 to 17, used only on the older path as the opnum passed to
     * newCall. For example, disconnect passes 4, which selects "void disconnect(int)". Reordering
     * entries without changing the index each method passes would send a call to the wrong server
     * operation.
     */
    private static final Operation[] operations;
    /**
     * Passed with every newCall on the older path. The same value serves all eighteen operations,
     * while the reflective path passes a separate hash literal for each method instead.
     */
    private static final long interfaceHash = -252240694914180366L;
    /**
     * Fixes the serialized-form version, since RemoteStub instances are serializable through
     * RemoteObject.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Selects the call path in every method. The static block sets it to true and resets it to
     * false only when one of its getMethod lookups throws NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles used only on the new path, one per remote method, each filled by
     * getMethod in the static block. Each method must pass its own handle together with its own
     * hash literal.
     */
    private static Method bindMethod;
    private static Method commitMethod;
    private static Method connectMethod;
    /**
     * Holds the four-parameter connect overload, int followed by three Strings. It is kept apart
     * from connectMethod, the two-parameter form, because both share the name connect.
     */
    private static Method connectWithCredentialsMethod;
    private static Method disconnectMethod;
    private static Method getDBUserMethod;
    private static Method getDataStoreProviderMethod;
    private static Method getNewHandleMethod;
    private static Method getPropertiesMethod;
    private static Method getPropertyMethod;
    private static Method getRemoteProcedureMethod;
    private static Method getRemoteProcedureExecuteMethod;
    private static Method getServerDateTimeMethod;
    private static Method keepAliveMethod;
    private static Method lookupMethod;
    private static Method rollbackMethod;
    private static Method setLocaleInfoMethod;
    private static Method setPropertiesMethod;
    /**
     * Cached Class objects, filled inside the static block so that each class name goes through
     * loadClass once. They start null, and the null checks in the static block load on first use
     * and then reuse the stored value. For example, stringClass supplies the type of every String
     * parameter in the lookups.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class nameServiceClass;
    static Class stringClass;
    static Class appServerClass;
    static Class byteArrayClass;

    /**
     * Leaves the inherited ref field null, as RemoteObject's no-argument constructor does. Any
     * remote method here dereferences this.ref, so a RemoteRef must be present before a call is
     * made.
     */
    public RmiApplicationServer_Stub() {
    }

    /**
     * Stores the reference that carries every call. The stub keeps no other per-instance state, so
     * all instances share the static operation table and Method handles.
     */
    public RmiApplicationServer_Stub(final RemoteRef ref) {
        super(ref);
    }

    /**
     * Sends a name and a Remote to the server's name service. On the older path both arguments are
     * written with writeObject, name first, and the server must read them in that order. No value
     * comes back, so done follows invoke directly without reading an input stream.
     */
    public void bind(final String s, final Remote remote) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                // The long literal is the method hash the four-argument invoke expects alongside
                // the Method. It belongs to bind, and pairing it with another Method would
                // misdirect the call.
                this.ref.invoke(this, RmiApplicationServer_Stub.bindMethod, new Object[]{s, remote}, 7583982177005850366L);
            } else {
                // Opnum 0 selects "void bind(java.lang.String, java.rmi.Remote)" in operations.
                // interfaceHash goes with it as newCall's hash argument.
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 0, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeObject(s);
                    outputStream.writeObject(remote);
                } catch (IOException ex) {
                    // An IOException while writing arguments becomes MarshalException. Because
                    // MarshalException is a RemoteException, the outer RemoteException handler
                    // passes it to the caller unchanged.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex2) {
            // Runtime exceptions are caught first and rethrown as they are. Without this handler
            // they would fall into the final Exception handler and be wrapped in
            // UnexpectedException.
            throw ex2;
        } catch (RemoteException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            // Any checked exception that is neither a RemoteException nor declared by bind is
            // wrapped here. This keeps the method within its throws clause, because the reflective
            // invoke is declared to throw Exception.
            throw new UnexpectedException("undeclared checked exception", ex4);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError. That is an Error, not a
     * NoSuchMethodException, so the static block does not catch it: class initialization fails
     * instead of falling back to the older path.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Sends an int and a String and returns nothing. On the older path the int goes out as a
     * primitive with writeInt and the String with writeObject, in that order.
     */
    public void commit(final int n, final String s) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                // The int is boxed into an Integer because the reflective invoke takes its
                // arguments as an Object array. The server side unboxes it to match commit's int
                // parameter.
                this.ref.invoke(this, RmiApplicationServer_Stub.commitMethod, new Object[]{new Integer(n), s}, -7263379943810747485L);
            } else {
                // Opnum 1 matches "void commit(int, java.lang.String)", the second entry of
                // operations.
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 1, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(s);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex2) {
            throw ex2;
        } catch (RemoteException ex3) {
            throw ex3;
        } catch (GXRmiApplicationServerException ex4) {
            // The declared GXRmiApplicationServerException is rethrown before the generic handler.
            // This lets an application error from the server reach the caller with its own type
            // instead of inside UnexpectedException.
            throw ex4;
        } catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }

    /**
     * The two-parameter connect uses connectMethod on the reflective path and opnum 2 on the older
     * path. Its arguments are written in the same int-then-String order as commit.
     */
    public void connect(final int n, final String s) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.connectMethod, new Object[]{new Integer(n), s}, -2632014172594271450L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 2, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(s);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex2) {
            throw ex2;
        } catch (RemoteException ex3) {
            throw ex3;
        } catch (GXRmiApplicationServerException ex4) {
            throw ex4;
        } catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }

    /**
     * The four-parameter connect writes one int and then three Strings in declared order under
     * opnum 3. On the reflective path, connectWithCredentialsMethod selects this overload rather
     * than the two-parameter one.
     */
    public void connect(final int n, final String s, final String s2, final String s3) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.connectWithCredentialsMethod, new Object[]{new Integer(n), s, s2, s3}, -1431259888289611459L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 3, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(s);
                    outputStream.writeObject(s2);
                    outputStream.writeObject(s3);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex2) {
            throw ex2;
        } catch (RemoteException ex3) {
            throw ex3;
        } catch (GXRmiApplicationServerException ex4) {
            throw ex4;
        } catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }

    /**
     * Sends only the int, written straight to the call's output stream. disconnect declares no
     * application exception, so any checked exception other than RemoteException ends up wrapped
     * in UnexpectedException.
     */
    public void disconnect(final int n) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.disconnectMethod, new Object[]{new Integer(n)}, 3674334102525678583L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 4, RmiApplicationServer_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeInt(n);
                } catch (IOException ex2) {
                    throw new MarshalException("error marshalling arguments", ex2);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex4) {
            throw new UnexpectedException("undeclared checked exception", ex4);
        }
    }

    /**
     * Returns a String. On the reflective path the Object from invoke is cast directly. On the
     * older path the return value is read from the call's input stream after invoke, inside a try
     * whose finally calls done.
     */
    public String getDBUser(final int n, final String s) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RmiApplicationServer_Stub.getDBUserMethod, new Object[]{new Integer(n), s}, -7566890188854892595L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 5, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeInt(n);
                outputStream.writeObject(s);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // A ClassCastException from this cast is a RuntimeException, so the outer handler
                // passes it out unchanged rather than as an UnmarshalException.
                return (String)inputStream.readObject();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } catch (ClassNotFoundException ex3) {
                // readObject throws ClassNotFoundException when the returned object's class cannot
                // be resolved locally. It is reported as UnmarshalException, the same as an I/O
                // failure while reading.
                throw new UnmarshalException("error unmarshalling return", ex3);
            } finally {
                // Runs after a successful read and after an unmarshalling failure alike, so the
                // call is released once the return value has been consumed or abandoned.
                this.ref.done(call);
            }
        } catch (RuntimeException ex4) {
            throw ex4;
        } catch (RemoteException ex5) {
            throw ex5;
        } catch (GXRmiApplicationServerException ex6) {
            throw ex6;
        } catch (Exception ex7) {
            throw new UnexpectedException("undeclared checked exception", ex7);
        }
    }

    /**
     * Arguments go String first and int second, the reverse of commit, and they are written in
     * that order under opnum 6. The result is cast to IRmiDataStoreProvider on both paths.
     */
    public IRmiDataStoreProvider getDataStoreProvider(final String s, final int n) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (IRmiDataStoreProvider)this.ref.invoke(this, RmiApplicationServer_Stub.getDataStoreProviderMethod, new Object[]{s, new Integer(n)}, -6494582753475662470L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 6, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeObject(s);
                outputStream.writeInt(n);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (IRmiDataStoreProvider)inputStream.readObject();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } catch (ClassNotFoundException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex4) {
            throw ex4;
        } catch (RemoteException ex5) {
            throw ex5;
        } catch (GXRmiApplicationServerException ex6) {
            throw ex6;
        } catch (Exception ex7) {
            throw new UnexpectedException("undeclared checked exception", ex7);
        }
    }

    /**
     * Sends a String and a boolean and returns an int. The boolean is boxed into a Boolean on the
     * reflective path and written with writeBoolean on the older path.
     */
    public int getNewHandle(final String s, final boolean b) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                // The (int) cast on an Object unboxes through Integer, so the result must be an
                // Integer. For example, Integer 5 yields 5, while a null result throws
                // NullPointerException during unboxing.
                return (int)this.ref.invoke(this, RmiApplicationServer_Stub.getNewHandleMethod, new Object[]{s, new Boolean(b)}, 6591559541576276188L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 7, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeObject(s);
                outputStream.writeBoolean(b);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // readInt can fail only with IOException, so unlike the object-returning methods
                // this one has no ClassNotFoundException handler.
                return inputStream.readInt();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex4) {
            throw ex4;
        } catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }

    /**
     * Takes only an int and returns a byte array. On the older path the array comes back through
     * readObject and is cast to byte[].
     */
    public byte[] getProperties(final int n) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RmiApplicationServer_Stub.getPropertiesMethod, new Object[]{new Integer(n)}, -505383083201926608L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 8, RmiApplicationServer_Stub.interfaceHash);
            try {
                call.getOutputStream().writeInt(n);
            } catch (IOException ex2) {
                throw new MarshalException("error marshalling arguments", ex2);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            } catch (IOException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } catch (ClassNotFoundException ex4) {
                throw new UnmarshalException("error unmarshalling return", ex4);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex5) {
            throw ex5;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex6) {
            throw new UnexpectedException("undeclared checked exception", ex6);
        }
    }

    /**
     * Uses opnum 9 with the same int-then-String argument order as commit, and reads a String
     * back. It declares no application exception.
     */
    public String getProperty(final int n, final String s) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RmiApplicationServer_Stub.getPropertyMethod, new Object[]{new Integer(n), s}, -5656279034472617704L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 9, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeInt(n);
                outputStream.writeObject(s);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } catch (ClassNotFoundException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex4) {
            throw ex4;
        } catch (RemoteException ex5) {
            throw ex5;
        } catch (Exception ex6) {
            throw new UnexpectedException("undeclared checked exception", ex6);
        }
    }

    /**
     * Looks up by a String and an int, written String first under opnum 10, and casts the returned
     * object to IGXRmiRemote.
     */
    public IGXRmiRemote getRemoteProcedure(final String s, final int n) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (IGXRmiRemote)this.ref.invoke(this, RmiApplicationServer_Stub.getRemoteProcedureMethod, new Object[]{s, new Integer(n)}, 91649069369733795L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 10, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeObject(s);
                outputStream.writeInt(n);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (IGXRmiRemote)inputStream.readObject();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } catch (ClassNotFoundException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex4) {
            throw ex4;
        } catch (RemoteException ex5) {
            throw ex5;
        } catch (GXRmiApplicationServerException ex6) {
            throw ex6;
        } catch (Exception ex7) {
            throw new UnexpectedException("undeclared checked exception", ex7);
        }
    }

    /**
     * Sends a String, an int and a byte array, in that order under opnum 11, and gets a byte array
     * back. The array argument is written with writeObject, like every non-primitive argument in
     * this class.
     */
    public byte[] getRemoteProcedureExecute(final String s, final int n, final byte[] array) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RmiApplicationServer_Stub.getRemoteProcedureExecuteMethod, new Object[]{s, new Integer(n), array}, -681797968016052569L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 11, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeObject(s);
                outputStream.writeInt(n);
                outputStream.writeObject(array);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } catch (ClassNotFoundException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex4) {
            throw ex4;
        } catch (RemoteException ex5) {
            throw ex5;
        } catch (GXRmiApplicationServerException ex6) {
            throw ex6;
        } catch (Exception ex7) {
            throw new UnexpectedException("undeclared checked exception", ex7);
        }
    }

    /**
     * Returns a long. The reflective path unboxes the invoke result with the (long) cast, so it
     * must be a Long, while the older path reads a primitive with readLong.
     */
    public long getServerDateTime(final int n, final String s) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (long)this.ref.invoke(this, RmiApplicationServer_Stub.getServerDateTimeMethod, new Object[]{new Integer(n), s}, 6002365448412359744L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 12, RmiApplicationServer_Stub.interfaceHash);
            try {
                final ObjectOutput outputStream = call.getOutputStream();
                outputStream.writeInt(n);
                outputStream.writeObject(s);
            } catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readLong();
            } catch (IOException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex4) {
            throw ex4;
        } catch (GXRmiApplicationServerException ex5) {
            throw ex5;
        } catch (Exception ex6) {
            throw new UnexpectedException("undeclared checked exception", ex6);
        }
    }

    /**
     * Has the same shape as disconnect: one int, no result, opnum 13. Only RemoteException and
     * runtime exceptions pass through unwrapped.
     */
    public void keepAlive(final int n) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.keepAliveMethod, new Object[]{new Integer(n)}, 4070725393044450417L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 13, RmiApplicationServer_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeInt(n);
                } catch (IOException ex2) {
                    throw new MarshalException("error marshalling arguments", ex2);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex4) {
            throw new UnexpectedException("undeclared checked exception", ex4);
        }
    }

    /**
     * Name-service call that sends a name under opnum 14 and returns the object the server reports
     * for it, cast to Remote.
     */
    public Remote lookup(final String s) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                return (Remote)this.ref.invoke(this, RmiApplicationServer_Stub.lookupMethod, new Object[]{s}, -7538657168040752697L);
            }
            final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 14, RmiApplicationServer_Stub.interfaceHash);
            try {
                call.getOutputStream().writeObject(s);
            } catch (IOException ex2) {
                throw new MarshalException("error marshalling arguments", ex2);
            }
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (Remote)inputStream.readObject();
            } catch (IOException ex3) {
                throw new UnmarshalException("error unmarshalling return", ex3);
            } catch (ClassNotFoundException ex4) {
                throw new UnmarshalException("error unmarshalling return", ex4);
            } finally {
                this.ref.done(call);
            }
        } catch (RuntimeException ex5) {
            throw ex5;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex6) {
            throw new UnexpectedException("undeclared checked exception", ex6);
        }
    }

    /**
     * Mirrors commit, with int then String under opnum 15 and GXRmiApplicationServerException
     * passed through. Only the Method, hash and opnum differ.
     */
    public void rollback(final int n, final String s) throws GXRmiApplicationServerException, RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.rollbackMethod, new Object[]{new Integer(n), s}, 7999418509454076698L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 15, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(s);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex2) {
            throw ex2;
        } catch (RemoteException ex3) {
            throw ex3;
        } catch (GXRmiApplicationServerException ex4) {
            throw ex4;
        } catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }

    /**
     * Sends an int and a byte array under opnum 16 and returns nothing.
     */
    public void setLocaleInfo(final int n, final byte[] array) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.setLocaleInfoMethod, new Object[]{new Integer(n), array}, -8430728990110351306L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 16, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(array);
                } catch (IOException ex2) {
                    throw new MarshalException("error marshalling arguments", ex2);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex4) {
            throw new UnexpectedException("undeclared checked exception", ex4);
        }
    }

    /**
     * Sends an int and a byte array under opnum 17 and returns nothing. It is the last entry in
     * operations.
     */
    public void setProperties(final int n, final byte[] array) throws RemoteException {
        try {
            if (RmiApplicationServer_Stub.useNewInvoke) {
                this.ref.invoke(this, RmiApplicationServer_Stub.setPropertiesMethod, new Object[]{new Integer(n), array}, 3772328255385043842L);
            } else {
                final RemoteCall call = this.ref.newCall(this, RmiApplicationServer_Stub.operations, 17, RmiApplicationServer_Stub.interfaceHash);
                try {
                    final ObjectOutput outputStream = call.getOutputStream();
                    outputStream.writeInt(n);
                    outputStream.writeObject(array);
                } catch (IOException ex2) {
                    throw new MarshalException("error marshalling arguments", ex2);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex3) {
            throw ex3;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex4) {
            throw new UnexpectedException("undeclared checked exception", ex4);
        }
    }

    static {
        // Entries must follow the opnums the methods pass, from 0 for bind to 17 for
        // setProperties. Array return types are written with the brackets after the parameter
        // list, as in "byte getProperties(int)[]".
        operations = new Operation[]{new Operation("void bind(java.lang.String, java.rmi.Remote)"), new Operation("void commit(int, java.lang.String)"), new Operation("void connect(int, java.lang.String)"), new Operation("void connect(int, java.lang.String, java.lang.String, java.lang.String)"), new Operation("void disconnect(int)"), new Operation("java.lang.String getDBUser(int, java.lang.String)"), new Operation("com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider getDataStoreProvider(java.lang.String, int)"), new Operation("int getNewHandle(java.lang.String, boolean)"), new Operation("byte getProperties(int)[]"), new Operation("java.lang.String getProperty(int, java.lang.String)"), new Operation("com.genexus.distributed.rmi.interfaces.IGXRmiRemote getRemoteProcedure(java.lang.String, int)"), new Operation("byte getRemoteProcedureExecute(java.lang.String, int, byte[])[]"), new Operation("long getServerDateTime(int, java.lang.String)"), new Operation("void keepAlive(int)"), new Operation("java.rmi.Remote lookup(java.lang.String)"), new Operation("void rollback(int, java.lang.String)"), new Operation("void setLocaleInfo(int, byte[])"), new Operation("void setProperties(int, byte[])")};
        // Use the reflective invoke(Remote, Method, Object[], long) form when RemoteRef offers it
        RmiApplicationServer_Stub.useNewInvoke = true;
        // Everything below runs inside one try, so the first NoSuchMethodException from any
        // getMethod switches every method to the older path. This includes the probe for the
        // four-argument invoke. Method fields assigned before the failure keep their values but go
        // unused once useNewInvoke is false.
        try {
            Class<?> remoteRefType;
            // Each check like this loads the class only when its cache field is still null. During
            // this block the field starts null, so the first check loads the class and stores it
            // for the later checks.
            if (RmiApplicationServer_Stub.remoteRefClass != null) {
                remoteRefType = RmiApplicationServer_Stub.remoteRefClass;
            }
            else {
                remoteRefType = (RmiApplicationServer_Stub.remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
            }
            Class<?> remoteType;
            if (RmiApplicationServer_Stub.remoteClass != null) {
                remoteType = RmiApplicationServer_Stub.remoteClass;
            }
            else {
                remoteType = (RmiApplicationServer_Stub.remoteClass = loadClass("java.rmi.Remote"));
            }
            Class<?> methodType;
            if (RmiApplicationServer_Stub.methodClass != null) {
                methodType = RmiApplicationServer_Stub.methodClass;
            }
            else {
                methodType = (RmiApplicationServer_Stub.methodClass = loadClass("java.lang.reflect.Method"));
            }
            Class<?> objectArrayClass;
            if (RmiApplicationServer_Stub.objectArrayClass != null) {
                objectArrayClass = RmiApplicationServer_Stub.objectArrayClass;
            }
            else {
                // This is the JVM name of Object[], loaded to build the parameter list for the
                // invoke probe.
                objectArrayClass = (RmiApplicationServer_Stub.objectArrayClass = loadClass("[Ljava.lang.Object;"));
            }
            // This is a probe only: the returned Method is discarded. The line matters only for
            // the NoSuchMethodException it throws when RemoteRef lacks invoke(Remote, Method,
            // Object[], long).
            remoteRefType.getMethod("invoke", remoteType, methodType, objectArrayClass, Long.TYPE);
            Class<?> nameServiceClass;
            if (RmiApplicationServer_Stub.nameServiceClass != null) {
                nameServiceClass = RmiApplicationServer_Stub.nameServiceClass;
            }
            else {
                nameServiceClass = (RmiApplicationServer_Stub.nameServiceClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiNameService"));
            }
            // bind and lookup are looked up on IRmiNameService and the other sixteen methods on
            // IRmiApplicationServer. Looking one up on the other interface would throw
            // NoSuchMethodException and disable the reflective path for all calls.
            RmiApplicationServer_Stub.bindMethod = nameServiceClass.getMethod("bind", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), (RmiApplicationServer_Stub.remoteClass != null) ? RmiApplicationServer_Stub.remoteClass : (RmiApplicationServer_Stub.remoteClass = loadClass("java.rmi.Remote")));
            Class<?> appServerClass;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            // Parameter types must match the interface exactly: Integer.TYPE stands for int, and
            // using Integer.class instead would make getMethod fail.
            RmiApplicationServer_Stub.commitMethod = appServerClass.getMethod("commit", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass2;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass2 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass2 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.connectMethod = appServerClass2.getMethod("connect", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass3;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass3 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass3 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            // getMethod tells the connect overloads apart by parameter list. The three String
            // types after the int select the four-parameter form stored as
            // connectWithCredentialsMethod.
            RmiApplicationServer_Stub.connectWithCredentialsMethod = appServerClass3.getMethod("connect", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass4;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass4 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass4 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.disconnectMethod = appServerClass4.getMethod("disconnect", Integer.TYPE);
            Class<?> appServerClass5;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass5 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass5 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getDBUserMethod = appServerClass5.getMethod("getDBUser", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass6;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass6 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass6 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getDataStoreProviderMethod = appServerClass6.getMethod("getDataStoreProvider", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), Integer.TYPE);
            Class<?> appServerClass7;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass7 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass7 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            // Boolean.TYPE matches getNewHandle's primitive boolean parameter, just as
            // Integer.TYPE matches int parameters elsewhere.
            RmiApplicationServer_Stub.getNewHandleMethod = appServerClass7.getMethod("getNewHandle", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), Boolean.TYPE);
            Class<?> appServerClass8;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass8 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass8 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getPropertiesMethod = appServerClass8.getMethod("getProperties", Integer.TYPE);
            Class<?> appServerClass9;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass9 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass9 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getPropertyMethod = appServerClass9.getMethod("getProperty", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass10;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass10 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass10 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getRemoteProcedureMethod = appServerClass10.getMethod("getRemoteProcedure", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), Integer.TYPE);
            Class<?> appServerClass11;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass11 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass11 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            // loadClass("[B") yields the byte[] class, cached in byteArrayClass for the
            // setLocaleInfo and setProperties lookups below.
            RmiApplicationServer_Stub.getRemoteProcedureExecuteMethod = appServerClass11.getMethod("getRemoteProcedureExecute", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")), Integer.TYPE, (RmiApplicationServer_Stub.byteArrayClass != null) ? RmiApplicationServer_Stub.byteArrayClass : (RmiApplicationServer_Stub.byteArrayClass = loadClass("[B")));
            Class<?> appServerClass12;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass12 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass12 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.getServerDateTimeMethod = appServerClass12.getMethod("getServerDateTime", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass13;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass13 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass13 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.keepAliveMethod = appServerClass13.getMethod("keepAlive", Integer.TYPE);
            Class<?> nameServiceClass2;
            if (RmiApplicationServer_Stub.nameServiceClass != null) {
                nameServiceClass2 = RmiApplicationServer_Stub.nameServiceClass;
            }
            else {
                nameServiceClass2 = (RmiApplicationServer_Stub.nameServiceClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiNameService"));
            }
            // lookup is found on IRmiNameService like bind, with a single String parameter.
            RmiApplicationServer_Stub.lookupMethod = nameServiceClass2.getMethod("lookup", (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass14;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass14 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass14 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.rollbackMethod = appServerClass14.getMethod("rollback", Integer.TYPE, (RmiApplicationServer_Stub.stringClass != null) ? RmiApplicationServer_Stub.stringClass : (RmiApplicationServer_Stub.stringClass = loadClass("java.lang.String")));
            Class<?> appServerClass15;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass15 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass15 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            RmiApplicationServer_Stub.setLocaleInfoMethod = appServerClass15.getMethod("setLocaleInfo", Integer.TYPE, (RmiApplicationServer_Stub.byteArrayClass != null) ? RmiApplicationServer_Stub.byteArrayClass : (RmiApplicationServer_Stub.byteArrayClass = loadClass("[B")));
            Class<?> appServerClass16;
            if (RmiApplicationServer_Stub.appServerClass != null) {
                appServerClass16 = RmiApplicationServer_Stub.appServerClass;
            }
            else {
                appServerClass16 = (RmiApplicationServer_Stub.appServerClass = loadClass("com.genexus.distributed.rmi.interfaces.IRmiApplicationServer"));
            }
            // This is the last lookup. If it succeeds, useNewInvoke stays true and every method
            // takes the reflective path.
            RmiApplicationServer_Stub.setPropertiesMethod = appServerClass16.getMethod("setProperties", Integer.TYPE, (RmiApplicationServer_Stub.byteArrayClass != null) ? RmiApplicationServer_Stub.byteArrayClass : (RmiApplicationServer_Stub.byteArrayClass = loadClass("[B")));
        }
        catch (NoSuchMethodException ex) {
            // Reached only when a getMethod throws. From then on, every method builds a RemoteCall
            // from operations and interfaceHash instead of using the Method fields.
            RmiApplicationServer_Stub.useNewInvoke = false;
        }
    }
}
