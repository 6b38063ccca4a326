/*
 * Receives seven window lifecycle notifications, each given an IWindowEvent whose only method is
 * cancelEvent.
 */
package com.genexus.uifactory;

public interface IWindowListener
{
	void windowClosed(IWindowEvent event);
	void windowOpened(IWindowEvent event);
	void windowClosing(IWindowEvent event);
	void windowIconified(IWindowEvent event);
	void windowDeiconified(IWindowEvent event);
	void windowActivated(IWindowEvent event);
	void windowDeactivated(IWindowEvent event);
}
