/*
 * A key event with its source, native peer, code and character, consumption, focus transfer in
 * both directions and modifier state.
 */
package com.genexus.uifactory;

public interface IKeyEvent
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
