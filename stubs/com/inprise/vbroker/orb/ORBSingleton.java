// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the singleton ORB class.
package com.inprise.vbroker.orb;

public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton
{
}
