/*
 * Contract for objects holding a readable, settable text description.
 */
package com.genexus.ui;

public interface IGUIObjectDescription
{
	public void setDescription(String description);
	public String getDescription();
}
