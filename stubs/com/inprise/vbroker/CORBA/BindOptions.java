// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the options of a bind.
package com.inprise.vbroker.CORBA;

public class BindOptions
{
}
