/*
 * Exposes a RemoteDataStoreProviderSkel as a remote object: execute, readNext and close each pass
 * their argument straight to the wrapped supplier and return its result. A GXRuntimeException from
 * the supplier is turned into a GXRmiApplicationServerException that keeps only the message text.
 * Because the class extends UnicastRemoteObject, constructing it exports the object, which is why
 * the constructor can throw RemoteException.
 */
package com.genexus.distributed.rmi.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.GXRmiApplicationServerException;
import com.genexus.distributed.rmi.interfaces.IRmiDataStoreProvider;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * @see Remote
 */
public class RmiDataStoreProvider extends UnicastRemoteObject implements IRmiDataStoreProvider
{
	/***********************
	 * VARIABLES / MEMBERS *
	 ***********************/

	// Variables
	RemoteDataStoreProviderSkel supplier;

	/***************
	 * CONSTRUCTOR *
	 ***************/

	/**
	 * Construct a new instance of RmiDataStoreProvider.
	 * 
	 * @throws RemoteException if the call to super throws one.
	 */
	public RmiDataStoreProvider(RemoteDataStoreProviderSkel aSupplier) throws RemoteException
	{
		// A null supplier is not rejected here. Later calls would then throw NullPointerException,
		// which the catch blocks below do not convert.
		supplier = aSupplier;
	}

	/************
	 * METHODS *
	 ************/

	/**
	 * @see IRmiDataStoreProvider#execute
	 */
	public byte[] execute(byte[] aCmds) throws RemoteException, GXRmiApplicationServerException
	{
		// Only GXRuntimeException is converted; any other runtime exception from the supplier
		// passes through unchanged.
		try {
			return supplier.execute(aCmds);
		} catch (GXRuntimeException e) {
			throw new GXRmiApplicationServerException("Server object error: \n " + e.getMessage());
		}
	}

	/**
	 * @see IRmiDataStoreProvider#readNext
	 */
	public byte[] readNext(int aRecord) throws RemoteException, GXRmiApplicationServerException
	{
		try {
			// The record number is passed through as given, with no range check here.
			return supplier.readNext(aRecord);
		} catch (GXRuntimeException e) {
			throw new GXRmiApplicationServerException("Server object error: \n " + e.getMessage());
		}

	}

	/**
	 * @see IRmiDataStoreProvider#close
	 */
	public void close(int aRecord) throws RemoteException, GXRmiApplicationServerException
	{
		try {
			// Closing has no result, so only a failure reaches the caller.
			supplier.close(aRecord);
		} catch (GXRuntimeException e) {
			throw new GXRmiApplicationServerException("Server object error: \n " + e.getMessage());
		}

	}

}
