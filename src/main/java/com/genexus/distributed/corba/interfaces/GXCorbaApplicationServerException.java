/*
 * CORBA user exception that the application server throws, carrying a single message string.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.UserException;

public final class GXCorbaApplicationServerException extends UserException
{
	/**
	 * The only field the helper writes to the wire. The no-argument constructor leaves it null.
	 */
	public String msg;
	
	public GXCorbaApplicationServerException()
	{
	}
	public GXCorbaApplicationServerException(String msg2)
	{
		super(msg2);
		msg = msg2;
	}    
}
