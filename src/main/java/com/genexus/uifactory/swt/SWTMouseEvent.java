/*
 * Adapts an SWT MouseEvent to IMouseEvent. It adds a click count, a source that can be overridden,
 * and a consumed flag that listeners set to stop further dispatch. Coordinates and the raw event
 * are read straight from the wrapped MouseEvent.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IMouseEvent;

import org.eclipse.swt.events.MouseEvent;

public class SWTMouseEvent implements IMouseEvent
{
  MouseEvent event;
  int clickCount;
  Object source;
  boolean consumed = false;

  public SWTMouseEvent(MouseEvent event)
  {
    this.event = event;
    clickCount = 1;
  }
  public SWTMouseEvent(MouseEvent event, int clickCount)
  {
    this.event       = event;
    this.clickCount = clickCount;
  }
  public Object getSource()
  {
    // Falls back to the SWT event's own source only when no source has been set.
    if (source == null)
    {
      source = event.getSource();
    }
    return source;
  }

  protected void setSource(Object object)
  {
    source = object;
  }

  public void consume()
    {
      consumed = true;
    }
    public void resetConsume()
    {
      consumed = false;
    }

    public boolean isConsumed()
    {
      return consumed;
    }
    public boolean isPopupTrigger()
    {
      // Any button number above 1 (e.g. 2 or 3) counts as a popup trigger.
      return event.button > 1;
    }

  public int getClickCount ()
  {
    return clickCount;
  }

  public int getX()
  {
    return event.x;
  }

  public int getY()
  {
    return event.y;
  }
  public MouseEvent getEvent()
  {
    return event;
  }
  public int getWheelDelta()
  {
    // Always 0, since plain mouse events carry no wheel data here.
    return 0;
  }
}
