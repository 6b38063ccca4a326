// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// its input stream.
package com.inprise.vbroker.CORBA.portable;

public abstract class InputStream extends org.omg.CORBA_2_3.portable.InputStream
{
}
