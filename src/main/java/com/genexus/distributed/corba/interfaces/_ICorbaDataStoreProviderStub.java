/*
 * Acts as a client-side proxy that turns each data store provider call into a CORBA Dynamic
 * Invocation Interface request on the delegate set at construction. Each method creates a request
 * by operation name, declares the return type and marshals its arguments as in-parameters. It then
 * registers the type code of GXCorbaApplicationServerException and invokes synchronously. Before
 * any return value is read, it inspects the request's environment for an exception. Byte arrays
 * travel through bytearrayHelper, and cursors travel as IDL longs.
 */
package com.genexus.distributed.corba.interfaces;

public class _ICorbaDataStoreProviderStub extends org.omg.CORBA.portable.ObjectImpl implements com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider
{

    // Constructor
    public _ICorbaDataStoreProviderStub(org.omg.CORBA.portable.Delegate delegate) {
        super();
        // The delegate carries the connection to the remote object, and the _request calls in the
        // methods below depend on it being set here.
        _set_delegate(delegate);
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:com/genexus/distributed/corba/interfaces/ICorbaDataStoreProvider:1.0"
    };

    /**
     * Each call returns a fresh copy of the repository ID list.
     */
    public String[] _ids() { return (String[]) _type_ids.clone(); }

    public byte[] execute(byte[] parms) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
        org.omg.CORBA.Request _request = _request("execute");
        _request.set_return_type(bytearrayHelper.type());
        {
            // Arg Type: bytearray
            bytearrayHelper.insert(_request.add_in_arg(), parms);
        }
        // Registering the exception's type code lets the ORB recognise the server's user exception
        // and record it in the environment as an UnknownUserException that wraps an Any.
        _request.exceptions().add(GXCorbaApplicationServerExceptionHelper.type());
        _request.invoke();
        {
            java.lang.Exception _exception = _request.env().exception();
            if (_exception != null) {
                // The application exception is rethrown as itself; any other exception in the
                // environment is rethrown as a system exception.
                if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                    org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                    // Only an Any whose type code equals the helper's is unpacked into the typed
                    // exception; any other user exception falls through to UNKNOWN below.
                    if (_userException.except.type().equals(GXCorbaApplicationServerExceptionHelper.type())) {
                        throw GXCorbaApplicationServerExceptionHelper.extract(_userException.except);
                    }
                }
                if (_exception instanceof org.omg.CORBA.SystemException) {
                    throw (org.omg.CORBA.SystemException)_exception;
                }
                // A non-system exception that was not unpacked above is wrapped as UNKNOWN,
                // carrying its text.
                throw new org.omg.CORBA.UNKNOWN(_exception.toString());
            }
        }
        byte __result[];
        // This point is reached only when the environment holds no exception, so return_value
        // holds the sequence the server wrote.
        __result = bytearrayHelper.extract(_request.return_value());
        return __result;
    }

    public byte[] readNext(int cursor) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
        org.omg.CORBA.Request _request = _request("readNext");
        _request.set_return_type(bytearrayHelper.type());
        {
            // Arg Type: long
            _request.add_in_arg().insert_long(cursor);
        }
        _request.exceptions().add(GXCorbaApplicationServerExceptionHelper.type());
        _request.invoke();
        {
            java.lang.Exception _exception = _request.env().exception();
            if (_exception != null) {
                if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                    org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                    if (_userException.except.type().equals(GXCorbaApplicationServerExceptionHelper.type())) {
                        throw GXCorbaApplicationServerExceptionHelper.extract(_userException.except);
                    }
                }
                if (_exception instanceof org.omg.CORBA.SystemException) {
                    throw (org.omg.CORBA.SystemException)_exception;
                }
                throw new org.omg.CORBA.UNKNOWN(_exception.toString());
            }
        }
        byte __result[];
        __result = bytearrayHelper.extract(_request.return_value());
        return __result;
    }

    public void close(int cursor) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
        // No return type is set, because close returns void.
        org.omg.CORBA.Request _request = _request("close");
        {
            // Arg Type: long
            _request.add_in_arg().insert_long(cursor);
        }
        _request.exceptions().add(GXCorbaApplicationServerExceptionHelper.type());
        _request.invoke();
        {
            java.lang.Exception _exception = _request.env().exception();
            if (_exception != null) {
                if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                    org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                    if (_userException.except.type().equals(GXCorbaApplicationServerExceptionHelper.type())) {
                        throw GXCorbaApplicationServerExceptionHelper.extract(_userException.except);
                    }
                }
            }
        }
    }

    public void release() {
        org.omg.CORBA.Request _request = _request("release");
        // The request is sent, and the method returns without reading the environment.
        _request.invoke();
    }

}
