/*
 * Relays AWT action events to a list of toolkit-neutral IActionListener objects kept in a shared
 * Vector. addListener and removeListener edit that list, actionPerformed walks it in insertion
 * order and wraps the AWT event for each entry, and dispose empties it.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IActionListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTActionListener implements ActionListener{

  Component component;
  Vector list= new Vector();
  public AWTActionListener(AWTSubfile contolPeer) {

    this.component = contolPeer;
  }

  public AWTActionListener(Component component) 
  {
   this.component = component; 

  }

  /**
   * Only this constructor attaches the adapter to the AWT source; the other two just store the
   * component.
   */
  public AWTActionListener(Button component) 
  {
   this.component = component; 
   component.addActionListener(this);

  }

  public void dispose() {
    // Iterate over a copy, since removeListener modifies the list
    Enumeration enumeration = ((Vector) list.clone()).elements();
    while (enumeration.hasMoreElements())
    {
      IActionListener caller = (IActionListener) enumeration.nextElement();
      removeListener(caller);
    }

  }

  /**
   * Vector.removeElement drops only the first equal occurrence; a listener that is not present is
   * ignored.
   */
  public void removeListener(IActionListener listener) {
      list.removeElement(listener);
  }

  public void addListener(IActionListener listener) {
    list.addElement(listener);
  }

  public void actionPerformed(ActionEvent event)
  {
    Enumeration enumeration = list.elements();
    while (enumeration.hasMoreElements())
    {
      IActionListener caller = (IActionListener) enumeration.nextElement();
      // Each listener receives its own new wrapper around the same AWT event.
      caller.actionPerformed(new AWTActionEvent(event));
    }
  }
}
