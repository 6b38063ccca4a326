/*
 * Callback for focus gained and lost, registered through IComponent.addFocusListener.
 */
package com.genexus.uifactory;

public interface IFocusListener
{
	void focusGained(IFocusEvent e);
	void focusLost(IFocusEvent e);
	
}
