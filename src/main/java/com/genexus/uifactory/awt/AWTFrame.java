/*
 * Adapts an AWT Frame to the IFrame interface so the UI layer can size, place, decorate and fill a
 * top-level window through abstract component, font, colour and listener types, each unwrapped to
 * its AWT object with getUIPeer. Outer size is derived from a client size plus frame insets and
 * menu-bar height; setSizeAndPosition measures the insets and publishes them in GXutil.MainInsets,
 * which setGXHeight later reads, so it must run first. The frame registers as its own AWT window
 * listener and relays each window event, wrapped in an AWTWindowEvent, to every IWindowListener in
 * windowList in insertion order. Focus and key listeners go to helper objects created on first
 * use.
 */
package com.genexus.uifactory.awt;

import com.genexus.GXutil;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.DialogLayout;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IWindowListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MenuBar;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTFrame extends Frame implements IFrame, WindowListener
{
	/**
	 * setSizeAndPosition stores the computed outer bounds here; setGXHeight later overwrites
	 * height with the client height it receives.
	 */
	private int x, y, width, height;
	private boolean focusTraversable;
	private String objectName;

	// Vector de Listeners
	Vector windowList;

   IMenuBar mb;
   IFont font;

   /**
    * Registering itself via the AWT addWindowListener routes native window events into the relay
    * methods below.
    */
   public AWTFrame(boolean form)
	{
		x = y = width = height = 0;
		windowList = new Vector();
		focusTraversable = true;
      isActivated = false;
      p_windowState = 0;
		addWindowListener(this);
	}
	public void setGXHeight(int height, GXMenuBar menuBar)
	{
		// Outer height is client height plus the shared insets and menu-bar height, e.g. 300 + 23
		// + 4 + 20 = 347.
		setHeight(height + GXutil.MainInsets.top + GXutil.MainInsets.bottom +  (menuBar == null ? 0 : menuBar.getClientHeight()));
		this.height = height;
		// Panels get the client height, not the outer one, paired with the outer width stored by
		// setSizeAndPosition.
		changeSize(this.width, height);
	}

	/**
	 * Resizes every direct AWTPanel child and its layout; each such panel must use a DialogLayout,
	 * else the cast throws ClassCastException.
	 */
	private void changeSize(int width, int height)
	{
		Component[] c = getComponents();
		for (int i=0;i<c.length;i++)
		{
			if (c[i] instanceof AWTPanel)
			{
				AWTPanel panel = (AWTPanel) c[i];
				DialogLayout layoutManager = (DialogLayout) panel.getLayout();
				panel.setSize(width, height);
				layoutManager.changeSize(width, height);
			}
		}
	}

	public void showModal()
	{
	}
	public int getGXHeight()
	{
		// getHeight is overridden below to return the outer frame height.
		return getHeight();
	}
	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}
	public void dispose()
	{
		super.dispose();
		// super is needed because the local setMenuBar overload takes an IMenuBar and only stores
		// it.
		super.setMenuBar(null);
	}

	public void setFocusTraversable(boolean state)
	{
		focusTraversable = state;
	}
	public void setToolBar(IToolBar toolbar)
	{
	}
	public void setStatusBar(GXStatusBar statusBar)
	{
		// With the Frame's default BorderLayout the status bar sits along the top edge.
		add((Component)statusBar.getUIPeer(), BorderLayout.NORTH);
	}
	public void setMenuBar(IMenuBar menubar)
	{
     	// Only remembered here; setSizeAndPosition attaches its AWT MenuBar.
     	mb = menubar;	
   	}
	public void setBorderType(int borderType)
	{
		// Border types 1 and 3 give a fixed-size frame; any other value leaves it resizable.
		setResizable((borderType != 1) && (borderType != 3));		
	}
	
	public void setMaxButton(boolean b)
	{
	}
	
	public void setMinButton(boolean b)
	{
	}
	
	public void setCtrlBox(boolean b)
	{
	}

	public void setShowInTaskbar(boolean b)
	{		
	}
	
	public void setModal(boolean b)
	{
	}
	
	public void setFormIcon(String s)
	{
		// An empty name leaves the icon unchanged; a null name throws NullPointerException.
		if (s.length() > 0)
		    setIconImage(AWTUIFactory.getImage(s, this));
	}
	
	public void showFrame(GXWorkpanel panel)
	{
		setVisible(true);
	}

	// isEventSource
	public boolean isEventSource(Object target)
	{
		return(target == this);
	}
	public boolean isFocusOwner(IComponent cmp)
	{ 
		return(((Component)cmp) == getFocusOwner());
	}

	// add component
	public IComponent add(IComponent component)
	{
		add((Component)component.getUIPeer());
		return(component);
	}
	public IComponent add(IComponent component, String position)
	{
		add((Component)component.getUIPeer(), position);
		return component;
	}

	public void remove(IComponent component)
	{
		remove((Component)component.getUIPeer());
	}
	public void add(IPanel panel, String position)
	{
		add((Component)panel.getUIPeer(), position);
	}
	public Object getUIPeer()
	{
		return this;
	}
	public void setLayout(ILayoutManager manager)
	{
		setLayout((LayoutManager)manager);
	}
	public int getParentIBackground()
	{
		// Integer.MAX_VALUE marks the no-parent case, since a real RGB value from getRGB is
		// negative with full alpha.
		if (getParent() != null)
			return  getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground()
	{
		return  getBackground().getRGB();
	}
	public int getIForeground()
	{
		return  getForeground().getRGB();
	}
	public void setIBackground(int color)
	{
		// new Color(int) ignores the top byte, so the colour is always opaque.
		setBackground(new Color(color));
	}
	public void setIForeground(int color)
	{
		setForeground(new Color(color));
	}
	public IFont getIFont()
	{
		return font;
	}
	public void setIFont(IFont font)
	{
		this.font = font;
		// The font's peer must be an AWT Font.
		setFont((Font) font.getUIPeer());
	}

	public void setLeft(int left)
	{
		setLocation(left, getLocation().y);
	}
	public int getLeft()
	{
		return  getLocation().x;
	}

	public void setTop(int top)
	{
		setLocation(getLocation().x, top);
	}
	public int getTop()
	{
		return  getLocation().y;
	}

	public void setHeight(int height)
	{
		setSize(getSize().width, height);
	}
	public int getHeight()
	{
		return  getSize().height;
	}

	public void setWidth(int width)
	{
		setSize(width, getSize().height);
	}
	public int getWidth()
	{
		return  getSize().width;
	}

	public void setSizeAndPosition(int left, int top, int width, int height, GXMenuBar menuBar)
	{

		Insets insets;
		// Menu-bar height counts only when a menu bar is passed; mb alone does not add it.
		int menuBarHeight = (menuBar == null ? 0 : menuBar.getClientHeight());
		// Insets are only known once the frame has a native peer, so a peer is created without
		// showing the frame, and released so that the frame is shown through a new one; the result
		// is cached in a static field per menu-bar case and reused by every later frame.
		if (menuBar != null)
		{
			if (menuBarInsets == null)
			{
				addNotify();
				menuBarInsets = getInsets();
				removeNotify();
			}
			insets = menuBarInsets;
		}
		else
		{
			if (noMenuBarInsets == null)
			{
				addNotify();
				noMenuBarInsets = getInsets();
				removeNotify();
			}
			insets = noMenuBarInsets;
		}
		GXutil.MainInsets = insets;
		// Example: client 400x300, insets 4/4/23/4 and a 20-pixel menu bar give an outer size of
		// 408x347.
		this.width = width + insets.left + insets.right;
		this.height = height + insets.top + insets.bottom + menuBarHeight;
			
		
		// Under Netscape the menu bar is attached before the resize, elsewhere after it; nothing
		// is attached if setMenuBar was never called.
		if (NativeFunctions.isNetscape())
			if (mb != null)
				setMenuBar((MenuBar) mb.getUIPeer());
		setSize(this.width,  this.height);
		if (!NativeFunctions.isNetscape())
			if (mb != null)
				setMenuBar((MenuBar) mb.getUIPeer());

		// Both coordinates at or below zero mean centre; a 408x347 frame on a 1024x768 screen
		// lands at (308, 210), the division truncating 210.5.
		if ((left <= 0) && (top <= 0))
		{
			// center dialog box on screen
			Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameDimension = getSize();
			setLocation((screenDimension.width - frameDimension.width)/2, (screenDimension.height - frameDimension.height)/2);			
			this.x = (screenDimension.width - frameDimension.width)/2;
			this.y = (screenDimension.height - frameDimension.height)/2;
		}
		else
		{
			setLocation(left, top);
			this.x = left; this.y = top;
		}
		
		validate();
		// pack resizes the frame to its preferred size, so the final size can differ from the
		// width and height fields.
		pack();

	}
	/**
	 * Shared by all instances and never refreshed once set.
	 */
	static Insets menuBarInsets;
	static Insets noMenuBarInsets;

	public void setObjectName(String name)
	{
		objectName = name;
	}
	
	public String getObjectName()
	{
		return objectName;
	}
	/**
	 * Created on first add or remove, so removing before any add still builds the helper.
	 */
	private AWTFocusListener FocusListener;
	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new AWTFocusListener(this);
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
	private AWTKeyListener KeyListener;
	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new AWTKeyListener(this);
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
	public void add(IComponent component, int left, int top, int width, int height)
	{
	}

	// Window Listener operations
	public void addWindowListener(IWindowListener l)
	{
		// No duplicate check: a listener added twice is notified twice per event.
		windowList.addElement(l);
	}
	public void windowClosed(WindowEvent e)
	{
		// Each listener receives its own AWTWindowEvent wrapping the same AWT event.
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowClosed(new AWTWindowEvent(e));
	}

	public void windowOpened(WindowEvent e)
	{
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowOpened(new AWTWindowEvent(e));
	}
	public void windowClosing(WindowEvent e)
	{
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowClosing(new AWTWindowEvent(e));
	}
	public void windowIconified(WindowEvent e)
	{
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowIconified(new AWTWindowEvent(e));
	}
	public void windowDeiconified(WindowEvent e)
	{
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowDeiconified(new AWTWindowEvent(e));
	}

	/**
	 * Tracks the last activation event for isFocused; false until the first windowActivated.
	 */
	private boolean isActivated;

	public void windowActivated(WindowEvent e)
	{
		// Set before notifying, so listeners that call isFocused already see true.
		isActivated = true;
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowActivated(new AWTWindowEvent(e));
	}
	public void windowDeactivated(WindowEvent e)
	{
		isActivated = false;
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
			((IWindowListener)enumeration.nextElement()).windowDeactivated(new AWTWindowEvent(e));		
	}
 	/**
 	 * Only stored and returned; nothing here applies it to the frame.
 	 */
 	int p_windowState;
 	public void setGXWindowState(int ws)
 	{
 		p_windowState = ws;
 	}
 	public int getGXWindowState()
 	{
 		return p_windowState;
 	}
	
	public void addMouseListener(IMouseListener l)
	{
	}

	public boolean isFocused()
	{
		return isActivated;
	}
	public void setWaitCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }
	public void setNormalCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   public void addStatusBar(IPanel panel, String position)
   {
	   // Delegates to add(IPanel, String), which adds the panel's peer at the given BorderLayout
	   // position.
	   add(panel, position);
   }
   public void doMDILayout(int action)
   {
	   
   }

}
