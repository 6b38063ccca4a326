/*
 * Remote reference type joining the vbroker object base with IGXRemoteCorbaOperations.
 */
package com.genexus.distributed.visibroker.interfaces;

public abstract interface IGXRemoteCorba extends com.inprise.vbroker.CORBA.Object, IGXRemoteCorbaOperations, org.omg.CORBA.portable.IDLEntity
{
}
