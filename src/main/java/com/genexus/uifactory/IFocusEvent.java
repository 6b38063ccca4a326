/*
 * A focus change event with its source and whether the change is temporary.
 */
package com.genexus.uifactory;

public interface IFocusEvent
{
	Object getSource();
	boolean isTemporary();
}
