// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// an IOP type its interceptors receive.
package com.inprise.vbroker.IOP;

public class ServiceContextListHolder
{
}
