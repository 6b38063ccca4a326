/*
 * Serves remote calls on the ICorbaApplicationServerSolis interface by dynamic dispatch: the ORB
 * hands each incoming request to invoke, which looks up the operation name in a static table to
 * pick a switch case. Each case builds an NVList of typed IN-argument Anys, lets
 * ServerRequest.params unmarshal the request body into them, extracts Java values, and calls the
 * matching abstract interface method that a subclass implements. The return value, or a tk_void
 * Any for void operations, goes back through ServerRequest.result. For operations that declare
 * GXCorbaApplicationServerException, a thrown exception is packed into an Any and sent through
 * ServerRequest.except instead of a result. Argument names, types and order here form the wire
 * contract with _ICorbaApplicationServerSolisStub and must change on both sides together.
 */
package com.genexus.distributed.corba.interfaces;

/**
 * Abstract servant base: a subclass supplies the bodies of the operations named in _methods.
 * Because it extends DynamicImplementation, every call on the servant arrives through invoke
 * rather than through per-method skeleton code.
 */
public abstract class _ICorbaApplicationServerSolisImplBase extends org.omg.CORBA.DynamicImplementation implements com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis {
	/**
	 * The single repository id this servant reports through _ids; it is the same string the client
	 * proxy declares, so the two sides agree on the interface type.
	 */
	private static final String[] _type_ids = { 
		"IDL:com/genexus/distributed/corba/interfaces/ICorbaApplicationServerSolis:1.0" 
	};
	/**
	 * Maps each operation name to the case number used by the switch in invoke; it is filled once
	 * in the static block and only read afterwards. Adding an operation needs both a new entry
	 * here and a case with the same number, or requests for it fall to the default branch.
	 */
	private static java.util.Dictionary _methods = new java.util.Hashtable();
	static {
		// Example of the mapping: a request whose op_name is "connect" finds Integer 3 and runs
		// case 3, while "commit" finds 5 and runs case 5.
		_methods.put("getRemoteProcedure", new Integer(0));
		_methods.put("getDataStoreProvider", new Integer(1));
		_methods.put("connect2", new Integer(2));
		_methods.put("connect", new Integer(3));
		_methods.put("disconnect", new Integer(4));
		_methods.put("commit", new Integer(5));
		_methods.put("rollback", new Integer(6));
		_methods.put("getDBUser", new Integer(7));
		_methods.put("getServerDateTime", new Integer(8));
		_methods.put("getNewHandle", new Integer(9));
		_methods.put("keepAlive", new Integer(10));
		_methods.put("setLocaleInfo", new Integer(11));
		_methods.put("setProperties", new Integer(12));
		_methods.put("getProperties", new Integer(13));
		_methods.put("getProperty", new Integer(14));
	}
	public String[] _ids() {
		// Returns a copy so a caller that modifies the array cannot alter the shared static id
		// list.
		return (String[])_type_ids.clone();
	}
	public void invoke(org.omg.CORBA.ServerRequest ServerRequest_) {
		// An unknown name makes get return null, which is turned into -1 and lands in default;
		// otherwise the stored Integer is unboxed to choose the case.
		switch (_methods.get(ServerRequest_.op_name()) == null ? -1 : ((Integer) _methods.get(ServerRequest_.op_name())).intValue()) {
			case 0: {
				// create_list(0) starts an empty list that grows with each add_value; the slots
				// must be added in the order the client marshals them, here name then handle.
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				// Setting the TypeCode before params tells the ORB how to decode this slot;
				// tk_string pairs with extract_string, and tk_long, a 32-bit CORBA long, pairs
				// with extract_long into a Java int.
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("name", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_3, org.omg.CORBA.ARG_IN.value);
				// params fills the Anys in the list in place from the request body, so the extract
				// calls below only see the client's values after this line.
				ServerRequest_.params(NVList_1);
				String java_name_3 = Any_2.extract_string();
				int java_handle_4 = Any_3.extract_long();
				com.genexus.distributed.corba.interfaces.IGXRemoteCorba result;
				try {
					result = getRemoteProcedure(java_name_3,java_handle_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				// The helper marshals the returned object reference into the Any so the client can
				// extract it as IGXRemoteCorba.
				com.genexus.distributed.corba.interfaces.IGXRemoteCorbaHelper.insert(Any_4,result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 1: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("name", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				String java_name_3 = Any_2.extract_string();
				int java_handle_4 = Any_3.extract_long();
				com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider result;
				try {
					result = getDataStoreProvider(java_name_3,java_handle_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				// Same pattern as case 0, but the reply carries an ICorbaDataStoreProvider
				// reference through its own helper.
				com.genexus.distributed.corba.interfaces.ICorbaDataStoreProviderHelper.insert(Any_4,result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 2: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				// connect2 takes handle first and dataSource second, the reverse order of the
				// two-argument lookups above; the client proxy adds its arguments in this same
				// order.
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				try {
					connect2(java_handle_3,java_dataSource_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				// Even a void operation sets a result Any, typed tk_void, so the reply is
				// completed with no return value.
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_4);
					break;
			}
			case 3: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				// connect reads four IN arguments in the order handle, dataSource, user, password,
				// matching case 3 in the table.
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("user", Any_4, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_5 = _orb().create_any();Any_5.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("password", Any_5, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				String java_user_5 = Any_4.extract_string();
				String java_password_6 = Any_5.extract_string();
				try {
					connect(java_handle_3,java_dataSource_4,java_user_5,java_password_6);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_7 = _orb().create_any();Any_7.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_7);
					break;
			}
			case 4: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				// disconnect declares no user exception, so it is called outside any try block; a
				// runtime exception from it leaves invoke and is left to the ORB.
				disconnect(java_handle_3);
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_4);
					break;
			}
			case 5: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				try {
					commit(java_handle_3,java_dataSource_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_4);
					break;
			}
			case 6: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				try {
					rollback(java_handle_3,java_dataSource_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_4);
					break;
			}
			case 7: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				String result;
				try {
					result = getDBUser(java_handle_3,java_dataSource_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				// The String returned by getDBUser is sent as a CORBA string, which the client
				// reads with extract_string.
				Any_4.insert_string(result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 8: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("dataSource", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_dataSource_4 = Any_3.extract_string();
				long result;
				try {
					result = getServerDateTime(java_handle_3,java_dataSource_4);
				}
				catch(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException e) {
					org.omg.CORBA.Any any = _orb().create_any();
					com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.insert(any,e);
					ServerRequest_.except(any);
					break;
				}
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				// A Java long is 64 bits, so it is sent as CORBA longlong, the same type the
				// client sets as the expected return type for getServerDateTime.
				Any_4.insert_longlong(result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 9: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("nameSpace", Any_2, org.omg.CORBA.ARG_IN.value);
				// autoDisconnect travels as tk_boolean and is read with extract_boolean.
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
				NVList_1.add_value("autoDisconnect", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				String java_nameSpace_3 = Any_2.extract_string();
				boolean java_autoDisconnect_4 = Any_3.extract_boolean();
				// getNewHandle declares no user exception and is called directly; its int result
				// goes back as a CORBA long.
				int result = getNewHandle(java_nameSpace_3,java_autoDisconnect_4);
				org.omg.CORBA.Any Any_4 = _orb().create_any();Any_4.insert_long(result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 10: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				keepAlive(java_handle_3);
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				Any_4.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_4);
					break;
			}
			case 11: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();
				// The byte-array argument is not a primitive type, so its TypeCode comes from
				// bytearrayHelper.type() instead of get_primitive_tc.
				Any_3.type(com.genexus.distributed.corba.interfaces.bytearrayHelper.type());
				NVList_1.add_value("parm", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				// The helper converts the unmarshalled Any back into a Java byte[] for
				// setLocaleInfo.
				byte[] java_parm_4 = com.genexus.distributed.corba.interfaces.bytearrayHelper.extract(Any_3);
				setLocaleInfo(java_handle_3,java_parm_4);
				org.omg.CORBA.Any Any_5 = _orb().create_any();
				Any_5.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_5);
					break;
			}
			case 12: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();
				Any_3.type(com.genexus.distributed.corba.interfaces.bytearrayHelper.type());
				NVList_1.add_value("props", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				byte[] java_props_4 = com.genexus.distributed.corba.interfaces.bytearrayHelper.extract(Any_3);
				// setProperties follows the setLocaleInfo pattern: a handle plus a byte array
				// decoded through bytearrayHelper, with a tk_void reply.
				setProperties(java_handle_3,java_props_4);
				org.omg.CORBA.Any Any_5 = _orb().create_any();
				Any_5.type(this._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
				ServerRequest_.result(Any_5);
					break;
			}
			case 13: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				byte[] result = getProperties(java_handle_3);
				org.omg.CORBA.Any Any_4 = _orb().create_any();
				// The byte[] from getProperties is marshalled through bytearrayHelper, the same
				// type the client declares as its return type.
				com.genexus.distributed.corba.interfaces.bytearrayHelper.insert(Any_4,result);
				ServerRequest_.result(Any_4);
					break;
			}
			case 14: {
				org.omg.CORBA.NVList NVList_1 = _orb().create_list(0);
				org.omg.CORBA.Any Any_2 = _orb().create_any();Any_2.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
				NVList_1.add_value("handle", Any_2, org.omg.CORBA.ARG_IN.value);
				org.omg.CORBA.Any Any_3 = _orb().create_any();Any_3.type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
				NVList_1.add_value("key", Any_3, org.omg.CORBA.ARG_IN.value);
				ServerRequest_.params(NVList_1);
				int java_handle_3 = Any_2.extract_long();
				String java_key_4 = Any_3.extract_string();
				// getProperty takes handle then key and returns a String, sent back as a CORBA
				// string.
				String result = getProperty(java_handle_3,java_key_4);
				org.omg.CORBA.Any Any_5 = _orb().create_any();
				Any_5.insert_string(result);
				ServerRequest_.result(Any_5);
					break;
			}
			// Reached for an operation name not in the table. It reports BAD_OPERATION with
			// COMPLETED_MAYBE.
			default: {
					throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
	}
}
