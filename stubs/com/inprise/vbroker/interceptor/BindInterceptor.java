// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the interceptor told of binds.
package com.inprise.vbroker.interceptor;

import com.inprise.vbroker.IOP.IORValue;

import org.omg.CORBA.Environment;

public interface BindInterceptor
{
	IORValue bind(IORValue ior, org.omg.CORBA.Object object, boolean presentObject, Closure closure);

	IORValue bind_failed(IORValue ior, org.omg.CORBA.Object object, Closure closure);

	void bind_succeeded(IORValue ior, org.omg.CORBA.Object object, int requestStatus, InterceptorManagerControl managers, Closure closure);

	void exception_occurred(IORValue ior, org.omg.CORBA.Object object, Environment environment, Closure closure);
}
