/*
 * Declares the same members as IKeyEvent, but the two types are unrelated, so neither can be
 * passed where the other is expected.
 */
package com.genexus.uifactory;

public interface IGXKeyEvent
{
	Object getUIPeer();

	Object getSource();

	int getKeyCode();

	char getKeyChar();

	void consume();

	void filterAltGr();
	
	void transferFocus();
	
	void transferPreviousFocus();
	
	boolean isConsumed();
	boolean isShiftDown();
	boolean isControlDown();

}
