// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the interceptor told of each request a client sends.
package com.inprise.vbroker.interceptor;

import com.inprise.vbroker.CORBA.portable.InputStream;
import com.inprise.vbroker.CORBA.portable.OutputStream;
import com.inprise.vbroker.IOP.ServiceContext;
import com.inprise.vbroker.IOP.ServiceContextListHolder;

import org.omg.CORBA.Environment;

public interface ClientRequestInterceptor
{
	void preinvoke_premarshal(org.omg.CORBA.Object target, String operation, ServiceContextListHolder serviceContexts, Closure closure);

	void preinvoke_postmarshal(org.omg.CORBA.Object target, OutputStream output, Closure closure);

	void postinvoke(org.omg.CORBA.Object target, ServiceContext[] serviceContexts, InputStream input, Environment environment, Closure closure);

	void exception_occurred(org.omg.CORBA.Object target, Environment environment, Closure closure);
}
