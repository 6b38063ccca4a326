/*
 * Adapts java.awt.Panel to IPanel, placing child components by absolute rectangles kept in a
 * DialogLayout. setLayout must install a DialogLayout before any shape call. The positioned add,
 * setShape, setLocation and the component geometry getters and setters all go through m_Layout.
 * Radio buttons keep their own geometry, which is read and written on the button itself. Each
 * geometry setter changes one field of the stored rectangle, stores it back, then revalidates and
 * repaints the panel. Listener adapters are created on first use.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.DialogLayout;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;

public class AWTPanel extends java.awt.Panel implements IPanel
{

    /**
     * Only stored and returned here.
     */
    private boolean isMainPanel = false;

    public void setMainPanel(boolean isMainPanel) {
	this.isMainPanel = isMainPanel;
    }

    public boolean getMainPanel() {
	return isMainPanel;
    }

    private boolean focusTraversable = true;
    private IFont font;
    private AWTFocusListener FocusListener;
    private AWTKeyListener KeyListener;
    private AWTMouseListener MouseListener;
    private DialogLayout m_Layout;
    public AWTPanel()
    {
	 super();
	 // Until setLayout is called, the panel uses BorderLayout, which is what add(item, pos) places
	 // against.
	 super.setLayout(new java.awt.BorderLayout());
    }

    public void setBounds(int x,int y,int w,int h)
    {
	super.setBounds(x,y,w,h);
    }

    /**
     * Maximum, preferred and minimum size all report the current size, so an enclosing layout
     * keeps the panel at the bounds last set on it.
     */
    public Dimension getMaximumSize()
    {
        return getSize();
    }

    public Dimension getPreferredSize()
    {
	return getSize();
    }

    public Dimension getMinimumSize()
    {
	return getSize();
    }    
    
    public boolean isEventSource(Object ev) {
      return (ev == this);
    }

    public void validateParent() {
      // Requires the panel to be inside a container already, since getParent() returns null
      // otherwise.
      getParent().validate();
    }

    public IComponent add( IComponent item )
    {

	super.add((java.awt.Component )item.getUIPeer()  );
	return item;
    }

    public IComponent add( IComponent item, String pos )
    {
	super.add((java.awt.Component )item.getUIPeer(),pos );
	return item;
    }

    public void remove( IComponent item )
    {
      super.remove((java.awt.Component) item.getUIPeer());
    }

    public void setLayout( ILayoutManager layout )
    {
	super.setLayout((java.awt.LayoutManager )layout );
	// super.setLayout runs first. A LayoutManager that is not a DialogLayout is therefore
	// installed in AWT before this cast throws, and m_Layout keeps its previous value.
	m_Layout = (DialogLayout)layout;
    }

  public Object getUIPeer() {
    return this;
  }

  public boolean isFocusTraversable() {
		return focusTraversable;
  }

	public void setFocusTraversable(boolean focus) {
		focusTraversable = focus;
	}
	public int getParentIBackground() {
		if (getParent() != null)
			return getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground()
	{
		return getBackground().getRGB();
	}

	public int getIForeground()
	{
		return getForeground().getRGB();
	}

	public void setIBackground(int rgb)
	{
		setBackground(new Color(rgb));
	}

	public void setIForeground(int rgb)
	  {
	    setForeground(new Color(rgb));
	}

	public IFont getIFont()
	{
	    return font;
	}

	public void setIFont(IFont font)
	{
		this.font=font;
		setFont((java.awt.Font) font.getUIPeer());
	}

  public int getComponentLeft(IComponent item) {
    // Radio buttons answer from their own coordinates instead of the layout's stored shape.
    if (item instanceof GXRadioButton) {
      return ((GXRadioButton)item).getLeft();
    }
    // The shape is looked up under item.getUIPeer(), the same key the setters store it under.
    Rectangle r = m_Layout.getShape((Component)item.getUIPeer());
    return r.x;
  }

  public int getComponentTop(IComponent item) {
    if (item instanceof GXRadioButton) {
      return ((GXRadioButton)item).getTop();
    }
    Rectangle r = m_Layout.getShape((Component)item.getUIPeer());
    return r.y;
  }

  public int getComponentWidth(IComponent item) {
    if (item instanceof GXRadioButton) {
      return ((GXRadioButton)item).getWidth();
    }
    Rectangle r = m_Layout.getShape((Component)item.getUIPeer());
    return r.width;
  }

  public int getComponentHeight(IComponent item) {
    if (item instanceof GXRadioButton) {
      return ((GXRadioButton)item).getHeight();
    }
    Rectangle r = m_Layout.getShape((Component)item.getUIPeer());
    return r.height;
  }

    public void setLocation(IComponent item, int x, int y) {
	m_Layout.setLocation((Component) item.getUIPeer(), x, y);
  }


  public void setComponentLeft(IComponent item, int newleft) {
    Rectangle r;
    if (item instanceof IGXRadioButton) {
      ((IGXRadioButton)item).setLeft(newleft);
    } else {
      r = m_Layout.getGXShape((Component)item.getUIPeer());
      // Example: a stored shape of (10, 20, 100, 30) with newleft 5 becomes (5, 20, 100, 30). Only
      // x changes before the rectangle is stored back.
      r.x = newleft;
      m_Layout.setShape((Component)item.getUIPeer(), r);
    }
    // Runs for radio buttons too, so the panel lays out again after either kind of change.
    refreshResizeComponent();
  }

  public void setComponentTop(IComponent item, int newtop) {
    Rectangle r;
    if (item instanceof IGXRadioButton) {
          ((IGXRadioButton)item).setTop(newtop);
        } else {
          r = m_Layout.getGXShape((Component)item.getUIPeer());
      r.y = newtop;
      m_Layout.setShape((Component)item.getUIPeer(), r);
    }
    refreshResizeComponent();
  }

  public void setComponentWidth(IComponent item, int newwidth) {
    Rectangle r;
    if (item instanceof IGXRadioButton) {
          ((IGXRadioButton)item).setWidth(newwidth);
        } else {
          r = m_Layout.getGXShape((Component)item.getUIPeer());
      r.width = newwidth;
      m_Layout.setShape((Component)item.getUIPeer(), r);
    }
    refreshResizeComponent();
  }

  public void setComponentHeight(IComponent item, int newheight) {
    Rectangle r;
    if (item instanceof IGXRadioButton) {
          ((IGXRadioButton)item).setHeight(newheight);
        } else {
          r = m_Layout.getGXShape((Component)item.getUIPeer());
      r.height = newheight;
      m_Layout.setShape((Component)item.getUIPeer(), r);
    }
    refreshResizeComponent();
  }

	public void refreshResizeComponent() {
		// invalidate marks the panel stale, so validate really reruns the layout with the new
		// shapes. repaint then redraws the result.
		super.invalidate();
		super.validate();
		super.repaint();
	}

  public void setShape(IComponent item,int x,int y, int width, int height) {
  // Unlike the setComponent methods, this stores the shape without revalidating or repainting the
  // panel.
  m_Layout.setShape((Component)item.getUIPeer(), x, y, width, height);
}

	private AWTFocusListener getFocusListener()
	  {
		if (FocusListener == null)
		{
			FocusListener = new AWTFocusListener(this);
		}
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

	private AWTKeyListener getKeyListener()
	  {
		if (KeyListener == null)
		{
		  KeyListener = new AWTKeyListener(this);
		}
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
    public void add(IComponent item, int x, int y, int width, int height)
    {
        // The component is added first and its rectangle recorded second. m_Layout must already be
        // set, or the second step throws NullPointerException.
        super.add((java.awt.Component)item.getUIPeer());
	m_Layout.setShape((Component) item.getUIPeer(), x, y, width, height);
    }
  private AWTMouseListener getMouseListener()
  {
    if (MouseListener == null)
    {
      // Constructing AWTMouseListener registers it on this panel at once, even when the first call
      // is a remove.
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
     // Uses AWT's predefined wait cursor; setNormalCursor restores the default cursor.
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }
  public void setNormalCursor()
  {
   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }


}
