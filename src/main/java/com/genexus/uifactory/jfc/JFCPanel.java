/*
 * Implements the IPanel container on a Swing JPanel whose geometry is kept by a DialogLayout.
 * Callers pass IComponent wrappers, and getRealComponent turns each into the AWT component that is
 * actually added, removed or positioned. The layout's shape rectangles hold each child's position
 * and size. setLayout must run before any method that reads or writes shapes, since it is the only
 * place m_Layout is assigned. GXRadioButton children keep their own coordinates and bypass the
 * layout, and focus, key and mouse listeners are collected by adapters created on first use.
 */
package com.genexus.uifactory.jfc;

import com.genexus.ui.DialogLayout;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTMouseListener;
import com.genexus.uifactory.awt.GXRadioButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class JFCPanel extends JPanel implements IPanel
{
	private boolean			isMainPanel	= false;
	private boolean			focusTraversable = true;

	/**
	 * The same object as the panel's Swing layout manager, kept typed so that shapes can be read
	 * and written.
	 */
	DialogLayout			m_Layout;
	IFont					font;
	/**
	 * Created lazily by the getters below; each adapter collects the listeners registered on this
	 * panel for its kind of event.
	 */
	private AWTFocusListener	FocusListener;
	private AWTKeyListener		KeyListener;
	private AWTMouseListener	MouseListener;

	public void setMainPanel(boolean value)
	{
		isMainPanel = value;
	}
	public boolean getMainPanel()
	{
		return isMainPanel;
	}

	/**
	 * Identity comparison only: true just when the given source object is this panel.
	 */
	public boolean isEventSource(Object event)
	{
		return this == event;
	}
	public boolean isManagingFocus()
	{
		return true;
	}

	public void setLocation(IComponent comp, int x, int y)
	{
		m_Layout.setLocation(this.getRealComponent(comp), x, y);
	}

	/**
	 * Assumes the panel already has a parent.
	 */
	public void validateParent()
	{
		this.getParent().validate();
	}
	public void add(IComponent c, int x, int y, int w, int h)
	{
		// The argument's static type is Component, so this resolves to Container.add, not to the
		// IComponent overloads here; the child is added before its shape is recorded.
		this.add(getRealComponent(c));
		m_Layout.setShape(this.getRealComponent(c), x, y, w, h);
	}


	public void setShape(IComponent comp, int x, int y, int w, int h)
	{
		m_Layout.setShape(this.getRealComponent(comp), x, y, w, h);
	}

	public IComponent add(IComponent c)
	{
		this.add(getRealComponent(c));
		return c;
	}
	public IComponent add(IComponent c, String s)
	{
		this.add(this.getRealComponent(c), s);
		return c;
	}
	public void remove(IComponent c)
	{
		this.remove(getRealComponent(c));
	}

	public void setLayout(ILayoutManager layout)
	{
		// The layout must be both an AWT LayoutManager and a DialogLayout; if it is only the
		// first, Swing's layout is already replaced when the second cast throws, and m_Layout
		// keeps its old value.
		this.setLayout((LayoutManager) layout);
		m_Layout = (DialogLayout) layout;
	}

	public Object getUIPeer()
	{
		return this;
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}
	public void setFocusTraversable(boolean focus)
	{
		focusTraversable = focus;
	}

	public int getParentIBackground()
	{
		// Callers get Integer.MAX_VALUE instead of a colour while the panel is unattached.
		if (this.getParent() != null)
			return this.getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}
	public int getIBackground()
	{
		return this.getBackground().getRGB();
	}
	public int getIForeground()
	{
		return this.getForeground().getRGB();
	}

	public void setIBackground(int rgb)
	{
		this.setBackground(new Color(rgb));
	}
	public void setIForeground(int rgb)
	{
		this.setForeground(new Color(rgb));
	}

	public IFont getIFont()
	{
		return font;
	}
	public void setIFont(IFont font)
	{
		this.font = font;
		// The font's peer must be a java.awt.Font; the IFont wrapper is kept so that getIFont
		// returns the same object.
		this.setFont((Font) font.getUIPeer());
	}

	public int getComponentLeft(IComponent comp)
	{
		// GXRadioButton answers from its own coordinates; every other component is measured from
		// its shape in the layout.
		if (comp instanceof GXRadioButton)
			return ((GXRadioButton) comp).getLeft();
		else
		{
			Rectangle r = m_Layout.getShape(getRealComponent(comp));
			return r.x;
		}

	}
	public int getComponentTop(IComponent comp)
	{
		if (comp instanceof GXRadioButton)
			return ((GXRadioButton) comp).getTop();
		else
		{
			Rectangle r = m_Layout.getShape(getRealComponent(comp));
			return r.y;
		}
	}
	public int getComponentWidth(IComponent comp)
	{
		if (comp instanceof GXRadioButton)
			return ((GXRadioButton) comp).getWidth();
		else
		{
			Rectangle r = m_Layout.getShape(getRealComponent(comp));
			return r.width;
		}
	}
	public int getComponentHeight(IComponent comp)
	{
		if (comp instanceof GXRadioButton)
			return ((GXRadioButton) comp).getHeight();
		else
		{

			Rectangle r = m_Layout.getShape(getRealComponent(comp));
			return r.height;
		}
	}

	public void setComponentLeft(IComponent c, int left)
	{
		if (c instanceof GXRadioButton)
			((GXRadioButton) c).setLeft(left);
		else
		{
			Component comp = getRealComponent(c);
			// Setters start from getGXShape, not getShape as the getters do, change one field and
			// store the whole rectangle back. For example, setComponentLeft(c, 40) on a getGXShape
			// rectangle of (10, 20, 100, 15) stores (40, 20, 100, 15).
			Rectangle r = m_Layout.getGXShape(comp);
			r.x = left;
			m_Layout.setShape(comp, r);
		}
		// Each single-coordinate setter re-lays out and repaints the whole panel, so setting all
		// four values costs four passes.
		this.refreshResizeComponent();
	}
	public void setComponentTop(IComponent c, int top)
	{
		if (c instanceof GXRadioButton)
			((GXRadioButton) c).setTop(top);
		else
		{
			Rectangle r = m_Layout.getGXShape(getRealComponent(c));
			r.y = top;
			m_Layout.setShape(getRealComponent(c), r);
		}
		this.refreshResizeComponent();
	}
	public void setComponentWidth(IComponent c, int width)
	{
		if (c instanceof GXRadioButton)
			((GXRadioButton) c).setWidth(width);
		else
		{
			Rectangle r = m_Layout.getGXShape(getRealComponent(c));
			r.width = width;
			m_Layout.setShape(getRealComponent(c), r);
		}
		this.refreshResizeComponent();
	}
	public void setComponentHeight(IComponent c, int height)
	{
		if (c instanceof GXRadioButton)
			((GXRadioButton) c).setHeight(height);
		else
		{
			Rectangle r = m_Layout.getGXShape(getRealComponent(c));
			r.height = height;
			m_Layout.setShape(getRealComponent(c), r);
		}
		this.refreshResizeComponent();
	}

	/**
	 * invalidate marks the layout stale so that validate reruns the layout manager over the new
	 * shapes; repaint then redraws the result.
	 */
	public void refreshResizeComponent()
	{
		this.invalidate();
		this.validate();
		this.repaint();
	}

	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new AWTFocusListener(this);
		}
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener l)
	{
		getFocusListener().removeListener(l);
	}
	public void addFocusListener(IFocusListener l)
	{
		getFocusListener().addListener(l);
	}


	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new AWTKeyListener(this);
		}
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener l)
	{
		getKeyListener().removeListener(l);
	}
	public void addKeyListener(IKeyListener l)
	{
		getKeyListener().addListener(l);
	}

	private Component getRealComponent(IComponent c)
	{
		// A JFCList is added as itself rather than through its UI peer; every other wrapper must
		// return an AWT Component from getUIPeer.
		if (c instanceof JFCList)
			return (Component) c;
		else
			return (Component) c.getUIPeer();
	}

	private AWTMouseListener getMouseListener()
	{
		if (MouseListener == null)
		{
			MouseListener = new AWTMouseListener(this);
		}
		return MouseListener;
	}
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}
	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	public void setWaitCursor()
	{
		// Only this panel's cursor is set; children show it wherever they have no cursor of their
		// own.
		this.setCursor(
			Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	public void setNormalCursor()
	{
		this.setCursor(
			Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
