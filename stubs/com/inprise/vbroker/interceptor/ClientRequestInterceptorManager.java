// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the manager of client request interceptors, named "ClientRequest".
package com.inprise.vbroker.interceptor;

public interface ClientRequestInterceptorManager extends InterceptorManager
{
	void add(ClientRequestInterceptor interceptor);
}
