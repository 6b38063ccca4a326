// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// its object reference type.
package com.inprise.vbroker.CORBA;

public interface Object extends org.omg.CORBA.Object
{
}
