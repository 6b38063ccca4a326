/*
 * Callback for typed, pressed and released keys, registered through IComponent.addKeyListener.
 */
package com.genexus.uifactory;

public interface IKeyListener
{
	void keyTyped(IKeyEvent event);
	void keyPressed(IKeyEvent event);
	void keyReleased(IKeyEvent event);

}
