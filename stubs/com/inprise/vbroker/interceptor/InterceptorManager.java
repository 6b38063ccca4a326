// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// what the interceptor manager control hands out.
package com.inprise.vbroker.interceptor;

public interface InterceptorManager
{
}
