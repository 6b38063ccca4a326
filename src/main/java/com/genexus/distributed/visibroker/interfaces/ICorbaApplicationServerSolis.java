/*
 * The remote application-server object type, combining a VisiBroker CORBA object with the server
 * operations.
 */
package com.genexus.distributed.visibroker.interfaces;

public interface ICorbaApplicationServerSolis extends com.inprise.vbroker.CORBA.Object, com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisOperations, org.omg.CORBA.portable.IDLEntity {
	
}
