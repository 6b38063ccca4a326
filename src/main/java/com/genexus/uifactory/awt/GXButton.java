/*
 * Wraps either a text button (GXButtonText) or an image button (GXButtonImage) behind IGXButton,
 * and keeps comp pointing at whichever one is live so that most getters and setters delegate to
 * it, or to the panel's per-component geometry methods. Each constructor creates its component and
 * copies the panel's key listeners onto it. setBitmap can replace a text button with an image
 * button at runtime, using the stored constructor geometry and the last action listener. Mouse
 * listeners go through one AWTMouseListener, created on first use and bound to the component that
 * is current at that moment.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.UIFactory;

import java.awt.Font;
import java.awt.event.FocusListener;
import java.util.Enumeration;

public class GXButton implements IGXButton
{
	/**
	 * The live component. Exactly one of btext and bimage is non-null at any time, and comp
	 * aliases that one.
	 */
	private IComponent comp;
	private GXPanel panel;
	private GXButtonText btext;
	private GXButtonImage bimage;
	private IFont font;
	/**
	 * Constructor geometry, reused by setBitmap to place the replacement image button. The
	 * setLeft/setTop/setWidth/setHeight methods go through the panel and never update these
	 * fields.
	 */
	private int x,y,w,h;
	/**
	 * Stored as an int but returned truncated to a byte by getDefault, so for example 300 comes
	 * back as 44.
	 */
	private int def;
	private byte FontUnderline;
	private byte FontStrikethru;
	/**
	 * Kept so that setBitmap can register the same listener on the new image button.
	 */
	private IActionListener actionListener;
	private String p_Tag = "";
	private String imageName="";
	String tooltip="";
	private AWTMouseListener MouseListener;

	public Object clone()
	{
		return this;
	}

	/**
	 * Identity check against the current component only; after setBitmap, events from the removed
	 * text button no longer match.
	 */
	public boolean isEventSource(Object fonte){
		if (fonte == comp)
			return true;
		return false;
	}

	public boolean isEnabled()
	{
		return comp.isEnabled();
	}

	public boolean isVisible()
	{
		return comp.isVisible();
	}
	public GXPanel getPanel()
	{
		return this.panel;
	}
	public GXButton(GXPanel panel, String caption, int x,int y,int w,int h, IFont font)
	{
		comp=btext = new GXButtonText(panel,caption,x,y,w,h,font);
		this.panel=panel;
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		this.font=font;
		// Must run after panel is assigned, because addKeyListener reads panel.
		addKeyListener();
	}

	public GXButton(GXPanel panel, String bitmap, int x,int y,int w,int h)
	{
		comp=bimage = new GXButtonImage(panel,x,y,w,h);
		bimage.setImage(AWTUIFactory.getImage(bitmap,bimage));
		this.panel=panel;
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		this.imageName = bitmap;
		addKeyListener();
	}

	public void requestFocus()
	{
		comp.requestFocus();
	}

	public void setFiresEvents(boolean firesEvents)
	{
		((IButton) comp).setFiresEvents(firesEvents);
	}

	public boolean firesEvents()
	{
		return ((IButton) comp).firesEvents();
	}

	public boolean isFocusTraversable()
	{
		return comp.isFocusTraversable();
	}

	public void setFocusTraversable(boolean focusTraversable)
	{
		comp.setFocusTraversable(focusTraversable);
	}

	/**
	 * Copies only the listeners the panel has at this moment. setBitmap does not call this, so a
	 * replacement image button gets none of the panel's key listeners.
	 */
	private void addKeyListener()
	{
		Enumeration keyListeners = panel.getKeyListeners();
		while (keyListeners.hasMoreElements())
		{
			comp.addKeyListener((IKeyListener)keyListeners.nextElement());
		}
	}

	public void addFocusListener(FocusListener focusListener)
	{
		// Relies on exactly one of btext or bimage being non-null, so the else branch always has
		// an image button.
		if (btext!=null)
			btext.addFocusListener(focusListener);
		else
			bimage.addFocusListener(focusListener);
	}

	public void addActionListener(IActionListener actionListener)
	{
		this.actionListener=actionListener;
		if (btext!=null)
			btext.addActionListener(actionListener);
		else if (bimage!=null)
			bimage.addActionListener(actionListener);
	}

	public IComponent getIComponent()
	{
		return comp;
	}

	public Object getUIPeer()
	{
		return comp.getUIPeer();
	}

	public void setCaption(String caption)
	{
		// Image variant: the image constructor leaves font null, so a default bold 8-point AWTFont
		// is stored here for the font getters. It is not applied to the component.
		if (btext==null)
		{
			bimage.setCaption(caption);
			if (font == null)
				font = new AWTFont("MS Sans Serif",Font.BOLD,8);
		}
		else
			btext.setCaption(caption);
	}


	public String getCaption()
	{
		if (btext==null)
			return bimage.getCaption();
		return btext.getLabel();
	}

	public String getBitmap()
	{
		return imageName;
	}

	public void setBitmap(String bitmap)
	{
		// Text-to-image swap. The new image button is created first, then the text button is
		// removed from the panel and btext is cleared.
		if (bimage==null)
		{
			// Replace the text button with an image button
			comp = bimage = new GXButtonImage(panel,x,y,w,h);
			bimage.setImage(AWTUIFactory.getImage(bitmap,bimage));
			panel.remove(btext);
			btext = null;
			// Must follow btext = null; otherwise addActionListener would take its text branch and
			// attach the listener to the removed button.
			addActionListener(actionListener);
			panel.refresh();
		}
		else
		{
			bimage.setImage(AWTUIFactory.getImage(bitmap,bimage));
			bimage.repaint();
		}
		this.imageName = bitmap;
	}

	public void setDefault(int i)
	{
		this.def = i;
	}

	public byte getDefault()
	{
		return (byte)this.def;
	}

	public void setEnabled(boolean enabled)
	{
		comp.setEnabled(enabled);
	}

	public void setGXEnabled(int gxenabled)
	{
		// Any nonzero value enables the button, for example -1 as well as 1.
		comp.setEnabled(gxenabled!=0);
	}

	public byte getGXEnabled()
	{
		return (byte) (comp.isEnabled()?1:0);
	}

	public void setGXVisible(int gxvisible)
	{
		comp.setVisible(gxvisible!=0);
	}

	public byte getGXVisible()
	{
		return (byte) (comp.isVisible()?1:0);
	}

	/**
	 * Position and size are kept by the panel, keyed by the current component, not by the x, y, w,
	 * h fields.
	 */
	public void setHeight(int height)
	{
		panel.setComponentHeight(comp, height);
	}

	public int getHeight()
	{
		return panel.getComponentHeight(comp);
	}

	public void setLeft(int left)
	{
		panel.setComponentLeft(comp, left);
	}

	public int getLeft()
	{
		return panel.getComponentLeft(comp);
	}

	public void setTop(int top)
	{
		panel.setComponentTop(comp, top);
	}

	public int getTop()
	{
		return panel.getComponentTop(comp);
	}

	public void setWidth(int width)
	{
		panel.setComponentWidth(comp, width);
	}

	public int getWidth()
	{
		return panel.getComponentWidth(comp);
	}

	public void setFontBold(int fontBold)
	{
		// Font setters change the component's font through UIFactory and never touch this.font,
		// which is the field the matching getters read.
		UIFactory.setFontBold(comp, fontBold);
	}

	public byte getFontBold()
	{
		return this.font.getGXBold();
	}

	public void setFontItalic(int fontItalic)
	{
		UIFactory.setFontItalic(comp, fontItalic);
	}

	public byte getFontItalic()
	{
		return this.font.getGXItalic();
	}

	public void setFontName(String fontName)
	{
		UIFactory.setFontName(comp, fontName);
	}

	public String getFontName()
	{
		return this.font.getName();
	}

	public void setFontSize(int fontSize)
	{
		UIFactory.setFontSize(comp, fontSize);
	}

	public byte getFontSize()
	{
		// The size is cast to a byte, so sizes above 127 wrap; for example 130 becomes -126.
		return (byte)this.font.getGXSize();
	}

	public void setFontUnderline(int underline)
	{
		UIFactory.setFontUnderline(comp, underline);
	}

	public byte getFontUnderline()
	{
		return this.font.getGXUnderline();
	}

	public void setFontStrikethru(int strikethru)
	{
		UIFactory.setFontStrikethru(comp, strikethru);
	}

	public byte getFontStrikethru()
	{
		return this.font.getGXStrikethru();
	}

	public void setFocus()
	{
		this.comp.requestFocus();
	}

	public void setTooltip(String tooltip)
	{
		this.tooltip=tooltip;
		// Only an image button receives the tooltip. For a text button the value is just stored
		// for getTooltip, and setBitmap does not reapply it.
		if (bimage!=null)
			bimage.setTooltip(tooltip);
	}

	public String getTooltip()
	{
		return this.tooltip;
	}
	public void setTag(String tag)
	{
		p_Tag = tag;
	}
	public String getTag()
	{
		return p_Tag;
	}
	/**
	 * Created once, on the first add or remove call, for whichever component is current then;
	 * later calls reuse it even after setBitmap.
	 */
	private AWTMouseListener getMouseListener()
	{
	        if (MouseListener == null)
        	{
				if (btext==null)
			        MouseListener = new AWTMouseListener(bimage);
				else
			        MouseListener = new AWTMouseListener(btext);
        	}

	        return MouseListener;
	}
	public void removeMouseListener(IMouseListener mouseListener)
	{
		getMouseListener().removeListener(mouseListener);
	}
	public void addMouseListener(IMouseListener mouseListener)
	{
		getMouseListener().addListener(mouseListener);
	}

}
