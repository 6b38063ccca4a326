/*
 * Sends execute and release to the remote IGXRemoteCorba object as dynamic CORBA requests on the
 * delegate given at construction, marshalling byte arrays with bytearrayHelper.
 */
package com.genexus.distributed.corba.interfaces;

/**
 * Client proxy for IGXRemoteCorba; execute rethrows system exceptions recorded in the request environment.
 */
public class _IGXRemoteCorbaStub extends org.omg.CORBA.portable.ObjectImpl implements com.genexus.distributed.corba.interfaces.IGXRemoteCorba
{

    // Constructor
    public _IGXRemoteCorbaStub(org.omg.CORBA.portable.Delegate delegate) {
        super();
        _set_delegate(delegate);
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:com/genexus/distributed/corba/interfaces/IGXRemoteCorba:1.0"
    };

    public String[] _ids() { return (String[]) _type_ids.clone(); }

    public byte[] execute(byte[] o) {
        org.omg.CORBA.Request _request = _request("execute");
        _request.set_return_type(bytearrayHelper.type());
        {
            // Arg Type: bytearray
            bytearrayHelper.insert(_request.add_in_arg(), o);
        }
        _request.invoke();
        java.lang.Exception __ex = _request.env().exception();
        // instanceof is false for a null exception, so a call that recorded nothing goes on to
        // read the return value.
        if (__ex instanceof org.omg.CORBA.SystemException) {
            throw (org.omg.CORBA.SystemException) __ex;
        }
        byte __result[];
        __result = bytearrayHelper.extract(_request.return_value());
        return __result;
    }

    public void release() {
        org.omg.CORBA.Request _request = _request("release");
        _request.invoke();
    }

}
