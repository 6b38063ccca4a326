/*
 * Receives click, press, release, enter, exit and wheel events; the wheel amount comes from
 * IMouseEvent.getWheelDelta.
 */
package com.genexus.uifactory;

public interface IMouseListener
{
	void mouseClicked(IMouseEvent event);
	void mousePressed(IMouseEvent event);
	void mouseReleased(IMouseEvent event);
	void mouseEntered(IMouseEvent event);
	void mouseExited(IMouseEvent event);
	void mouseWheel(IMouseEvent event);
}
