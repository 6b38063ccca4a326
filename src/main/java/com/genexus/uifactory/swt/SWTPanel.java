/*
 * Wraps an SWT Composite as a panel that holds native controls and draws lightweight components
 * itself. The lightweight components sit in an ordered list. paintControl paints them from last to
 * first, and the hit tests search from first to last, so index 0 acts as the front-most element.
 * Mouse moves look up the visible, tooltip-bearing lightweight under the cursor and put its
 * tooltip on the Composite. Two SWT regions cache covered areas: one for quick hit rejection in
 * getComponentAt, and one for lightweights with a non-empty tooltip. initialize must run before
 * any method that touches the Composite, and disposing the Composite releases the colors, font,
 * regions and lightweights held here.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMouseEvent;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.ITooltipable;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class SWTPanel implements IPanel, PaintListener, DisposeListener, MouseMoveListener ,IMouseListener,
IInitializable
{

    private Composite panel;
    /**
     * Order matters: index 0 is painted last, so it is on top, and it is checked first by
     * seekLightweightAtPos and getComponentAt.
     */
    private Vector lightweightComponents = new Vector();
    private Color background;
    private Color foreground;
    private boolean isMainPanel = false;
    private boolean focusTraversable = false;
    IFont font;
    
    private SWTFocusListener FocusListener;
    /**
     * Sentinel for no lightweight under the cursor; with width and height of -1 its contains test
     * is false for every point, so mouseMove never takes its early return or dereferences a null
     * currentLightweightComponent while this is current.
     */
    private static final Rectangle voidRectangle = new Rectangle(-1, -1, -1, -1);
    /**
     * Cached bounds of currentLightweightComponent, letting mouseMove skip the list search while
     * the pointer stays inside them.
     */
    private Rectangle currentLightweightRegion = voidRectangle;
   	private SWTLightweightComponent currentLightweightComponent = null;
	/**
	 * Covers only lightweights whose tooltip is neither null nor empty; mouseMove searches the
	 * list only when the pointer falls inside it.
	 */
	private Region tooltipLightweightRegion = new Region();
	/**
	 * Union of lightweight bounds, added to in add and setLightweightBounds; getComponentAt uses
	 * it to reject points outside every lightweight before walking the list.
	 */
	private Region unionLightweightRegion = new Region();
	/**
	 * Last pointer position, -1 until the first move, replayed by performMoveMouse so the tooltip
	 * follows bound or visibility changes.
	 */
	private int mouseX=-1, mouseY=-1;

	private  SWTMouseListener mouseListener;
	private  SWTKeyListener KeyListener;
	Vector fillParentListener;
	
	/**
	 * peerParent must be an SWT Composite, otherwise the cast throws ClassCastException.
	 */
	public void initialize(Object peerParent)
	{
		panel = new Composite((Composite)peerParent, SWT.NONE);
		panel.addPaintListener(this);
		panel.addDisposeListener(this);
		panel.addMouseMoveListener(this);
		// Must come after the Composite exists, because getMouseListener lazily builds its
		// SWTMouseListener around the panel field.
		addMouseListener(this);
	}

    public void setMainPanel(boolean main) {
        isMainPanel = main;
    }

    public boolean getMainPanel() {
        return isMainPanel;
    }

    public boolean isEventSource(Object source) {
        return source == this;
    }
    
    public boolean isManagingFocus()
    {
    	return true;
    }
    
    public void validateParent()
    {
    	// Needs an initialized panel that has a parent; only the parent is redrawn, not this
    	// Composite.
    	panel.getParent().redraw();    	
    }
        
    /**
     * For a non-lightweight component add records nothing, so only setBounds takes effect.
     */
    public void add(com.genexus.uifactory.IComponent com, int x, int y, int width, int height) {
        add(com);
        com.setBounds(x, y, width, height);
    }
    
    public void setShape(IComponent component, int left, int top, int width, int height)
    {
    	component.setBounds(left, top, width, height);
    }

    /**
     * Duplicates are ignored; the union region grows by the bounds the component has right now,
     * while the tooltip region is only rebuilt in setLightweightBounds.
     */
    public void add(SWTLightweightComponent l) {
        if (!lightweightComponents.contains(l)) {
        	lightweightComponents.addElement(l);
        	unionLightweightRegion.add(l.getBounds());
        }
    }

    /**
     * Only lightweights are recorded; any other component is returned unchanged.
     */
    public com.genexus.uifactory.IComponent add(com.genexus.uifactory.IComponent com)
    {
        if (com instanceof SWTLightweightComponent){
            add ((SWTLightweightComponent) com );
        }
        return com;
    }

    public void moveLightweightToFront(com.genexus.uifactory.IComponent com)
    {
    	// Vector.remove returns true only when the component was present, so a component that was
    	// never added is not inserted by this call.
    	if ((com instanceof SWTLightweightComponent) && lightweightComponents.remove(com)){
			lightweightComponents.insertElementAt(com, 0);		
	    }
    }

    public void moveLightweightToBack(com.genexus.uifactory.IComponent com)
    {
    	if ((com instanceof SWTLightweightComponent) && lightweightComponents.remove(com)){
			lightweightComponents.addElement(com);		
	    }
    }

    /**
     * The layout constraint is ignored.
     */
    public com.genexus.uifactory.IComponent add(com.genexus.uifactory.IComponent com, String layout_constraint)
    {
        return add(com);
    }

    /**
     * A lightweight first gets a mouse replay through setLightweightVisible, then leaves the list
     * and the panel repaints; a scrollbar is only hidden; any other component's peer is cast to
     * Widget and disposed.
     */
    public void remove(com.genexus.uifactory.IComponent com)
   {
        if (com instanceof SWTLightweightComponent){
            SWTLightweightComponent c = (SWTLightweightComponent) com;
            setLightweightVisible(c, false);
            lightweightComponents.remove(com);
            repaint();
      }
      else
      {
      	if (com instanceof SWTScrollbar){
      		System.err.println("ScrollBar"); com.setVisible(false);
      	}
      	else
        	((Widget) com.getUIPeer()).dispose();
    }
    }

    /**
     * Layout managers are ignored; placement comes only from explicit bounds and locations.
     */
    public void setLayout(ILayoutManager l) {
    }

    public Object getUIPeer() {
        return panel;
    }

    public boolean isFocusTraversable() {
    	return focusTraversable;
    }
    
    public void setFocusTraversable(boolean value) {
    	focusTraversable = value;
    }

    /**
     * Returns Integer.MAX_VALUE when the Composite has no parent.
     */
    public int getParentIBackground() {
        int ret = java.lang.Integer.MAX_VALUE;
        if (panel.getParent() != null){
            ret = SWTUtil.getRGB(panel.getParent().getBackground().getRGB());
        }
        return ret;
    }
    
    public int getIBackground() 
    {
        return SWTUtil.getRGB(panel.getBackground().getRGB());
    }

    public int getIForeground() 
    {
        return SWTUtil.getRGB(panel.getForeground().getRGB());
    }
    
    /**
     * The previous Color is disposed before it is replaced, then fill-parent listeners are
     * notified with this panel as the changed component.
     */
    public void setIBackground(int value)
    {
       SWTUtil.disposeColor(background);
       background = SWTUtil.getColor(value);
       panel.setBackground(background);
       fireFillParentChanged(this);
    }

    public void setIForeground(int value)
    {
       SWTUtil.disposeColor(foreground);
       foreground = SWTUtil.getColor(value);
       panel.setForeground(foreground);
    }
       
    public IFont getIFont() {
    	return font;
    }

    
    public int getWidth()
    {
        return ((Control) getUIPeer()).getBounds().width;
    }

    public int getHeight()
    {
        return ((Control) getUIPeer()).getBounds().height;
    }
        
    
    /**
     * The SWT font from the caller's peer goes on the Composite first; then the previous wrapper
     * is disposed and a new SWTFont built from the argument is kept, so getIFont returns that
     * wrapper, not the object passed in.
     */
    public void setIFont(IFont font)
    {
       panel.setFont((org.eclipse.swt.graphics.Font) font.getUIPeer());
       SWTUtil.disposeFont(this.font);
       this.font = new SWTFont(font);
    }
    
    public void setLocation(IComponent component, int left, int top)
    {
        component.setLocation(left, top);
    }

    /**
     * A native control keeps its current y; a lightweight peer gets only its left edge changed.
     */
    public void setComponentLeft(IComponent component, int left) {        
        
        Object com =component.getUIPeer();
        if (com instanceof Control)
       	   component.setLocation(left, ((Control)com).getLocation().y);
        else if (com instanceof SWTLightweightComponent)
        	((SWTLightweightComponent)com).setLeft(left);
    
        refreshResizeComponent();
    }

    public void setComponentTop(IComponent component, int top) 
    {
        Object com =component.getUIPeer();
        if (com instanceof Control)
        	component.setLocation(((Control)com).getLocation().x, top);
        else if (com instanceof SWTLightweightComponent)
        	((SWTLightweightComponent)com).setTop(top);

        refreshResizeComponent();
    }

    /**
     * A native control keeps its height; a lightweight peer gets only its width changed.
     */
    public void setComponentWidth(com.genexus.uifactory.IComponent component, int width) {
        Object com =component.getUIPeer();
        if (com instanceof Control)
           ((Control)com).setSize(width, ((Control)com).getSize().y);
        else if (com instanceof SWTLightweightComponent)
        	((SWTLightweightComponent)com).setWidth(width);

        refreshResizeComponent();
    }

    public void setComponentHeight(com.genexus.uifactory.IComponent component, int height) 
    {
        Object com =component.getUIPeer();
        if (com instanceof Control)
           ((Control)com).setSize(((Control)com).getSize().x, height);
        else if (com instanceof SWTLightweightComponent)
        	((SWTLightweightComponent)com).setHeight(height);
    }

    /**
     * These getters cast the peer to Control, so a peer that is not a Control throws
     * ClassCastException.
     */
    public int getComponentLeft(IComponent component) {
        return ((Control) component.getUIPeer()).getLocation().x;
    }

    public int getComponentTop(IComponent component) {
        return ((Control)component.getUIPeer()).getLocation().y;
    }

    /**
     * For a subfile showing a vertical bar, the bar is excluded: a 200-pixel-wide control reports
     * 200 - 16 = 184.
     */
    public int getComponentWidth(IComponent component) {
    	if (component instanceof SWTSubfile && ((SWTSubfile)component).hasVerticalScrollbar())
    		return ((Control)component.getUIPeer()).getSize().x - SWTScrollbar.BAR_WIDTH;
    	else
    		return ((Control)component.getUIPeer()).getSize().x;
    }

    public int getComponentHeight(IComponent component) {
    	if (component instanceof SWTSubfile && ((SWTSubfile)component).hasHorizontalScrollbar())
    		return ((Control)component.getUIPeer()).getSize().y - SWTScrollbar.BAR_WIDTH;
    	else
    		return ((Control)component.getUIPeer()).getSize().y;
    }	
    
    /**
     * This must be updated after the component is moved
     */
    public void refreshResizeComponent()
    {
    }	
    
    /**
     * Created lazily around the panel field, so it needs initialize to have run first.
     */
    private SWTFocusListener getFocusListener()
    {
	if (FocusListener==null)
		     FocusListener = new SWTFocusListener(panel, this);
    return FocusListener;
    }

    
	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}
	 
    public void requestFocus()
    {
    }
   
    public boolean isEnabled()
	{
		// The disposed check comes first because SWT throws on getEnabled for a disposed widget.
		if (!panel.isDisposed()&& panel.getEnabled())
			return true;
		else
			return false;
	}

    public boolean isVisible()
    {
        return panel.getVisible();
    }


    /**
     * validate, invalidate and repaint all just request a redraw of the Composite, which leads to
     * paintControl.
     */
    public void validate() {
            panel.redraw();
    }
    
    public void invalidate() {
    	panel.redraw();
    }
    
    public void repaint() {
        validate();
    }
    
    
	/**
	 * The position is stored first so later replays can reuse it. If the pointer is still inside
	 * the cached, visible lightweight, nothing changes. Inside the tooltip region the list is
	 * searched: a hit caches its bounds and shows its tooltip, and a miss clears both. Outside the
	 * region, state is cleared only when something was current, so repeated moves over empty space
	 * leave the tooltip alone.
	 */
	public void mouseMove(MouseEvent me) {
		mouseX = me.x;
		mouseY = me.y;
		if (currentLightweightRegion.contains(me.x, me.y) && currentLightweightComponent.isVisible())
			return;

		if (tooltipLightweightRegion.contains(me.x, me.y)) {
			currentLightweightComponent = seekLightweightAtPos(me.x, me.y);
			if (currentLightweightComponent == null) {
				currentLightweightRegion = voidRectangle;
				setTooltip(null);
				return;
			}
			currentLightweightRegion = currentLightweightComponent.getBounds();
			// The cast holds because seekLightweightAtPos returns only ITooltipable components.
			setTooltip(((ITooltipable)currentLightweightComponent).getTooltip());
		}
		else
		if (currentLightweightComponent != null) {
			currentLightweightComponent = null;
			currentLightweightRegion = voidRectangle;
			setTooltip(null);			
		}		
	}

	private void setTooltip(String text) {
        panel.setToolTipText(text);
	}


	/**
	 * Returns the first match in list order, so the front-most of overlapping components wins;
	 * invisible and non-ITooltipable components are skipped.
	 */
	private SWTLightweightComponent seekLightweightAtPos(int mx, int my) {
		Enumeration e = lightweightComponents.elements();
        while (e.hasMoreElements())
		{
            SWTLightweightComponent c = (SWTLightweightComponent) e.nextElement();
            if (c.isVisible() && c instanceof ITooltipable)
                     if (c.getBounds().contains(mx,my)) {
                         return c;
                     }
        }
		return null;
	}


	/**
	 * Rebuilds the tooltip region from the current bounds of every lightweight, disposing the old
	 * Region first because it holds an OS resource. It adds the same bounds to the union region,
	 * then replays the last pointer position so the tooltip follows a moved component.
	 */
	protected void setLightweightBounds(SWTLightweightComponent lightweight, Rectangle oldBounds, Rectangle newBounds) {
		tooltipLightweightRegion.dispose();
		tooltipLightweightRegion = new Region();
		
		Enumeration e = lightweightComponents.elements();
		while (e.hasMoreElements()) {
			SWTLightweightComponent l = (SWTLightweightComponent) e.nextElement();
			unionLightweightRegion.add(l.getBounds());
			if (l.getTooltip() != null && !l.getTooltip().equals(""))
				tooltipLightweightRegion.add(l.getBounds());
		}
		performMoveMouse();
	}
	
	

	/**
	 * Only replays the pointer position; mouseMove reads visibility from the components
	 * themselves.
	 */
	protected void setLightweightVisible(SWTLightweightComponent lightweight, boolean visible) {
		performMoveMouse();
	}
	
	/**
	 * Builds a synthetic MouseEvent on the panel at the stored position; before any real move that
	 * position is -1, -1.
	 */
	private void performMoveMouse() {
		Event e = new Event();
		e.widget = panel;
		e.x = mouseX; e.y = mouseY;
		mouseMove(new MouseEvent(e));
	}
	
	private SWTMouseListener getMouseListener()
	{
		if (mouseListener==null)
			mouseListener = new SWTMouseListener(panel, this);
		return mouseListener;
	}
	
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

    public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	/**
	 * initialize registers the panel as its own mouse listener, but these callbacks do nothing.
	 */
	public void mouseExited(com.genexus.uifactory.IMouseEvent e)
	{
	    
	}

	public void mouseEntered(com.genexus.uifactory.IMouseEvent e)
	{
	    
	}

	public void mouseReleased(com.genexus.uifactory.IMouseEvent e)
	{
	    
	}

	public void mousePressed(com.genexus.uifactory.IMouseEvent e)
	{
	    
	}

	public void mouseClicked(com.genexus.uifactory.IMouseEvent e)
	{
	    
	}

	public void mouseWheel(IMouseEvent e)
	{
	}
	

	private SWTKeyListener getKeyListener()
	{
		if (KeyListener==null)
			KeyListener = new SWTKeyListener(panel,this); 
		return KeyListener;
	}
	  
		
	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}
	  
    public void addKeyListener(IKeyListener listener)
	{
	  
		getKeyListener().addListener(listener);
	  
	}

	/**
	 * Iterates from the end of the list, so index 0 is drawn last and overlaps the rest; nothing
	 * is drawn while the panel is hidden.
	 */
	public void paintControl(PaintEvent e)
	{
        if (!isVisible())
          return;
        
		for(int i = lightweightComponents.size() - 1; i >= 0; i--)
		{
			SWTLightweightComponent l = (SWTLightweightComponent) lightweightComponents.elementAt(i);
			if (l.isVisible())
	      	   l.paint(e.gc);
		}
	}
	
	/**
	 * The cursors are static fields of SWTUIFactory and are not disposed here.
	 */
	public void setWaitCursor() {
		panel.setCursor(SWTUIFactory.WaitCursor);
	}
	
	public void setNormalCursor() {
		panel.setCursor(SWTUIFactory.NormalCursor);
	}

    public void setBounds(int x, int y, int width, int height)
    {
        ((Control) getUIPeer()).setBounds(x,y, width, height);
    }
    
    public void setSize(int width, int height)
    {
        ((Control) getUIPeer()).setSize(width, height);
    }
    
    public void setLocation(int x, int y)
    {
    	((Control) getUIPeer()).setLocation(x, y);
    }
    
    public void setVisible(boolean visible) 
    {
        ((Control) getUIPeer()).setVisible(visible);
    }

	
	public void setEnabled(boolean value) 
	{
        ((Control) getUIPeer()).setEnabled(value);	
	}
    
	/**
	 * Runs when the Composite is disposed and releases the colors, font and both regions, then
	 * disposes each lightweight component.
	 */
	public void widgetDisposed(DisposeEvent e) {
		SWTUtil.disposeColor(background);
		SWTUtil.disposeColor(foreground);
		SWTUtil.disposeFont(font);
		tooltipLightweightRegion.dispose();
		unionLightweightRegion.dispose();
		Enumeration e1 = lightweightComponents.elements();
		while (e1.hasMoreElements()) {
			((SWTLightweightComponent)e1.nextElement()).dispose();
		}
		
	}

	/**
	 * The list is created on first use; a component already registered is not added twice.
	 */
	public void addFillParentListener(IComponent component)
	{
		if (fillParentListener==null)
			fillParentListener= new Vector();

		if (!fillParentListener.contains(component))
			fillParentListener.addElement(component);
	}

	public void removeFillParentListener(IComponent component)
	{
		if (fillParentListener!=null)
			fillParentListener.remove(component);
	}
	
	/**
	 * Each registered component is cast to IFillParent, so one that does not implement it throws
	 * ClassCastException.
	 */
	public void fireFillParentChanged(IComponent component)
	{
		if (fillParentListener!=null)
			{
			Enumeration enumeration = fillParentListener.elements();
			while (enumeration.hasMoreElements())
			{
				((IFillParent)enumeration.nextElement()).fillParentChanged(component);
			}
		}
	}
	
	 /**
	  * The union region rejects points quickly; after that the first lightweight in list order
	  * whose bounds contain the point is returned. Unlike seekLightweightAtPos, this does not
	  * check visibility or tooltips.
	  */
	 public SWTLightweightComponent getComponentAt(Point loc)
	 {			
	 	 if (unionLightweightRegion.contains(loc))
	 	 {	 			 	 	
		Enumeration e = lightweightComponents.elements();  
		while (e.hasMoreElements())
		   {
	        SWTLightweightComponent c = (SWTLightweightComponent) e.nextElement();
			if (c.getBounds().contains(loc))
			 return c;
		  }
	 	 }
	 
	 return null;
	 }

}
