/*
 * Receives IKeyEvent callbacks, split into typed characters, special key codes and AWT key
 * presses.
 */
package com.genexus.uifactory;

public interface IGXKeyListener
{
	void keyCharTyped(IKeyEvent event, char keyChar);
	void keySpecialTyped(IKeyEvent event, int keyCode);
	void awtKeyPressed(IKeyEvent event);

}
