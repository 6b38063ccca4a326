// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// what an extended closure tells of its request.
package com.inprise.vbroker.interceptor;

public class RequestInfo
{
	public int request_id;
}
