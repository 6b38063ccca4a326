// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the helper of the interceptor manager control.
package com.inprise.vbroker.interceptor;

public class InterceptorManagerControlHelper
{
	public static InterceptorManagerControl narrow(org.omg.CORBA.Object object)
	{
		// A reference of another class throws ClassCastException here, where a CORBA helper's
		// narrow throws BAD_PARAM.
		return (InterceptorManagerControl) object;
	}
}
