/*
 * Mouse event data: source, position, click count, wheel delta, popup trigger and consumption.
 */
package com.genexus.uifactory;

public interface IMouseEvent
{
	Object getSource();
	void consume();
	boolean isPopupTrigger();
	int getClickCount();
	int getX();
	int getY();
	int getWheelDelta();

}
