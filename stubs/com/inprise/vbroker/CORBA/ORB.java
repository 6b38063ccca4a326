// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// binding to an object by name.
package com.inprise.vbroker.CORBA;

public interface ORB
{
	com.inprise.vbroker.CORBA.Object bind(String repositoryId, String objectName, String host, BindOptions options);

	com.inprise.vbroker.CORBA.Object bind(String repositoryId, byte[] objectId, String host, BindOptions options);
}
