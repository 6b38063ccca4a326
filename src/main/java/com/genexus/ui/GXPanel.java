package com.genexus.ui;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.UIFactory;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A toolkit panel whose children keep the positions the form gives them (in design pixels).
 * The key listeners added here are the ones each control created on the panel gets.
 */
public class GXPanel
{
	private IPanel panel;
	private ILayoutManager layout;
	/**
	 * Listeners are only recorded here; controls created on the panel read them through
	 * getKeyListeners.
	 */
	private Vector keyListeners = new Vector();

	public GXPanel(IPanel panel)
	{
		this.panel = panel;
	}

	public GXPanel(IPanel panel, int width, int height)
	{
		this(panel);
		setLayout(width, height);
	}

	public GXPanel(IPanel panel, int x, int y, int width, int height)
	{
		// x and y are not used; the place is given when the panel is added to its parent.
		this(panel, width, height);
	}

	/**
	 * The main panel of a work panel's form; x and y are its place inside the window frame,
	 * which the toolkit's frame already accounts for.
	 */
	public GXPanel(GXWorkpanel workpanel, int x, int y, int width, int height)
	{
		this(UIFactory.getPanel());
		// Some toolkit panels need the frame's peer before they can be used.
		if (panel instanceof IInitializable)
			((IInitializable) panel).initialize(workpanel.getFrame().getUIPeer());
		setLayout(width, height);
		panel.setMainPanel(true);
		// The work panel hears the keys of every control on its main panel.
		addKeyListener(workpanel);
		workpanel.addPanel(this);
	}

	/**
	 * Lays the children out on a design area of width by height pixels.
	 */
	public void setLayout(int width, int height)
	{
		// The layout is made for this panel and its design size, then set, then the panel is sized
		// to match.
		layout = UIFactory.getLayoutManager(panel, width, height);
		panel.setLayout(layout);
		panel.setSize(width, height);
	}

	/**
	 * Resizes the panel; its children keep their pixel positions.
	 */
	public void setSize(int width, int height)
	{
		// A DialogLayout keeps the children's design positions across the resize; with any other
		// layout only the panel's size changes. Either way validate lays the children out again.
		if (layout instanceof DialogLayout)
			((DialogLayout) layout).changeSize(width, height);
		else
			panel.setSize(width, height);
		panel.validate();
	}

	public ILayoutManager getLayout()
	{
		return layout;
	}

	public IPanel getIPanel()
	{
		return panel;
	}

	public Object getUIPeer()
	{
		return panel.getUIPeer();
	}

	public IFont getIFont()
	{
		return panel.getIFont();
	}

	public void addKeyListener(IKeyListener listener)
	{
		keyListeners.addElement(listener);
	}

	public Enumeration getKeyListeners()
	{
		return keyListeners.elements();
	}

	public void add(IComponent component)
	{
		panel.add(component);
	}

	public void add(IComponent component, int x, int y, int width, int height)
	{
		panel.add(component, x, y, width, height);
	}

	public void remove(IComponent component)
	{
		panel.remove(component);
	}

	public void setShape(IComponent component, int x, int y, int width, int height)
	{
		panel.setShape(component, x, y, width, height);
	}

	public int getComponentLeft(IComponent component)
	{
		return panel.getComponentLeft(component);
	}

	public int getComponentTop(IComponent component)
	{
		return panel.getComponentTop(component);
	}

	public int getComponentWidth(IComponent component)
	{
		return panel.getComponentWidth(component);
	}

	public int getComponentHeight(IComponent component)
	{
		return panel.getComponentHeight(component);
	}

	public void setComponentLeft(IComponent component, int value)
	{
		panel.setComponentLeft(component, value);
	}

	public void setComponentTop(IComponent component, int value)
	{
		panel.setComponentTop(component, value);
	}

	public void setComponentWidth(IComponent component, int value)
	{
		panel.setComponentWidth(component, value);
	}

	public void setComponentHeight(IComponent component, int value)
	{
		panel.setComponentHeight(component, value);
	}

	public float getPixelsPerInchY()
	{
		// Screen DPI comes from AWT under any toolkit, so a headless JVM throws HeadlessException
		// here.
		return java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
	}

	public void invalidate()
	{
		panel.invalidate();
	}

	public void repaint()
	{
		panel.repaint();
	}

	public void refresh()
	{
		panel.validate();
		panel.repaint();
	}

	public void refreshFrame()
	{
		// Same as refresh.
		refresh();
	}

	public void refreshResizeComponent()
	{
		panel.refreshResizeComponent();
	}

	public void setWaitCursor()
	{
		panel.setWaitCursor();
	}

	public void setNormalCursor()
	{
		panel.setNormalCursor();
	}

	public void dispose()
	{
		// Clears the key listeners only; the toolkit panel itself is not disposed.
		keyListeners.removeAllElements();
	}
}
