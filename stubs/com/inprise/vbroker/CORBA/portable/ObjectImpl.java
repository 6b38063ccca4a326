// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the base class of its stubs.
package com.inprise.vbroker.CORBA.portable;

public abstract class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl implements com.inprise.vbroker.CORBA.Object
{
}
