/*
 * Bridges AWT key events to IKeyListener objects. The constructor registers the bridge on one
 * component, and each pressed, typed or released event goes to every added listener in the order
 * they were added. Each listener gets its own AWTKeyEvent around the same KeyEvent, so consuming
 * or changing the event is visible to the listeners after it.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IKeyListener;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTKeyListener implements KeyListener
{
    private Component component;
    private Vector list;

    public AWTKeyListener(Component component)
    {
        list = new Vector();

        this.component = component;
        component.addKeyListener(this);
    }

    /**
     * Removes the listeners through a copy so the removals do not disturb the enumeration. The AWT
     * registration on the component stays in place.
     */
    public void dispose()
    {
       Enumeration enumeration = ((Vector) list.clone()).elements();
        while (enumeration.hasMoreElements())
            removeListener( (IKeyListener)enumeration.nextElement() );
    }

    public void removeListener(IKeyListener listener)
    {
        list.removeElement(listener);
    }

    /**
     * Duplicates are kept: a listener added twice is called twice, and removeListener drops one
     * copy per call.
     */
    public void addListener(IKeyListener listener)
    {
        list.addElement(listener);
    }

    public void keyPressed(KeyEvent e)     
    {
        Enumeration enumeration = list.elements();
        while (enumeration.hasMoreElements()) 
        {
            IKeyListener listener = (IKeyListener)enumeration.nextElement();
            listener.keyPressed( new AWTKeyEvent(e) );
        }
    }

    public void keyTyped(KeyEvent e)     
    {
        Enumeration enumeration = list.elements();
        while (enumeration.hasMoreElements()) 
        {
            IKeyListener listener = (IKeyListener)enumeration.nextElement();
            listener.keyTyped( new AWTKeyEvent(e) );
        }
    }

    public void keyReleased(KeyEvent e)     
    {
        Enumeration enumeration = list.elements();
        while (enumeration.hasMoreElements()) 
        {
            IKeyListener listener = (IKeyListener)enumeration.nextElement();
            listener.keyReleased( new AWTKeyEvent(e) );
        }
    }
}
