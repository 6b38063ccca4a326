// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// what an interceptor keeps between the calls about one bind or request.
package com.inprise.vbroker.interceptor;

public class Closure
{
	public java.lang.Object object;
}
