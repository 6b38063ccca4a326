/*
 * Draws a bordered, optionally filled rectangle on a GXPanel, with a caption label kept just above
 * its top-left corner. The constructor clamps the size to the border thickness and derives the
 * fill style and thickness from the colors and style. It then creates the label and registers the
 * rectangle with the panel. Painting fills the inner area first and then draws the border: a
 * sunken bevel for a filled 3D rectangle, an etched groove for a transparent 3D one, and nested
 * flat outlines for every other style. Size and position come from the panel's stored geometry,
 * and the position setters move the label along.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.UIFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

public class AWTGXRectangle extends AWTComponent implements IGXRectangle
{
	protected static int		_defaultThickness = 2;

	/**
	 * The label sits LABEL_LEFT_MARGIN pixels right of and LABEL_TOP_MARGIN pixels above the
	 * rectangle's corner, so a rectangle at (100, 50) puts its label at (105, 44).
	 */
	private static int			LABEL_TOP_MARGIN = 6;
	private static int			LABEL_LEFT_MARGIN = 5;

	// Bordes
	public static final int	STYLE_3D = 2;
	public static final int	STYLE_SINGLE = 1;
	public static final int	STYLE_NONE = 0;
	
	// Estilo de relleno
	public static final int	FILLSTYLE_SOLID = 0; 			// Default
	public static final int	FILLSTYLE_TRANSPARENT = 1;
	public static final int	FILLSTYLE_HORIZONTAL_LINE = 2;
	public static final int	FILLSTYLE_VERTICAL_LINE = 3;
	public static final int	FILLSTYLE_UPWARD_DIAGONAL = 4;
	public static final int	FILLSTYLE_DOWNWARD_DIAGONAL = 5;
	public static final int	FILLSTYLE_CROSS = 6;
	public static final int	FILLSTYLE_DIAGONAL_CROSS = 7;

	
	/**
	 * Local drawing origin. It stays 0, so inner bounds and etched outlines are measured from the
	 * component's own corner.
	 */
	private int			x;
	private int			y;
	/**
	 * Position passed to the constructor, read only when setLabel places the label.
	 */
	private int			absx, absy;
	/**
	 * w and h keep the constructor size and are not changed by setWidth or setHeight. They are
	 * read to detect a one-pixel line, and h also gives the height of a vertical line.
	 */
	private int			w;
	private int			h;
	private int			thick;
	private Color		lineColor;
	private Color		fillColor;
	private int			style;
	private int			fillStyle;

	private GXPanel		panel;
	
	private GXLabel		label;

	private String p_Tag="";

	String caption="";
	
	public AWTGXRectangle (GXPanel parent, int _thickness, int _left, int _top, int _width, int _height, int _fillColor, int _lineColor, int _style)
	{
		lineColor = new Color(_lineColor);
		// Integer.MAX_VALUE means no fill color. The resulting null makes the fill style
		// transparent below.
		fillColor = (_fillColor == Integer.MAX_VALUE) ? null : new Color(_fillColor);
		
		style = _style;

		panel = parent;

		// Keeps the shape at least as large as its border. Thickness 3 with width 1 becomes width
		// 3, so a one-pixel line only remains when the thickness is at most 1.
		if (_width < _thickness)
          _width = _thickness;

		if (_height < _thickness)
          _height = _thickness;

		x = 0;
		y = 0;
		w = _width;
		h = _height;
		absx = _left;
		absy = _top;
		fillStyle = (fillColor == null) ? FILLSTYLE_TRANSPARENT :  FILLSTYLE_SOLID;

		// The 3D bevel is two pixels deep, so STYLE_3D ignores the requested thickness. paint
		// gives every style other than STYLE_3D the flat border.
		switch (style)
		{
			case STYLE_NONE:
				thick = _thickness;
				setForeground (lineColor);
				break;

			case STYLE_3D:
				thick = 2;
				break;

			case STYLE_SINGLE:
			default:
				thick = _thickness;
				break;
		}
		
		// Without a parent no label is created, so the label-forwarding setters below do nothing.
		if (parent != null)
		{
			setLabel();
			parent.add(this);
			parent.setShape(this, _left, _top, _width, _height);
		}
	}
	
	/**
	 * Builds the hidden caption label, 22 pixels high, at the margins above the rectangle. Its
	 * background is the fill color, its text color is the line color, and setFontBold runs after
	 * the label exists, so bold reaches it and is also recorded in p_fontBold.
	 */
	public void setLabel()
	{
		// 15: UIFactory system color index used when there is no fill color
		int bgColor = (fillColor == null) ? UIFactory.getColor(15) : fillColor.getRGB();

		label = new GXLabel(panel,"", 0, bgColor, lineColor.getRGB(), UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, absx + LABEL_LEFT_MARGIN, absy - LABEL_TOP_MARGIN, 0, 22);
		
		this.setFontBold(1);
		
		label.setAutoresize(1);
		label.setVisible(false);
	}
    public Component component()
    {
        return this;
    }

	public int getThickness()
	{
		return thick;
	}

	public void setThickness(int value)
	{
		thick = value;
	}

	public void setLineColor (int value)
	{
		this.lineColor = new Color(value);
	}

	/**
	 * The foreground value also becomes the fill color.
	 */
	public void setIForeground(int value)
	{
		setForeground (new Color(value));
		setFillColor(value);
		repaint();
	}

	/**
	 * The background value also becomes the line color used for the border.
	 */
	public void setIBackground(int value)
	{
		setBackground (new Color(value));
        setLineColor(value);
		repaint();
	}

	/**
	 * Neither fill color setter repaints; the new color shows on the next paint.
	 */
	public void setFillColor(int value)
	{
		this.fillColor = new Color(value);
	}

	public void setFillColor(Color value)
	{
		this.fillColor = value;
	}

    public void setFillstyle(int value)
    {
        fillStyle = value;
        repaint();
    }

	/**
	 * The stored style is truncated to a byte.
	 */
	public byte getFillstyle()
	{
        return (byte) fillStyle;
	}

	/**
	 * Chooses what paint(Graphics) fills. A transparent shape yields null, which makes
	 * fill(Graphics, Color) draw nothing.
	 */
	private Color getRealFillColor()
	{
		if ((h == 1) || (w == 1))
			// Si es solo una linea la renderizo como tal
			return getLineColor();
		else
			return ((fillStyle == FILLSTYLE_TRANSPARENT) ? null : getFillColor());
	}
	/**
	 * Makes the same choice as getRealFillColor, but draws at once through getGraphics instead of
	 * inside a paint callback.
	 */
	public void fill()
	{
		if ((h == 1) || (w == 1))
			// Si es solo una linea la renderizo como tal
			fill(getLineColor());
		else
			if (fillStyle != FILLSTYLE_TRANSPARENT)
				fill(getFillColor());
	}
	
	/**
	 * Falls back to the system control shadow when no line color is set. For STYLE_3D it
	 * overwrites the stored color with gray on every call, so setLineColor has no lasting effect
	 * on a 3D rectangle.
	 */
	public Color getLineColor()
	{
		if (lineColor == null)
	       lineColor = SystemColor.controlShadow;

		if (style == STYLE_3D)
	     lineColor = Color.gray;

		return lineColor;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public void setPanel(GXPanel parent)
	{
		panel = parent;
	}

	/**
	 * Panel-stored bounds inset by the thickness on every side. Left 10, top 20, size 100 by 50
	 * with thickness 2 gives (12, 22, 96, 46).
	 */
	public Rectangle getAbsoluteInnerBounds()
	{
		return new Rectangle( panel.getComponentLeft(this) + thick,
														panel.getComponentTop(this) + thick,
														panel.getComponentWidth(this) - thick * 2,
														panel.getComponentHeight(this) - thick * 2);
	}

	/**
	 * Local area to fill. A horizontal line is a strip as wide as the component and thickness
	 * high, and a vertical one is thickness wide and h high. Otherwise the panel size is inset, so
	 * 100 by 50 with thickness 2 gives (2, 2, 96, 46).
	 */
	public Rectangle getInnerBounds()
	{
		int width = panel.getComponentWidth(this);
		int height = panel.getComponentHeight(this);

		// Si es horizontal o en vertical
		if (h == 1)
			return new Rectangle (x, y, width, getThickness());
		else if (w == 1)
			return new Rectangle (x, y, getThickness(), h);
		else
			return new Rectangle( x + thick, 	y + thick, width - thick * 2, height - thick * 2);
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	/**
	 * Paints outside the AWT paint cycle through getGraphics, in the same fill-then-border order
	 * as paint(Graphics).
	 */
	public void paint()
	{
		Graphics g = getGraphics();

		fill();

		if (style == STYLE_3D)
			if (fillStyle != FILLSTYLE_TRANSPARENT)
				paintSunken(g);
			else
				paintEtched(g);
		else
			paintFlat (g, getLineColor());
	}
	
	/**
	 * The fill goes first so the border drawn afterwards stays on top.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);

		fill(g, getRealFillColor());

		if (style == STYLE_3D)
		{
			if (fillStyle != FILLSTYLE_TRANSPARENT)
				paintSunken(g);
			else
				paintEtched(g);
		}
		else
			paintFlat (g, getLineColor());
	}

	/**
	 * Draws thick nested one-pixel outlines from the edge inward. drawRect covers width plus one
	 * pixels, hence the -1: 100 by 50 with thickness 2 draws (0, 0, 99, 49) and (1, 1, 97, 47).
	 */
	private void paintFlat (Graphics g, Color c)
	{
		if (g != null)
		{
			int width = panel.getComponentWidth(this) ;
			int height = panel.getComponentHeight(this) ;
			
			g.setColor (c);
			
			for (int i = 0; i < thick; i++)
				g.drawRect(i, i, width - (i * 2) - 1, height - (i * 2) - 1);
		}
	}

	/**
	 * Each loop runs thickness/2 times: first a dark outline, then a brightened one of the same
	 * size shifted by thickness/2, which together give a groove. With thickness 2 on 100 by 50
	 * this draws gray at (0, 0, 98, 48) and the lighter color at (1, 1, 98, 48).
	 */
	public void paintEtched(Graphics g)
	{
		if (g != null)
		{
			int width = panel.getComponentWidth(this);
			int height = panel.getComponentHeight(this);
			int widthUsed = getThickness();
			int width2 = width - widthUsed;
			int height2 = height - widthUsed;

			// Down lines.
			g.setColor(getLineColor());
			
			for (int i = 0; i < widthUsed / 2; i++)
				g.drawRect(x + i, y + i, width2, height2);
		
			// Up lines.
			g.setColor(brighter());
		
			for (int i = 0; i < widthUsed / 2; i++)
				g.drawRect(x + widthUsed / 2 + i, y + widthUsed / 2 + i, width2, height2);
		}
	}

	/**
	 * Draws a two-pixel bevel: gray and black on the top and left edges, white and light gray on
	 * the bottom and right, so the area looks pressed in.
	 */
	public void paintSunken (Graphics g)
	{
		if (g != null)
		{
			int wid = panel.getComponentWidth(this);
			int ht = panel.getComponentHeight(this);
         
			int wid2 = wid - 1;
			int ht2 = ht - 1;        
			int left = 0;
			int top = 0;
         
			g.setColor (Color.gray);
			g.drawLine (left, top, left + wid2, top);
			g.setColor (Color.black);
			g.drawLine (left, top + 1, left + wid2, top + 1);
			g.setColor (Color.white);
			g.drawLine (left, top + ht2, left + wid2, top + ht2);
			g.setColor (Color.lightGray);
			g.drawLine (left + 1, top + ht2 - 1, left + wid2 - 1, top + ht2 - 1);

			g.setColor (Color.gray);
			g.drawLine (left, top, left, top + ht2 - 1);
			g.setColor (Color.black);
			g.drawLine (left + 1, top + 1, left + 1, top + ht2 - 2);
         
			g.setColor (Color.white);
			g.drawLine (left + wid2, top, left + wid2, top + ht2);
			g.setColor (Color.lightGray);
			g.drawLine (left + wid2 - 1, top + 1, left + wid2 - 1, top + ht2 - 1);
		}
	} 

	/**
	 * Besides drawing, both fill methods store the color they used as the fill color, so filling a
	 * one-pixel line replaces the fill color with the line color. A null color or a null graphics
	 * draws nothing.
	 */
	public void fill(Graphics g, Color color)
	{
		if (color != null)
		{
			if (g != null)
			{
				Rectangle r = getInnerBounds();

				g.setColor (color);
				g.fillRect (r.x, r.y, r.width, r.height);

				setFillColor(color);
			}
		}
	}

	public void fill(Color color)
	{
		if (color != null)
		{
			Graphics g = getGraphics();

			if (g != null)
			{
				Rectangle r = getInnerBounds();

				g.setColor (color);
				g.fillRect (r.x, r.y, r.width, r.height);
	
				setFillColor(color);
			}
		}
	}

	/**
	 * Applies four brighter steps. For Color.gray (128, 128, 128) the first step gives 182 per
	 * channel and the second already caps at 255, so the etched highlight on a 3D rectangle is
	 * white.
	 */
	protected Color brighter()
	{
		return getLineColor().brighter().brighter().brighter().brighter();
	}

    /**
     * The label follows horizontal and vertical moves at its fixed margins; width and height
     * changes do not touch it.
     */
    public void setLeft(int value)
    {
    	panel.setComponentLeft(this, value);
    	if (label != null)
    		label.setLeft(value + LABEL_LEFT_MARGIN);
    }

    public void setTop(int value)
    {
    	panel.setComponentTop(this, value);
    	if (label != null)
    		panel.setComponentTop(label, value - LABEL_TOP_MARGIN);
    }

    public void setWidth(int value)
    {
    	panel.setComponentWidth(this, value);
    }

    public void setHeight(int value)
    {
    	panel.setComponentHeight(this, value);
    }

    public int getHeight()
    {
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

    /**
     * Invalidating and then validating the parent re-runs its layout, so the rectangle must
     * already be inside a container.
     */
    public void setVisible(boolean value)
    {
        super.setVisible(value);

        if (label != null)  
			label.setVisible(value);

        invalidate();
        getParent().validate();
    }

	public void setGXVisible(int value)
	{
		setVisible (value != 0);
		if (label != null)
			label.setGXVisible(value);
	}
	public byte getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
	}

	public void setTag(String p_Tag) {
		this.p_Tag = p_Tag;
	}

	public String getTag() {
		return p_Tag;
	}

    public int getIBackground()
    {
        return getBackground().getRGB();
    }

    public int getIForeground()
    {
        return getForeground().getRGB();
    }

	/**
	 * Needs the label made by the constructor. An empty caption hides the label. A non-empty one
	 * shows it only while the rectangle is visible, so a caption set on a hidden rectangle stays
	 * hidden until setVisible(true).
	 */
	public void setCaption(String Caption)
	{
		caption = Caption;
		if (caption.equals(""))
		{
			label.setVisible(false);
			label.setCaption(caption);
		}
		else
		{
			label.setCaption(caption);
            
			if (isVisible())
                label.setVisible(true);
		}
	}
	public String getCaption()
	{
		return caption;
	}

	public void setCaptionFont(IFont font) 
    {
        if (label != null)
    	    label.setIFont(font);
	}

	public void setCaptionForeground(int rgb)
    {
        if (label != null)
    	    label.setIForeground(rgb);
    }
	
	public void setCaptionBackground(int rgb)
    {
        if (label != null)
    	    label.setIBackground(rgb);
    }

	/**
	 * Font settings are forwarded to the label when there is one and recorded here as bytes. The
	 * getters return these recorded values, so a size of 200 reads back as -56.
	 */
	private byte p_fontBold;
	private byte p_fontItalic;
	private String p_fontName;
	private byte p_fontUnderline;
	private byte p_fontStrikethru;
	private byte p_fontSize;
     
	public void setFontBold(int value) 
    {
        if (label != null)
		    label.setFontBold(value);
		p_fontBold = (byte) value;
    }
	
	public byte getFontBold()
    {
        return p_fontBold;
    }

	public void setFontItalic(int value) 
    {
        if (label != null)
		    label.setFontItalic(value);
		p_fontItalic = (byte) value;
    }
	public byte getFontItalic()
    {
        return p_fontItalic;
    }

	public void setFontName(String value) 
    {
        if (label != null)
		    label.setFontName(value);
		p_fontName = value;
    }
	public String getFontName()
    {
        return p_fontName;
    }

	public void setFontSize(int value) 
    {
        if (label != null)
		    label.setFontSize(value);
		p_fontSize = (byte) value;
    }
	
	public byte getFontSize()
    {
        return p_fontSize;
    }

	public void setFontUnderline(int value) 
    {
        if (label != null)
		    label.setFontUnderline(value);
		p_fontUnderline = (byte) value;
    }
	
	public byte getFontUnderline()
    {
        return p_fontUnderline;
    }

	public void setFontStrikethru(int value) 
    {
        if (label != null)
		    label.setFontStrikethru(value);
		p_fontStrikethru = (byte) value;
    }
	public byte getFontStrikethru()
    {
        return p_fontStrikethru;
    }
}
