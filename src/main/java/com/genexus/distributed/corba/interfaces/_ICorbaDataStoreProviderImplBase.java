/*
 * Dispatches incoming dynamic CORBA requests for the data store provider interface to the abstract
 * methods a subclass implements. invoke looks up the operation name in the static _methods table
 * and declares each expected in-parameter as a typed Any in an NVList. It then lets the
 * ServerRequest fill that list through params, extracts the values and calls the implementation.
 * Finally it writes back either the result or a marshalled GXCorbaApplicationServerException.
 * execute takes and returns a bytearray, readNext takes an integer cursor and returns a bytearray,
 * close takes a cursor and returns void, and release takes no arguments.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.ORB;

public abstract class _ICorbaDataStoreProviderImplBase extends org.omg.CORBA.DynamicImplementation implements com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider
{
    // Constructor
    public _ICorbaDataStoreProviderImplBase() {
        super();
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:com/genexus/distributed/corba/interfaces/ICorbaDataStoreProvider:1.0"
    };

    /**
     * clone gives each caller its own array, so changing the returned array cannot alter the
     * static type IDs reported by later calls.
     */
    public String[] _ids() { return (String[]) _type_ids.clone(); }

    /**
     * Maps each operation name to the case number used in invoke; it is filled once in the static
     * block below and only read afterwards.
     */
    private static java.util.Dictionary _methods = new java.util.Hashtable();
    static {
        _methods.put("execute", new java.lang.Integer(0));
        _methods.put("readNext", new java.lang.Integer(1));
        _methods.put("close", new java.lang.Integer(2));
        _methods.put("release", new java.lang.Integer(3));
    }
    public void invoke(org.omg.CORBA.ServerRequest r) {
        // A name missing from the table becomes -1, which no case matches, so it falls to the
        // BAD_OPERATION default; for example "readNext" maps to 1 and reaches the readNext case.
        switch (_methods.get(r.op_name()) == null ? -1 : ((java.lang.Integer) _methods.get(r.op_name())).intValue()) {
            case 0: // execute
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    org.omg.CORBA.Any _parms = _orb().create_any();
                    _parms.type(bytearrayHelper.type());
                    _list.add_value("parms", _parms, org.omg.CORBA.ARG_IN.value);
                    // params must be called with the typed list before _parms is read, because
                    // this call is what unmarshals the incoming argument into the Any.
                    r.params(_list);
                    byte _result[]; // function result
                    byte[] parms;
                    parms = bytearrayHelper.extract(_parms);
                    try {
                        _result = this.execute(parms);
                    } catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException _exception) {
                        org.omg.CORBA.Any _exceptionAny = _orb().create_any();
                        com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(_exceptionAny, _exception);
                        // The application exception is sent back as a user exception in place of a
                        // result, and returning here skips the normal reply.
                        r.except(_exceptionAny);
                        return;
                    }

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    bytearrayHelper.insert(_resultAny, _result);
                    r.result(_resultAny);
                    return;
                }

            case 1: // readNext
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    org.omg.CORBA.Any _cursor = _orb().create_any();
                    // The cursor is declared as an IDL long, a 32-bit value that extract_long
                    // returns as a Java int.
                    _cursor.type(ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
                    _list.add_value("cursor", _cursor, org.omg.CORBA.ARG_IN.value);
                    r.params(_list);
                    byte _result[]; // function result
                    int cursor;
                    cursor = _cursor.extract_long();
                    try {
                        _result = this.readNext(cursor);
                    } catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException _exception) {
                        org.omg.CORBA.Any _exceptionAny = _orb().create_any();
                        com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(_exceptionAny, _exception);
                        r.except(_exceptionAny);
                        return;
                    }

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    bytearrayHelper.insert(_resultAny, _result);
                    r.result(_resultAny);
                    return;
                }

            case 2: // close
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    org.omg.CORBA.Any _cursor = _orb().create_any();
                    _cursor.type(ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
                    _list.add_value("cursor", _cursor, org.omg.CORBA.ARG_IN.value);
                    r.params(_list);
                    int cursor;
                    cursor = _cursor.extract_long();
                    try {
                        this.close(cursor);
                    } catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException _exception) {
                        org.omg.CORBA.Any _exceptionAny = _orb().create_any();
                        com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(_exceptionAny, _exception);
                        r.except(_exceptionAny);
                        return;
                    }

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    // close has no return value, so the reply carries an Any typed as void.
                    _resultAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
                    r.result(_resultAny);
                    return;
                }

            case 3: // release
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    // release has no arguments, so the request is given an empty list before the
                    // reply is set.
                    r.params(_list);
                    this.release();

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    _resultAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
                    r.result(_resultAny);
                    return;
                }

            default:
                // COMPLETED_MAYBE tells the client that the server cannot say whether any work was
                // done for the unrecognised operation.
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
    }

}
