// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// its output stream.
package com.inprise.vbroker.CORBA.portable;

public abstract class OutputStream extends org.omg.CORBA_2_3.portable.OutputStream
{
}
