/*
 * Registers itself on an SWT Control and fans the control's mouse events out to lists of
 * IMouseListener and IMouseMoveListener. Each event is wrapped in an SWTMouseEvent whose source is
 * the object given to the constructor. On an SWT List, a mouse-down is deferred by a timer
 * slightly longer than the double-click time. If a double click arrives first, pendingClick is
 * cleared and the deferred press and click are skipped, so listeners see one mouseClicked with
 * click count 2 instead of a single click followed by a double click. On other controls, presses
 * and clicks are dispatched at once.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;

public class SWTMouseListener implements MouseListener,MouseMoveListener
{
    Control control;
    Object source;
    Vector list = new Vector ();
    public Vector mouseMoveListeners = null;
	boolean pendingClick;


    public SWTMouseListener(Control control,Object source)
    {
        setUIPeer (control);
        this.source = source;
    }
    /**
     * Detaches from any previous control before attaching, so the mouse listener is not left on
     * two controls.
     */
    protected void setUIPeer (Control control)
    {
        if (this.control != null)
        {
            this.control.removeMouseListener (this);
        }
        this.control = control;
        this.control.addMouseListener (this);
    }

    public void dispose()
    {
        // Iterate over a copy so that removing does not skip elements
        Enumeration elems = ((Vector) list.clone()).elements ();
        while(elems.hasMoreElements ())
        {
            removeListener ((IMouseListener) elems.nextElement ());
        }
    }
    public void removeListener(IMouseListener listener)
    {
        list.removeElement (listener);
    }
    public void addListener(IMouseListener listener)
    {
        list.addElement (listener);
    }
	public void addMouseListener(IMouseListener listener)
	{
		list.addElement (listener);
	}

    public void addListener(IMouseMoveListener listener)
    {
        // The list is created lazily on the first registration, which is why removeListener
        // tolerates null.
        if ( mouseMoveListeners == null)
            mouseMoveListeners = new Vector();
        mouseMoveListeners.addElement (listener);
        control.addMouseMoveListener (this);
    }

    public void removeListener(IMouseMoveListener listener)
    {
        if ( mouseMoveListeners != null)
            mouseMoveListeners.removeElement (listener);
    }

    /**
     * Runs only after addListener has hooked this object for mouse moves, so mouseMoveListeners is
     * non-null here. Move events carry click count 0.
     */
    public void mouseMove (MouseEvent e)
    {
    	if (control.isDisposed())
    		return;
        SWTMouseEvent evt = new SWTMouseEvent(e,0);
        evt.setSource(source);
        Enumeration elems = mouseMoveListeners.elements ();
        while(elems.hasMoreElements ()) {
            ((IMouseMoveListener) elems.nextElement()).mouseMoved (evt);
        }
    }
    
	 public void mouseDoubleClick(MouseEvent e)
	    {
	    	// Cleared before the disposed check, so a pending timer never dispatches the single
	    	// click that belonged to this double click.
	    	pendingClick = false;
	    	if (control.isDisposed())
	    		return;
	    	 Enumeration elems = list.elements ();
	          while(elems.hasMoreElements ())
	          {
	        	// Each listener gets its own event with click count 2, delivered only as
	        	// mouseClicked, with no mousePressed.
	        	SWTMouseEvent evt = new SWTMouseEvent (e,2);
	        	evt.setSource(source);
	        	((IMouseListener) elems.nextElement ()).mouseClicked (evt);
	          }
	    }
	
	    public void mouseDown(MouseEvent e)
		{
	    	if (control instanceof List)
	    	{
	    		pendingClick = true;
	    		Display display = SWTUIFactory.getDisplay();
	    		// The deferred press runs on the UI thread after the timer, by which time a double
	    		// click may already have cleared pendingClick.
	    		display.timerExec (display.getDoubleClickTime() + 3, new clickRunnable (e));
	    	}
	    	else
	    	{
	    		mouseDown_impl (e);
	    	}
		}
	    public void mouseDown_impl(MouseEvent e)
	    {
	    	if (control.isDisposed())
	    		return;
	 
	    	if (control instanceof List && !pendingClick)	// Doble clic: ya se atendió en mouseDoubleClick()
	    		return;
		    {
	    		// Primero todos los mousePressed
		        SWTMouseEvent evt = new SWTMouseEvent(e,1);
		        evt.setSource(source);
		        Enumeration elems = list.elements ();
		        while(elems.hasMoreElements ())
		        {
		            ((IMouseListener) elems.nextElement ()).mousePressed (evt);
		            // A listener that consumes the event stops the remaining mousePressed calls.
		            if (evt.isConsumed())
		            	break;
		        }
			    // Luego todos los mouseClicked
			     evt.resetConsume();
	        	 // Consumption is reset so the mouseClicked pass starts fresh; both passes share
	        	 // the same event object.
	        	 Enumeration elems1 = list.elements ();
	             while(elems1.hasMoreElements ())
	             {
	           	   ((IMouseListener) elems1.nextElement ()).mouseClicked (evt);
	               if (evt.isConsumed())
	            	   break;
	            }
		    }  			      
	    }
	
		public void mouseUp(MouseEvent e)
		{
	        Enumeration elems = list.elements ();
	        while(elems.hasMoreElements ())
	        {
	        	// A new event per listener, with click count 1, so one listener's consume cannot
	        	// affect the next.
	        	SWTMouseEvent evt = new SWTMouseEvent(e);
		        evt.setSource(source);
	            ((IMouseListener) elems.nextElement ()).mouseReleased (evt);
	        }
		}
	    /**
	     * Carries the original MouseEvent into the timer callback so that mouseDown_impl can run
	     * later.
	     */
	    class clickRunnable implements Runnable
	    {
	    	MouseEvent me;
	    	clickRunnable(MouseEvent me)
	    	{
	    		this.me = me;
	    	}
	    	public void run()
	    	{
	    		mouseDown_impl (me);
	    	}
	    }
}
