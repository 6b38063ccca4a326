/*
 * Client-side proxy for ICorbaApplicationServerSolis built on dynamic invocation: each method asks
 * the delegate for a Request named after the operation, adds IN arguments in the order and types
 * that the servant's invoke reads, sets the expected return TypeCode, and calls invoke
 * synchronously. Methods that declare GXCorbaApplicationServerException register its TypeCode
 * before the call, then look in the request environment for an UnknownUserException carrying that
 * type and rethrow it as the typed Java exception. The return value is then read from
 * request.return_value with the extractor matching its declared type.
 */
package com.genexus.distributed.corba.interfaces;

/**
 * ObjectImpl forwards _request and the other object operations to the Delegate set in the
 * constructor, which points at the remote object.
 */
public class _ICorbaApplicationServerSolisStub extends org.omg.CORBA.portable.ObjectImpl implements com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis {
	private static final String[] _type_ids = { 
		"IDL:com/genexus/distributed/corba/interfaces/ICorbaApplicationServerSolis:1.0" 
	};
	/**
	 * Returns a copy of the repository id so callers cannot change the shared static array.
	 */
	public String[] _ids() {
		return (String[])_type_ids.clone();
	}
	/**
	 * The delegate must be set before any method runs, since every _request call is routed through
	 * it.
	 */
	public _ICorbaApplicationServerSolisStub(org.omg.CORBA.portable.Delegate java_delegate_) {
		_set_delegate(java_delegate_);
	}
	/**
	 * Sends name then handle, matching the order in which case 0 of the servant adds its NVList
	 * slots.
	 */
	public com.genexus.distributed.corba.interfaces.IGXRemoteCorba getRemoteProcedure(String name,int handle) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("getRemoteProcedure");
		// Declaring the return TypeCode before invoke lets the ORB decode the reply as an
		// IGXRemoteCorba object reference.
		request.set_return_type(com.genexus.distributed.corba.interfaces.IGXRemoteCorbaHelper.type());
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_string(name);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_long(handle);
		// Registering the exception TypeCode lets the ORB match this user exception when it
		// arrives in the reply.
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		// With dynamic invocation a user exception is not thrown by invoke; it is stored in the
		// request's environment and read here.
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			// Only an exception whose TypeCode equals GXCorbaApplicationServerException's is
			// converted back into the Java exception and thrown.
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
		// The helper extracts the object reference from the return Any; the cast gives the caller
		// the interface type.
		return (com.genexus.distributed.corba.interfaces.IGXRemoteCorba)com.genexus.distributed.corba.interfaces.IGXRemoteCorbaHelper.extract(request.return_value());
	}
	public com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider getDataStoreProvider(String name,int handle) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("getDataStoreProvider");
		request.set_return_type(com.genexus.distributed.corba.interfaces.ICorbaDataStoreProviderHelper.type());
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_string(name);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_long(handle);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
		return (com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider)com.genexus.distributed.corba.interfaces.ICorbaDataStoreProviderHelper.extract(request.return_value());
	}
	/**
	 * Void operation, so no return type is set; arguments go handle then dataSource, as case 2 of
	 * the servant expects.
	 */
	public void connect2(int handle,String dataSource) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("connect2");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
	}
	/**
	 * Four arguments in the order handle, dataSource, user, password, matching case 3 of the
	 * servant.
	 */
	public void connect(int handle,String dataSource,String user,String password) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("connect");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		org.omg.CORBA.Any arg2_ = request.add_in_arg();arg2_.insert_string(user);
		org.omg.CORBA.Any arg3_ = request.add_in_arg();arg3_.insert_string(password);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
	}
	/**
	 * No exception TypeCode is registered and the environment is not checked, matching the
	 * servant, which calls disconnect without a catch.
	 */
	public void disconnect(int handle) {
		org.omg.CORBA.Request request = _request("disconnect");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		request.invoke();
	}
	public void commit(int handle,String dataSource) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("commit");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
	}
	public void rollback(int handle,String dataSource) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("rollback");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
	}
	public String getDBUser(int handle,String dataSource) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("getDBUser");
		// The return type is a CORBA string, read back below with extract_string.
		request.set_return_type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
		return (String)request.return_value().extract_string();
	}
	public long getServerDateTime(int handle,String dataSource) throws com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException {
		org.omg.CORBA.Request request = _request("getServerDateTime");
		// tk_longlong matches the servant's insert_longlong, so the 64-bit value comes back as a
		// Java long.
		request.set_return_type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong));
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(dataSource);
		request.exceptions().add(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type());
		request.invoke();
		Exception exc_ = request.env().exception();
		if(exc_ instanceof org.omg.CORBA.UnknownUserException) {
			org.omg.CORBA.UnknownUserException uuexc_ = (org.omg.CORBA.UnknownUserException)exc_;
			if (uuexc_.except.type().equals(com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.type())) {
				throw (com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException)com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerExceptionHelper.extract(uuexc_.except);
			}
		}
		return (long)request.return_value().extract_longlong();
	}
	public int getNewHandle(String nameSpace,boolean autoDisconnect) {
		org.omg.CORBA.Request request = _request("getNewHandle");
		// The new handle arrives as a 32-bit CORBA long and is returned as a Java int.
		request.set_return_type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_string(nameSpace);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_boolean(autoDisconnect);
		request.invoke();
		return (int)request.return_value().extract_long();
	}
	/**
	 * One-argument call with no return type and no exception checks, the same shape as disconnect.
	 */
	public void keepAlive(int handle) {
		org.omg.CORBA.Request request = _request("keepAlive");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		request.invoke();
	}
	public void setLocaleInfo(int handle,byte[] parm) {
		org.omg.CORBA.Request request = _request("setLocaleInfo");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		// The byte array is marshalled by bytearrayHelper straight into a new IN-argument Any,
		// added second after the handle.
		com.genexus.distributed.corba.interfaces.bytearrayHelper.insert(request.add_in_arg(),parm);
		request.invoke();
	}
	public void setProperties(int handle,byte[] props) {
		org.omg.CORBA.Request request = _request("setProperties");
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		// Same shape as setLocaleInfo: the handle first, then the properties byte array through
		// bytearrayHelper.
		com.genexus.distributed.corba.interfaces.bytearrayHelper.insert(request.add_in_arg(),props);
		request.invoke();
	}
	public byte[] getProperties(int handle) {
		org.omg.CORBA.Request request = _request("getProperties");
		// The expected return type comes from bytearrayHelper so the reply decodes into a byte[]
		// when extracted below.
		request.set_return_type(com.genexus.distributed.corba.interfaces.bytearrayHelper.type());
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		request.invoke();
		return (byte[])com.genexus.distributed.corba.interfaces.bytearrayHelper.extract(request.return_value());
	}
	public String getProperty(int handle,String key) {
		org.omg.CORBA.Request request = _request("getProperty");
		// Sends handle then key, and the reply is read back as a CORBA string.
		request.set_return_type(org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any arg0_ = request.add_in_arg();arg0_.insert_long(handle);
		org.omg.CORBA.Any arg1_ = request.add_in_arg();arg1_.insert_string(key);
		request.invoke();
		return (String)request.return_value().extract_string();
	}
}
