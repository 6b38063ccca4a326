/*
 * Wraps an AWT MouseEvent for the IMouseEvent interface. Position, click count, source and consume
 * pass straight through, and the wheel delta is always 0.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IMouseEvent;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class AWTMouseEvent implements IMouseEvent
{
	public AWTMouseEvent(MouseEvent event)
	{
		this.event = event;
	}
	MouseEvent event;

	public Object getSource()
	{
		return event.getSource();
	}

	public void consume()
	{
		event.consume();
	}
	public boolean isPopupTrigger()
	{
		// A third-button event counts as a popup trigger even where AWT does not flag it as one.
		return event.isPopupTrigger() ||
			   ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
			   ;
	}

	public int getClickCount()
	{
		return event.getClickCount();
	}
	public int getX()
	{
		return event.getX();
	}

	public int getY()
	{
		return event.getY();
	}

	public int getWheelDelta()
	{
		// wheel delta is not reported
		return 0;
	}
}
