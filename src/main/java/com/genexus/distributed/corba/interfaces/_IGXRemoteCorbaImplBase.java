/*
 * Dispatches dynamic CORBA requests for IGXRemoteCorba by operation name. For execute, it
 * unmarshals a bytearray argument, passes it to the subclass's execute and marshals the returned
 * bytearray as the reply. For release, it calls the subclass's release and replies with void. Any
 * other name is rejected with BAD_OPERATION.
 */
package com.genexus.distributed.corba.interfaces;

/**
 * Server-side skeleton for IGXRemoteCorba with only execute and release.
 */
public abstract class _IGXRemoteCorbaImplBase extends org.omg.CORBA.DynamicImplementation implements com.genexus.distributed.corba.interfaces.IGXRemoteCorba
{
    // Constructor
    public _IGXRemoteCorbaImplBase() {
        super();
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:com/genexus/distributed/corba/interfaces/IGXRemoteCorba:1.0"
    };

    public String[] _ids() { return (String[]) _type_ids.clone(); }

    /**
     * Indexes used by the switch in invoke, so any new operation needs a matching entry here and a
     * matching case label.
     */
    private static java.util.Dictionary _methods = new java.util.Hashtable();
    static {
        _methods.put("execute", new java.lang.Integer(0));
        _methods.put("release", new java.lang.Integer(1));
    }
    public void invoke(org.omg.CORBA.ServerRequest r) {
        switch (_methods.get(r.op_name()) == null ? -1 : ((java.lang.Integer) _methods.get(r.op_name())).intValue()) {
            case 0: // execute
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    org.omg.CORBA.Any _o = _orb().create_any();
                    _o.type(bytearrayHelper.type());
                    _list.add_value("o", _o, org.omg.CORBA.ARG_IN.value);
                    // Passing the typed list to params is what makes _o hold the incoming bytes,
                    // so extraction must follow this call.
                    r.params(_list);
                    byte _result[]; // function result
                    byte[] o;
                    o = bytearrayHelper.extract(_o);
                    // Nothing is caught here, so anything execute throws propagates out of invoke
                    // before a result is set.
                    _result = this.execute(o);

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    bytearrayHelper.insert(_resultAny, _result);
                    r.result(_resultAny);
                    return;
                }

            case 1: // release
                {
                    org.omg.CORBA.NVList _list = _orb().create_list(0);
                    r.params(_list);
                    this.release();

                    // Set up the reply
                    org.omg.CORBA.Any _resultAny = _orb().create_any();
                    _resultAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
                    r.result(_resultAny);
                    return;
                }

            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
    }

}
