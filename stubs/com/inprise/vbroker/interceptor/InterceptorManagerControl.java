// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the ORB's initial reference "VisiBrokerInterceptorControl".
package com.inprise.vbroker.interceptor;

public interface InterceptorManagerControl extends org.omg.CORBA.Object
{
	InterceptorManager get_manager(String name);
}
