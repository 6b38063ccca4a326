// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the manager of bind interceptors, named "Bind".
package com.inprise.vbroker.interceptor;

public interface BindInterceptorManager extends InterceptorManager
{
	void add(BindInterceptor interceptor);
}
