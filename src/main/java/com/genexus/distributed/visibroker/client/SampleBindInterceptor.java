/*
 * A VisiBroker bind interceptor that adds a client request interceptor to each binding that
 * succeeds. It takes no part in choosing or rewriting the IOR during bind or after a failed bind.
 */
package com.genexus.distributed.visibroker.client;

import com.inprise.vbroker.IOP.IORValue;
import com.inprise.vbroker.interceptor.BindInterceptor;
import com.inprise.vbroker.interceptor.ClientRequestInterceptor;
import com.inprise.vbroker.interceptor.ClientRequestInterceptorManager;
import com.inprise.vbroker.interceptor.Closure;
import com.inprise.vbroker.interceptor.InterceptorManagerControl;

import org.omg.CORBA.Environment;

public class SampleBindInterceptor implements BindInterceptor{

	public SampleBindInterceptor()
	{
	}
	
	/**
	 * Returns null for every bind attempt. bind_failed does the same, and exception_occurred does
	 * nothing.
	 */
	public IORValue bind(IORValue ior_value, org.omg.CORBA.Object object, boolean present_object, Closure closure) {
		return null;
	}

	public IORValue bind_failed(IORValue ior_value, org.omg.CORBA.Object object, Closure closure) {
		return null;
	}

	/**
	 * Each successful bind creates a new SampleClientInterceptor with id "ClientInterceptor" and
	 * adds it to that binding's "ClientRequest" manager. As a result, every bound object gets its
	 * own instance.
	 */
	public void bind_succeeded(IORValue ior_value, org.omg.CORBA.Object object, int request_status, InterceptorManagerControl managers, Closure closure) {
		//Add Client Interceptor
			ClientRequestInterceptor clientInterceptor = new SampleClientInterceptor("ClientInterceptor");

			((ClientRequestInterceptorManager)managers.get_manager("ClientRequest")).add(clientInterceptor);
	}

	public void exception_occurred(IORValue ior_value, org.omg.CORBA.Object object, Environment env, Closure closure) {
	}

}
