/*
 * Provides a component with no native widget of its own. It keeps its own bounds, colors, font and
 * visibility, and draws itself through paint(GC) on a parent SWTPanel's native Composite. Each
 * change to bounds, colors, font or visibility asks that Composite to redraw the affected
 * rectangle. Mouse input comes from the same Composite and is hit-tested against this component's
 * rectangle before it reaches the IMouseListeners. setParent must run before setVisible, repaint,
 * addMouseListener or getParentIBackground, because those use the parent without a null check.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

public abstract class SWTLightweightComponent implements IComponent, MouseListener
{
	/**
	 * Coordinates are in the parent Composite's space: they are compared with mouse event
	 * positions and passed straight to the parent's redraw.
	 */
	protected int x, y, height, width;
	private boolean visible = true;
	private boolean valid;

	//User's color
	private Color background;
	private Color foreground;
	//User's font
	private IFont font;

	private SWTPanel parent;

	private Rectangle originalArea;

	public abstract void paint(GC gc);


	/**
	 * Releases the colors and the font through SWTUtil; the parent panel is not told about it.
	 */
	public void dispose()
	{
		SWTUtil.disposeColor(background);
		SWTUtil.disposeColor(foreground);
		SWTUtil.disposeFont(font);
	}

	public SWTLightweightComponent( int l, int t, int w, int h)
	{
		originalArea = new Rectangle(l,t,w,h);

		x = l;
		y = t;
		width = w;
		height = h;
	}

	public SWTPanel getParent()
	{
		return parent;
	}

	/**
	 * Clips the rectangle to a non-negative origin. For example, x=-10 and width=50 give left 0
	 * and width 40. A rectangle lying wholly above or to the left, such as y=-30 and height=20,
	 * throws. One that ends exactly at 0 passes and gets a height or width of 0.
	 */
	protected Rectangle getPaintRect() throws Exception
	{
		int top = y;
		int lef = x;
		int wid= width;
		int hei= height;

		if (top+hei < 0 || lef+wid < 0)
			throw new Exception();
		if (top < 0)
		{
			hei += top;
			top = 0;
		}
		if (lef < 0)
		{
			wid += lef;
			lef = 0;
		}

		return new Rectangle(lef, top, wid, hei);
	}




	/**
	 * The panel must be non-null, because it is stored and then asked to register this component.
	 */
	public void setParent(SWTPanel panel)
	{
		this.parent = panel;
		parent.add(this);
	}

	public Object getUIPeer()
	{
		return this;
	}

	public com.genexus.uifactory.IComponent getIComponent()
	{
		return this;
	}

	public void setLocation(int left, int top)
	{
		setBounds( left, top, width, height);
	}

	/**
	 * Schedules a redraw of the current bounds on the parent. validate() does the same.
	 */
	public void invalidate()
	{
		invalidateUpdate(getBounds());
	}

	/**
	 * Does nothing when the value is unchanged. Otherwise the parent is told first, and then the
	 * area is redrawn.
	 */
	public void setVisible(boolean value)
	{
		if ( visible != value )
		{
			this.visible = value;
			parent.setLightweightVisible(this, value);
			invalidateUpdate(getBounds());
		}
	}

	//Mouse handling
	Vector mouseList = new Vector();

	/**
	 * Only the first listener hooks this component onto the parent Composite, so the Composite
	 * calls it once however many listeners exist. Each event for the whole Composite is then
	 * filtered by these bounds.
	 */
	public void addMouseListener(IMouseListener listener)
	{
		mouseList.addElement(listener);
		if (mouseList.size() == 1)
			((Composite) getParent().getUIPeer()).addMouseListener(this);
	}

	/**
	 * The hit test includes both edges: with x=10 and width=20, any e.x from 10 to 30 hits. A
	 * double click reaches each listener's mouseReleased, through an SWTMouseEvent built with 2
	 * rather than 1.
	 */
	public void mouseDoubleClick(MouseEvent e)
	{
		if (isVisible())
			if (e.x >= x && e.y >= y && e.x <= x+width && e.y <= y+height)
			{
				for (Enumeration enumeration = mouseList.elements(); enumeration.hasMoreElements();)
				{
					// A fresh event is built for each listener, so no listener sees another's
					// changes to it.
					SWTMouseEvent ev = new SWTMouseEvent(e, 2);

					ev.setSource(this);
					((IMouseListener) enumeration.nextElement()).mouseReleased(ev);
				}
			}
	}

	public void mouseDown(MouseEvent e)
	{
		if (isVisible())
			if (e.x >= x && e.y >= y && e.x <= x+width && e.y <= y+height)
			{
				for (Enumeration enumeration = mouseList.elements(); enumeration.hasMoreElements();)
				{
					SWTMouseEvent ev = new SWTMouseEvent(e, 1);

					ev.setSource(this);
					((IMouseListener) enumeration.nextElement()).mousePressed(ev);
				}
			}
	}

	public void mouseUp(MouseEvent e)
	{
		if (isVisible())
			if (e.x >= x && e.y >= y && e.x <= x+width && e.y <= y+height)
			{
				for (Enumeration enumeration = mouseList.elements(); enumeration.hasMoreElements();)
				{
					SWTMouseEvent ev = new SWTMouseEvent(e, 1);

					ev.setSource(this);
					((IMouseListener) enumeration.nextElement()).mouseReleased(ev);
				}
			}
	}

	//Common properties
	public void addKeyListener(IKeyListener listener){}

	public void setEnabled(boolean enabled){}

	public int getParentIBackground()
	{
		return parent.getIBackground();
	}
	/**
	 * Returns 0 when no color has been set.
	 */
	public int getIBackground()
	{
		if (background == null)
			return 0;
		return SWTUtil.getRGB(background);
	}
	public int getIForeground()
	{
		if (foreground == null)
			return 0;
		return SWTUtil.getRGB(foreground);
	}

	/**
	 * Disposes the old color before creating the new one. The parent is told through
	 * fireFillParentChanged before the redraw is queued.
	 */
	public void setIBackground(int colorValue)
	{
		SWTUtil.disposeColor(background);
		background = SWTUtil.getColor(colorValue);
		fireFillParentChanged();
		invalidateUpdate(getBounds());
	}

	public void fireFillParentChanged()
	{
		if (parent != null)
			parent.fireFillParentChanged(this);
	}

	public void setIForeground(int colorValue)
	{
		SWTUtil.disposeColor(foreground);
		foreground = SWTUtil.getColor(colorValue);
		invalidateUpdate(getBounds());
	}

	public IFont getIFont()
	{
		return font;
	}

	/**
	 * Wraps the given IFont in a new SWTFont after disposing the previous one. getFont() casts
	 * that wrapper's peer, so a font must be set before getFont is called.
	 */
	public void setIFont(IFont font)
	{
		SWTUtil.disposeFont(this.font);
		this.font = new SWTFont(font);
		invalidateUpdate(getBounds());
	}

	public void addFocusListener(IFocusListener listener){}
	public boolean isEventSource(Object source)
	{
		return (source == getIComponent());
	}

	public boolean isFocusTraversable()
	{
		return false;
	}

	public void setFocusTraversable(boolean value)
	{

	}
	public boolean isEnabled()
	{
		return true;
	}
	public boolean isVisible()
	{
		return visible;
	}
	public void validate()
	{
		invalidate();
	}
	public void requestFocus(){}

	public void repaint()
	{
		parent.repaint();
	}

	/**
	 * Keeps the current position and changes only the size, through setBounds.
	 */
	public void setSize(int newWidth, int newHeight)
	{
		if (newWidth > originalArea.width)
			originalArea.width = newWidth;
		if (newHeight > originalArea.height)
			originalArea.height = newHeight;

		setBounds(x,
			y, //Top
			newWidth,
			newHeight
			);
	}
	public Rectangle getBounds()
	{
		return new Rectangle( x, y, width, height);
	}

	String tooltip = "";

	/**
	 * A call with identical bounds is a no-op. Otherwise the union of the old and new rectangles
	 * is redrawn, so both the vacated and the newly covered areas repaint. For example,
	 * (0,0,10,10) moved to (20,0,10,10) redraws (0,0,30,10). The parent receives the previous and
	 * new rectangles.
	 */
	public void setBounds( int l, int t, int w, int h )
	{
		if ( x != l || y != t || width != w || height != h )
		{
			Rectangle prevRect = getBounds();
			Rectangle unionRect = getBounds().union( new Rectangle( l,t,w,h ));
			x = l;
			y = t;
			width = w;
			height = h;
			originalArea = new Rectangle(l,t,w,h);

			if (parent != null)
				parent.setLightweightBounds(this, prevRect, getBounds());

			invalidateUpdate(unionRect);
		}
	}
	/**
	 * Passes identical old and new bounds to setLightweightBounds, so the parent is notified
	 * without any change of size.
	 */
	public void setTooltip(String text) {
		tooltip = text;

		if (parent != null)
			parent.setLightweightBounds(this, getBounds(), getBounds());

	}
	public String getTooltip() {return tooltip;}
	public void setLeft(int value)
	{
		setBounds(value, y, width, height);
	}
	public void setTop(int value)
	{
		setBounds(x, value, width, height);
	}
	public void setHeight(int value)
	{
		setBounds(x, y, width, value);
	}
	public void setWidth(int value)
	{
		setBounds(x, y, value, height);
	}

	/**
	 * Skipped when there is no parent or its Composite is disposed. The last argument, false,
	 * tells SWT not to redraw the Composite's child controls.
	 */
	private void invalidateUpdate(Rectangle rect)
	{
		if ( ( parent != null ) && ! ( (Composite) parent.getUIPeer() ).isDisposed() )
			( (Composite) parent.getUIPeer() ).redraw( rect.x, rect.y, rect.width, rect.height, false );
	}

	public int getLeft()
	{
		return x;
	}
	public int getTop()
	{
		return y;
	}
	public int getHeight()
	{
		return height;
	}
	public int getWidth()
	{
		return width;
	}

	protected Color getBackColor()
	{
		return background;
	}

	protected Color getForeColor()
	{
		return foreground;
	}

	protected org.eclipse.swt.graphics.Font getFont()
	{
		return (org.eclipse.swt.graphics.Font) font.getUIPeer();
	}
}
