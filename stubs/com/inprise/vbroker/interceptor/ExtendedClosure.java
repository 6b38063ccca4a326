// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the closure of a request, which knows the request.
package com.inprise.vbroker.interceptor;

public class ExtendedClosure extends Closure
{
	public RequestInfo reqInfo;

	public ExtendedClosure(int requestId)
	{
		reqInfo = new RequestInfo();
		reqInfo.request_id = requestId;
	}
}
