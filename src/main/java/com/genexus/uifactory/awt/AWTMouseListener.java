/*
 * Fans AWT mouse events on one component out to IMouseListener and IMouseMoveListener objects,
 * giving each listener a new AWTMouseEvent. Button and crossing events go to list. Motion events
 * go to mouseMoveListeners. That vector is created, and this adapter registered for motion, only
 * when the first move listener arrives.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTMouseListener implements MouseListener, MouseMotionListener
{
	Component c;
	public AWTMouseListener(Component c)
	{
		this.c = c;
		// Registration happens at construction, so the adapter receives button events as soon as
		// it exists, even with no listeners yet.
		c.addMouseListener(this);
	}

  public void dispose()
	{
		// iterate over a copy, since listeners are removed while enumerating
		for (Enumeration e = ((Vector) list.clone()).elements();e.hasMoreElements();)
			removeListener((IMouseListener) e.nextElement());
	}

	/**
	 * Kept in registration order. removeElement drops only the first occurrence, so a listener
	 * added twice needs two removals.
	 */
	Vector list = new Vector();
  Vector mouseMoveListeners = null;
	public void removeListener(IMouseListener a)
	{
		list.removeElement(a);
	}

	public void addListener(IMouseListener a)
	{
		list.addElement(a);
	}
  public void addMouseListener(IMouseListener a) {
     // Has the same effect as addListener(IMouseListener).
     list.addElement(a);
  }
  public void addListener(IMouseMoveListener a)
  {
    if (mouseMoveListeners == null)
    {
      // The motion listener is registered only here, so mouseMoved and mouseDragged never run
      // while this vector is still null.
      mouseMoveListeners = new Vector();
      c.addMouseMotionListener(this);
    }
    mouseMoveListeners.addElement(a);
  }
  public void removeListener(IMouseMoveListener a)
  {
    if (mouseMoveListeners != null)
      mouseMoveListeners.removeElement(a);
  }
  public void mouseDragged(MouseEvent e)
  {
      // Drags reach move listeners through mouseMoved, the same call that plain moves use.
      for (Enumeration en = mouseMoveListeners.elements();en.hasMoreElements();)
        ((IMouseMoveListener) en.nextElement()).mouseMoved(new AWTMouseEvent(e));
  }
  public void mouseMoved(MouseEvent e)
  {
      for (Enumeration en = mouseMoveListeners.elements();en.hasMoreElements();)
        ((IMouseMoveListener) en.nextElement()).mouseMoved(new AWTMouseEvent(e));
  }
	public void mouseClicked(MouseEvent e)
	{
	    // All wrappers share one AWT event, so consume from any listener marks it consumed for the
	    // ones after it.
	    for (Enumeration en = list.elements();en.hasMoreElements();)
                ((IMouseListener) en.nextElement()).mouseClicked(new AWTMouseEvent(e));
	}
    public void mousePressed(MouseEvent e)
	{
	    for (Enumeration en = list.elements();en.hasMoreElements();)
                ((IMouseListener) en.nextElement()).mousePressed(new AWTMouseEvent(e));
	}
    public void mouseReleased(MouseEvent e)
	{
	    for (Enumeration en = list.elements();en.hasMoreElements();)
                ((IMouseListener) en.nextElement()).mouseReleased(new AWTMouseEvent(e));
	}
	public void mouseEntered(MouseEvent e)
	{
	    for (Enumeration en = list.elements();en.hasMoreElements();)
                ((IMouseListener) en.nextElement()).mouseEntered(new AWTMouseEvent(e));
	}
	public void mouseExited(MouseEvent e)
	{
	    for (Enumeration en = list.elements();en.hasMoreElements();)
                ((IMouseListener) en.nextElement()).mouseExited(new AWTMouseEvent(e));
	}
}
