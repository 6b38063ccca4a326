/*
 * Checked exception that carries a message about an invalid picture value.
 */
package com.genexus.ui;

class InvalidPictureValue extends Exception
{
	public InvalidPictureValue(String msg)
	{
		super(msg);
	}
}
