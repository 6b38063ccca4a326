/*
 * Adapts one SWT Control to the GeneXus IComponent contract, as a base for the concrete SWT
 * widgets. A subclass builds its control and passes it to initializeBase, which stores it, hooks
 * traverse, dispose, mouse, key and focus forwarding, applies the font, registers the start bounds
 * with the GXPanel and copies the panel's key listeners. Most other methods dereference control,
 * so they need that call first. Geometry reads and writes go through the GXPanel, while colors,
 * font, cursor, tooltip and visibility go straight to the control. Colors and fonts this class
 * creates are handed to SWTUtil's dispose methods when they are replaced and when the control is
 * disposed.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseCursor;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;
import com.genexus.uifactory.UIFactory;

import java.util.Enumeration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

public abstract class SWTComponentBase implements IComponent, DisposeListener, TraverseListener, IFillParent
{
	protected com.genexus.ui.GXPanel panel;
	/**
	 * Start bounds given to panel.setShape and reused by the text-field widening in setIFont;
	 * setLeft, setWidth and the like go to the panel and do not update these fields.
	 */
	protected int x, y, w, h;
	/**
	 * Stored and returned as given; nothing here applies them to the control's font.
	 */
	private byte FontUnderline;
	private byte FontStrikethru;
	/**
	 * Null until initializeBase or reinitializeBase runs; any method that touches it before then
	 * throws NullPointerException.
	 */
	Control control;
	/**
	 * This component's own font copy; when null, getFontName, getFontSize and getFont report the
	 * control's current font instead.
	 */
	private com.genexus.uifactory.IFont font;
	/**
	 * Colors created by setIBackground and setIForeground; null until set, in which case
	 * getBackground and getForeground fall back to the control.
	 */
	private Color background;
	private Color foreground;

	/**
	 * SWT side of the owning panel; stays null when panel is null, and fill-parent handling then
	 * does nothing.
	 */
	SWTPanel ipanel;
	public SWTComponentBase(com.genexus.ui.GXPanel panel)
	{
		this(panel, 0, 0, 0, 0, null);
	}
	
	public SWTComponentBase(com.genexus.ui.GXPanel panel, int x, int y, int w, int h)
	{
		this(panel, x, y, w, h, null);
	}
	public SWTComponentBase(com.genexus.ui.GXPanel panel, int x, int y, int w, int h, com.genexus.uifactory.IFont f)
	{
		this.panel = panel;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// Copies the given font into a new SWTFont, so later changes to f do not reach this
		// component.
		font = f==null ? null : new SWTFont(f);
		// A null panel is accepted here, but initializeBase calls panel.setShape and
		// panel.getKeyListeners, so it needs a panel.
		if (panel!=null)
			this.ipanel = (SWTPanel) panel.getIPanel();
	}
	/**
	 * Order matters: listeners are bound to the control first, then the font is set, the shape is
	 * registered and the panel's key listeners are attached.
	 */
	public void initializeBase(Control component)
	{
		reinitializeBase(component);
		if (font!=null)
			component.setFont((Font)font.getUIPeer());
		panel.setShape(this, x, y, w, h);
		// Only the key listeners the panel holds at this moment are added.
		addKeyListener();
	}

	/**
	 * Reuses the same listener wrappers and rebinds them to the new control, so listeners added
	 * earlier keep working after a control swap.
	 */
	protected void reinitializeBase(Control component)
	{
		this.control = component;
		control.addTraverseListener(this);
		control.addDisposeListener(this);
		getMouseListener().setUIPeer(component);
		getKeyListener().setUIPeer(component);
		getFocusListener().setUIPeer(component);
	}

	
	

	/**
	 * Recomputes the background at once, whether it is subscribing or unsubscribing.
	 */
	public void setFillParent(boolean b)
	{
		if (ipanel!=null)
			if (b)
				ipanel.addFillParentListener(this);
			else
				ipanel.removeFillParentListener(this);
		fillParentChanged(this);
	}

	/**
	 * Takes its background from whatever sits under its top-left corner: a rectangle's fill color
	 * (skipped when null), another component's background, or the panel's background when nothing
	 * is there.
	 */
	public void fillParentChanged(com.genexus.uifactory.IComponent source)
	{
		if (ipanel!=null)
		{
			Point p = getLocation();
			if (this instanceof SWTGXRadioButton)
			{


				// Radio buttons probe one pixel up and left, e.g. a location of (10,20) looks up
				// (9,19).
				p.x--;
				p.y--;
			}
			IComponent c = ipanel.getComponentAt(p);
			if (c!=null)
			{
				if (c instanceof SWTGXRectangle)
				{
					Color col = ((SWTGXRectangle) c).getFillColor();
					if (col!=null)
						setIBackground(SWTUtil.getRGB(col));
				}
				else
					setIBackground(c.getIBackground());
				// Only this branch redraws; the panel-background branch relies on setIBackground
				// alone.
				invalidate();
			}
			else
				setIBackground(ipanel.getIBackground());
		}
	}

	public void setWaitCursor()
	{
		setMouseCursor(IMouseCursor.WAIT);
	}
	public void setNormalCursor()
	{
		setMouseCursor(IMouseCursor.NORMAL);
	}
	/**
	 * Last requested id, returned unchanged even when it fell to the default case.
	 */
	private int cursorId;
	public int getMouseCursor()
	{
		return cursorId;
	}

	public void setMouseCursor(int cursorId)
	{
		this.cursorId = cursorId;
		// Any id other than VSPLIT, HSPLIT or WAIT shows the normal cursor.
		switch (cursorId) {
			case IMouseCursor.VSPLIT : control.setCursor(SWTUIFactory.VSPLITCursor); break;
			case IMouseCursor.HSPLIT : control.setCursor(SWTUIFactory.HSPLITCursor); break;
			case IMouseCursor.WAIT : control.setCursor(SWTUIFactory.WaitCursor); break;
			default :control.setCursor(SWTUIFactory.NormalCursor); break;
		}
	}

	public GXPanel getPanel() {
		return panel;
	}

	private void addKeyListener()
	{
		for (Enumeration en = panel.getKeyListeners(); en.hasMoreElements();)
		{
			addKeyListener((com.genexus.uifactory.IKeyListener) en.nextElement());
		}
	}

	public IComponent getIComponent() {
		return this;
	}
	public Object getUIPeer()
	{
		return control;
	}


	public boolean isEventSource(Object source)
	{
		// Identity comparison with getIComponent, which is this object unless a subclass overrides
		// it.
		return source==getIComponent();
	}
	
	public void setGXEnabled(int enabled)
	{
		// Any nonzero value enables; getGXEnabled then reports 1, e.g. setGXEnabled(2) reads back
		// as 1.
		setEnabled(enabled!=0);
	}
	public byte getGXEnabled()
	{
		return (byte) (isEnabled() ? 1 : 0);
	}
	public void setGXVisible(int visible)
	{
		setVisible(visible!=0);
	}
	public byte getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
	}
	public int getHeight()
	{
		// Geometry lives in the panel, not in the control or in x, y, w, h.
		return panel.getComponentHeight(this);
	}
	public int getLeft()
	{
		return panel.getComponentLeft(this);
	}
	public int getTop()
	{
		return panel.getComponentTop(this);
	}
	public int getWidth()
	{
		return panel.getComponentWidth(this);
	}
	public void setHeight(int height)
	{
		panel.setComponentHeight(this, height);
	}
	public void setLeft(int left)
	{
		panel.setComponentLeft(this, left);
	}
	public void setTop(int top)
	{
		panel.setComponentTop(this, top);
	}
	public void setWidth(int width)
	{
		panel.setComponentWidth(this, width);
	}

	

	public void setFontBold(int bold) {
		// Font setters go through UIFactory, while the getters below read the font field.
		UIFactory.setFontBold(this, bold);		
	}
	public byte getFontBold()
	{
		if (font!=null)
			return font.getGXBold();
		return 0;
	}



	public void setFontItalic(int italic) {
		UIFactory.setFontItalic(this, italic);
	}
	public byte getFontItalic()
	{
		if (font!=null)
			return font.getGXItalic();
		return 0;
	}



	public void setFontName(String name)
	{
		UIFactory.setFontName(this, name);
	}
	/**
	 * Without a font of its own, this and getFontSize report the control's current font.
	 */
	public String getFontName() {
		if (font==null)
			return control.getFont().getFontData()[0].getName();
		return font.getName();
	}



	public void setFontSize(int size) {
		UIFactory.setFontSize(this, size);
	}
	public byte getFontSize()
	{
		if (font==null)
			return (byte) control.getFont().getFontData()[0].getHeight();
		return (byte) font.getGXSize();
	}



	public void setFontUnderline(int underline) {
		FontUnderline = (byte) underline;		
	}
	public byte getFontUnderline()
	{
		return FontUnderline;
	}



	public void setFontStrikethru(int strikethru) {
		FontStrikethru = (byte) strikethru;
	}
	public byte getFontStrikethru()
	{
		return FontStrikethru;
	}


	public void setFocus() {requestFocus();}
	public void requestFocus() {control.setFocus();}

	public void setSize(int i0, int i1) {control.setSize(i0, i1);}
	public void setLocation(int i0, int i1) {control.setLocation(i0, i1);}
	public void setVisible(boolean b) {control.setVisible(b);}
	public void setEnabled(boolean b) {control.setEnabled(b);}

	public boolean isEnabled() { return control.isEnabled(); }
	public boolean isVisible() { return control.getVisible(); }

	public void setBounds(int x, int y, int width, int height) {control.setBounds(x, y, width, height);}
	public Point getSize() {return control.getSize();}
	public Point getLocation() {return control.getLocation();}
	/**
	 * Always true; setFocusTraversable ignores its argument.
	 */
	public boolean isFocusTraversable() { return true; }
	public void setFocusTraversable(boolean traversable) {}

	public void setTooltip(String tip) {control.setToolTipText(tip);}
	public String getTooltip() { return control.getToolTipText(); }

	/**
	 * Starts as an empty string, not null.
	 */
	String p_Tag = "";

	public void setTag(String tag) {p_Tag = tag;}
	public String getTag() { return p_Tag; }
	

	public int getParentIBackground()
	{
		if (control.getParent()!=null)
			return SWTUtil.getRGB(control.getParent().getBackground());
		
		// Integer.MAX_VALUE stands for a control with no parent.
		return Integer.MAX_VALUE;
	}
	public int getIBackground()
	{
		return SWTUtil.getRGB(control.getBackground());
	}

	public int getIForeground()
	{
		return SWTUtil.getRGB(control.getForeground());
	}

	protected Color getBackground()
	{
		return background!=null ? background : control.getBackground();
	}
	
	protected Color getForeground()
	{
		return foreground!=null ? foreground : control.getForeground();
	}
	/**
	 * Raw field, unlike getForeground: null when no foreground was set here.
	 */
	protected Color foreground()
	{
		return foreground;
	}

	public void setIBackground(int color)
	{
		// The previous color goes to SWTUtil.disposeColor before the new one is created and set on
		// the control.
		SWTUtil.disposeColor(background);
		background = SWTUtil.getColor(color);
		control.setBackground(background);
	}
	public void setIForeground(int color)
	{
		SWTUtil.disposeColor(foreground);
		foreground = SWTUtil.getColor(color);
		control.setForeground(foreground);
	}
	protected Font getFont()
	{
		if (font==null)
			return control.getFont();
		return ((Font)font.getUIPeer());
	}
	public com.genexus.uifactory.IFont getIFont()
	{
		return font;
	}
	/**
	 * The control shows f's own peer font, while the field keeps a new SWTFont copy of f; the old
	 * copy goes to SWTUtil.disposeFont.
	 */
	public void setIFont(IFont f)
	{
		control.setFont((Font)f.getUIPeer());

		String enlarge = UIFactory.getClientPreferences().getProperty("ENLARGE_SWT_CTRLS", "0");
		// With the client preference set to "1", single-line text fields (not text areas) get 5
		// extra pixels of width at their start position when the size is 15 or more, or 8 or less.
		// For example, w=100 becomes 105, and sizes 9 to 14 are left alone.
		if (enlarge.equals("1"))
		{
			if (this instanceof SWTTextField && !(this instanceof SWTTextArea))
			{
				if (f.getGXSize()>=15 || f.getGXSize()<=8)
					control.setBounds(x, y, w + 5, h);
			}
		}
		
		SWTUtil.disposeFont(font);
		font = new SWTFont(f);
	}
	/**
	 * repaint, invalidate and validate all end in control.redraw.
	 */
	public void repaint() {control.redraw();}
	public void invalidate() { repaint(); }
	public void validate() { invalidate(); }


	
	private SWTMouseListener MouseListener;
	/**
	 * The wrappers are created lazily around the current control and then reused for the life of
	 * the component.
	 */
	protected SWTMouseListener getMouseListener()
	{
		if (MouseListener==null)
			MouseListener = new SWTMouseListener(control, this);
		return MouseListener;
	}
	public void removeMouseListener(IMouseListener listener){ getMouseListener().removeListener(listener); }
	public void addMouseListener(IMouseListener listener){ getMouseListener().addListener(listener); }
	public void addMouseMoveListener(IMouseMoveListener listener){ getMouseListener().addListener(listener); }

	private SWTKeyListener KeyListener;
	protected SWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new SWTKeyListener(control, this);
		return KeyListener;
	}

	public void removeKeyListener(IKeyListener listener){ getKeyListener().removeListener(listener);}
	public void addKeyListener(IKeyListener listener){ getKeyListener().addListener(listener);}
	/**
	 * Places the listener at the given position in the wrapper's list instead of appending it.
	 */
	public void insertKeyListener(IKeyListener listener, int index){ getKeyListener().insertKeyListener(listener, index);}


	private SWTFocusListener FocusListener;
	private SWTFocusListener getFocusListener()
	{
		if (FocusListener==null)
			FocusListener = new SWTFocusListener(control, this);
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener listener){ getFocusListener().removeListener(listener); }
	public void addFocusListener(IFocusListener listener){ getFocusListener().addListener(listener); }


	/**
	 * Cancels SWT traversal for Escape, Return and both Tab directions, so these keys are not used
	 * for dialog defaults or focus moves by SWT itself.
	 */
	public void keyTraversed(TraverseEvent event)
	{
		if( (event.detail & (	SWT.TRAVERSE_ESCAPE |
								SWT.TRAVERSE_RETURN |
								SWT.TRAVERSE_TAB_PREVIOUS |
								SWT.TRAVERSE_TAB_NEXT
								)
					) != 0)
			event.doit = false;
	}
	/**
	 * The subclass hook runs first, then the colors and font this class created are handed to
	 * SWTUtil.
	 */
	public void widgetDisposed(DisposeEvent e)
	{
		dispose();
		SWTUtil.disposeColor(background);
		SWTUtil.disposeColor(foreground);
		SWTUtil.disposeFont(font);
	}
	/**
	 * Empty hook that subclasses override to free their own resources on disposal.
	 */
	protected void dispose() {}
}
