/*
 * Handles a context menu item by string and reports through a boolean result.
 */
package com.genexus.uifactory;

public interface IContextMenuListener
{
	boolean contextItemDispatch(Object mgr, String s);	
}
