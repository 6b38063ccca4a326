/*
 * Wraps the scroll bar that an SWT Scrollable already owns, picking the vertical or horizontal one
 * by the AWT Adjustable orientation, rather than creating a control. A non-zero visible amount
 * shows the bar and zero hides it. Showing or hiding the bar grows or shrinks the parent by
 * BAR_WIDTH, in the constructor and again only on the first setValues call. Colors and fonts are
 * read from the parent. Layout, color and font setters, and focus, key and mouse listener
 * registration, do nothing.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IAdjustmentListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IScrollbar;

import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

public class SWTScrollbar implements IScrollbar
{
	/**
	 * Also used by SWTPanel to subtract a subfile's scrollbar from its reported size.
	 */
	public static int BAR_WIDTH = 16;
	
	private ScrollBar bar;
	private Scrollable parent;
	private boolean focusTraversable = false;
	private boolean isHorizontalBar;
	/**
	 * Set by the first setValues call so that the parent is resized there only once.
	 */
	private boolean valueSeted = false;
	
	String barName = "";

	private SWTAdjustmentListener AdjustmentListener;

	/**
	 * parent must be a Scrollable; a failed cast is logged and rethrown as a RuntimeException. Any
	 * orientation other than Adjustable.VERTICAL selects the horizontal bar.
	 */
	public SWTScrollbar(Object parent, int orientation, int value, int visible,
	                    int min, int max)
	{
		boolean enabled = visible != 0;
		try
		{
			this.parent = (Scrollable) parent;
		}
		catch (Exception e)
		{
			System.err.println("#SWT: Object is not scrollable: " + parent);
			System.err.println(e.toString());
			throw new RuntimeException(e.toString());
		}
		if (orientation == java.awt.Adjustable.VERTICAL)
		{
			bar = this.parent.getVerticalBar();
			isHorizontalBar = false;
		}
		else
		{
			bar = this.parent.getHorizontalBar();
			isHorizontalBar = true;
		}
		// Runs before setVisible because setSizes compares the wanted state with the bar's current
		// visibility.
		setSizes(enabled, false);
		bar.setSelection(value);

		/* The thumb is kept at 1; a big thumb can cause problems with the bar
		 * in a Composite.
		 */
		bar.setThumb(1);
		bar.setMaximum(max); 
		bar.setMinimum(min); 
		bar.setVisible(enabled);
	}

	/**
	 * Does nothing when the bar is already in the wanted state. A horizontal bar changes the
	 * parent's height. A vertical bar changes its width, and also its height when
	 * resizeHorizontalScrollBar is set. Example: showing a vertical bar on a 300x200 parent gives
	 * 316x200, or 316x216 with the flag.
	 */
	private void setSizes(boolean enabled, boolean resizeHorizontalScrollBar)
	{
		
        if (enabled == bar.isVisible())
        	return;
		if (isHorizontalBar)
		{
			if (enabled)
				parent.setSize(parent.getSize().x,
						       parent.getSize().y + BAR_WIDTH);
			else
				parent.setSize(parent.getSize().x,
						       parent.getSize().y - BAR_WIDTH);
		}
		else
		{
			if (enabled)
			{
				if (resizeHorizontalScrollBar)
					parent.setSize(parent.getSize().x + BAR_WIDTH,
						       parent.getSize().y + BAR_WIDTH);
				else
					parent.setSize(parent.getSize().x + BAR_WIDTH,
						       parent.getSize().y);
			}
			else
				parent.setSize(parent.getSize().x - BAR_WIDTH,
						       parent.getSize().y);
		}
		
	}

	public boolean isEventSource(Object source) {
		return source == this;
	}

	public IComponent getIComponent() {
		return this;
	}

	public Object getUIPeer()
	{
		return bar;
	}

	/**
	 * Returns Integer.MAX_VALUE when the parent Scrollable has no parent; otherwise it returns
	 * that parent's background.
	 */
	public int getParentIBackground()
	{
		int rgb = Integer.MAX_VALUE;
		if (parent.getParent() != null)
			rgb = SWTUtil.getRGB(parent.getParent().getBackground());

		return rgb;
	}

	public int getIBackground()
	{
		return SWTUtil.getRGB(parent.getBackground());

	}

	public int getIForeground()
	{
		return SWTUtil.getRGB(parent.getForeground());
	}

    public void setIBackground(int value)
	{
	}

    public void setIForeground(int value)
	{
	}
	
	/**
	 * Builds a new SWTFont around the parent's font on every call.
	 */
	public IFont getIFont()
	{
		return new SWTFont(parent.getFont());
	}

	
	public void setIFont(IFont font)
	{
	}
	

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public void setFocusTraversable(boolean value) {
		focusTraversable = value;
	}

	public boolean isEnabled()
	{
		return bar.isEnabled();

	}

	public boolean isVisible()
	{
		return bar.isVisible();
	}

	public void validate()
	{
	}

	public void requestFocus()
	{
	}

	public void repaint()
	{
	}

	// The scrollbar amount by which you scroll when you click the arrows.
	public void setUnitIncrement(int a)
	{
		bar.setIncrement(a);
	}

	// The scrollbar amount by which you scroll when you click in the bar
	public void setBlockIncrement(int a)
	{
		bar.setPageIncrement(a);
	}

        public int getBlockIncrement()
        {
                return bar.getPageIncrement();
	}

	public void setValues(int value, int visible, int min, int max)
	{
		setValues(value, visible, min, max, false);
	}
	
	/**
	 * Resizes the parent only on the first call, then applies range, selection and visibility in
	 * that order; a visible amount of 0 hides the bar, and any exception is swallowed.
	 */
	public void setValues(int value, int visible, int min, int max, boolean resizeHorizontalScrollBar)
	{
		boolean enabled = visible != 0;
		try
		{
		  if (!valueSeted)
		  {
		    setSizes(enabled, resizeHorizontalScrollBar);
			valueSeted = true;
		  }
		   
		  bar.setMinimum(min);
		  bar.setMaximum(max);
		  bar.setSelection(value);
		  bar.setVisible(enabled);
		}
		catch (Exception e)
		{
				// errors while updating the bar are ignored
		}
	}
	
	public int getValue()
	{
		return bar.getSelection();
	}

	public void setValue(int value)
	{
		bar.setSelection(value);
	}

	public void invalidate() {
		
	}

    public void setVisible(boolean visible) {
    	bar.setVisible(visible);
    }
    
    public String getName() {
    	return barName;
    }

	public void setName(String name) {
		barName = name;				
	}

    public void setSize(int width, int height)
    {
    }
    
    public void setLocation(int x, int y)
    {
    }

    public void setBounds(int x, int y, int width, int height)
    {
    }
	
	/**
	 * Skipped once the bar is disposed.
	 */
	public void setEnabled(boolean value) 
	{
		if (!bar.isDisposed())
        bar.setEnabled(value);	
	}
	
	/**
	 * Created lazily and bound to the wrapped ScrollBar.
	 */
	private SWTAdjustmentListener getAdjustmentListener() {
		if (AdjustmentListener == null) {
			AdjustmentListener = new SWTAdjustmentListener(bar);
		}
		return AdjustmentListener;
	}

	public void removeAdjustmentListener(IAdjustmentListener listener) {
		getAdjustmentListener().removeListener(listener);
	}

	public void addAdjustmentListener(IAdjustmentListener listener) {
		getAdjustmentListener().addListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
	}

	public void addKeyListener(IKeyListener listener)
	{
	    
	}

	public void addMouseListener(IMouseListener listener)
	{
	}

}
