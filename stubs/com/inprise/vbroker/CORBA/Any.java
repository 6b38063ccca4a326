// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// its Any; the glassfish ORB's Any is never one, so the helpers take their portable branch.
package com.inprise.vbroker.CORBA;

public interface Any
{
	void extract_Streamable(org.omg.CORBA.portable.Streamable streamable);
}
