/*
 * Wraps an SWT DisposeEvent as an IWindowEvent, taking the source from the event; cancelEvent does
 * nothing.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IWindowEvent;

import org.eclipse.swt.events.DisposeEvent;

public class SWTWindowEventWidget implements IWindowEvent {
  DisposeEvent event;
  public SWTWindowEventWidget(DisposeEvent e) {
    event = e;
  }

  public Object getUIPeer() {
    return event;
  }

  public Object getSource() {
    return event.getSource();
  }

  public void cancelEvent() {}
}
