/*
 * Wraps an SWT ShellEvent and its source as an IWindowEvent; cancelEvent sets doit to false,
 * asking SWT to veto the shell operation.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IWindowEvent;

import org.eclipse.swt.events.ShellEvent;

public class SWTWindowEvent implements IWindowEvent {
  ShellEvent event;
  Object source;
  public SWTWindowEvent(ShellEvent e, Object source) {
    event = e;
    this.source = source;
  }

  public Object getUIPeer() {
    return event;
  }

  public Object getSource() {
    return source;
  }

  public void cancelEvent() {
    event.doit = false;
  }
}
