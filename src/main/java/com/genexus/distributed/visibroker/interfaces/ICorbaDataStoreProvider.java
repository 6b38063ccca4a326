/*
 * Remote reference type joining the vbroker object base with the data-store provider operations.
 */
package com.genexus.distributed.visibroker.interfaces;

public abstract interface ICorbaDataStoreProvider extends com.inprise.vbroker.CORBA.Object, ICorbaDataStoreProviderOperations, org.omg.CORBA.portable.IDLEntity
{
}
