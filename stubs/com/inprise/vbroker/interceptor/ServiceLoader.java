// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// a service the ORB loads at start (named in the property vbroker.orb.dynamicLibs).
package com.inprise.vbroker.interceptor;

public interface ServiceLoader
{
	void init(org.omg.CORBA.ORB orb);

	void init_complete(org.omg.CORBA.ORB orb);

	void shutdown(org.omg.CORBA.ORB orb);
}
