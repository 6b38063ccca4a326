/*
 * Checked exception that carries only a message.
 */
package com.genexus.distributed.stateless;

public class StatelessException extends Exception
{
	public StatelessException(String msg)
	{
		super(msg);
	}
}
