/*
 * Abstraction for the ways a client can look up the application server from an address.
 */
package com.genexus.distributed.corba.client;

import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;

interface INameService	
{
	ICorbaApplicationServerSolis bind(String address) throws ApplicationServerConnectException;
}
