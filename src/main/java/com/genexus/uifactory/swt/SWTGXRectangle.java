/*
 * Draws a rectangle or line as a lightweight SWT component on a panel. It can show a caption in a
 * separate label placed just above its top-left corner. The constructor registers the shape with
 * the panel and builds the hidden label. The caption, visibility and font setters pass their
 * values to that label and keep their own copies for the getters. The line and fill colors are SWT
 * Color objects owned here: each setter disposes the old one, and dispose releases both. paint
 * fills the interior first, then draws the border by style: bevelled or etched for 3D,
 * thickness-wide lines otherwise.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.UIFactory;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public class SWTGXRectangle extends SWTLightweightComponent implements IGXRectangle
{
	protected static int _defaultThickness=2;

	public final static int STYLE_3D=2;
	public final static int STYLE_SINGLE=1;
	public final static int STYLE_NONE=0; // no border

	public final static int FILLSTYLE_SOLID=0;
	public final static int FILLSTYLE_TRANSPARENT=1;
	public final static int FILLSTYLE_HORIZONTAL_LINE=2;
	public final static int FILLSTYLE_VERTICAL_LINE=3;
	public final static int FILLSTYLE_UPWARD_DIAGONAL=4;
	public final static int FILLSTYLE_DOWNWARD_DIAGONAL=5;
	public final static int FILLSTYLE_CROSS=6;
	public final static int FILLSTYLE_DIAGONAL_CROSS=7;

	/**
	 * x and y stay 0; absx and absy keep the panel position used to place the caption label, and w
	 * and h keep the unclamped size that getRealFillColor compares with thick.
	 */
	private int x,y,absx,absy,w,h;
	private int thick;
	private org.eclipse.swt.graphics.Color lineColor;
	private org.eclipse.swt.graphics.Color fillColor;
	/**
	 * paint only tells FILLSTYLE_TRANSPARENT apart from the other styles; every other fill style,
	 * hatched ones included, is painted as a solid fill.
	 */
	private int style,fillStyle;

	private GXPanel panel;
	private SWTGXLabel label;
	private String p_Tag="";
	private String caption="";
	/**
	 * Font values are stored as bytes, so each setter truncates its int argument.
	 */
	private byte p_fontBold, p_fontItalic, p_fontUnderline, p_fontStrikethru, p_fontSize;
	private String p_fontName;

	public SWTGXRectangle(GXPanel panel, int thick, int x, int y, int width, int height, int bkcolor, int color, int style)
	{
		super(x, y, width, height);
		setParent( (SWTPanel) panel.getIPanel());
		this.panel = panel;
		lineColor = SWTUtil.getColor(color);
		// Integer.MAX_VALUE marks a transparent fill
		fillColor = bkcolor != Integer.MAX_VALUE ? SWTUtil.getColor(bkcolor) : null;
		this.style = style;
		this.x = 0;
		this.y = 0;
		this.w = width;
		this.h = height;
		this.absx = x;
		this.absy = y;

		// The clamp runs after w and h are stored, so it only changes the shape given to the
		// panel: with thick 3 and width 1, w stays 1 but the panel receives width 3.
		if (width < thick)
			width = thick;
		if (height < thick)			
			height = thick;

		setFocusTraversable(false);
		fillStyle = fillColor == null ? FILLSTYLE_TRANSPARENT : FILLSTYLE_SOLID;
		// A line color of 0 skips this step. Otherwise setIBackground reaches setLineColor, which
		// disposes the Color made above and creates a new one; the label is still null here, so
		// only this component's colors change.
		if (color != 0)
			setIBackground(color);
		// setLineColor also set the foreground to the line color; this call replaces it with the
		// fill color value.
		setIForeground(bkcolor);
		setLabel();
		panel.setShape(this, x,y,width,height );
		// thick is assigned only now, after setLabel and the shape registration; 3D borders always
		// use thickness 2, while STYLE_NONE and every other style keep the argument.
		switch(style)
		{
			case STYLE_NONE:
				this.thick = thick;
				break;
			case STYLE_3D:
				this.thick = 2;
				break;
			default:
				this.thick = thick;	break;
		}
	}

	public void setCaptionFont(IFont font)
	{
		if (label != null)
			label.setIFont(font);
	}

	public void setCaptionForeground(int color)
	{
		if (label != null)
			label.setIForeground(color);
	}

	public void setCaptionBackground(int color)
	{
		if (label != null)
			label.setIBackground(color);
	}

	/**
	 * Builds the caption label at most once, 6 pixels right of and 7 above the rectangle's panel
	 * position, and moves it to the front so it paints over the border; it starts hidden until
	 * setCaption gives it text.
	 */
	protected void setLabel()
	{
		if (label != null)
			return;
		if (getIForeground() == Integer.MAX_VALUE)
			UIFactory.getColor(18);
		label = new SWTGXLabel(panel, "", 0, 
				panel.getIPanel().getIBackground(), 18, 
				UIFactory.getFont("MS Sans Serif", 0, 8), false,
				0, absx+6, absy-7, 0, 22);
		((SWTPanel)panel.getIPanel()).moveLightweightToFront(label);
		// Runs after label is assigned, so both the label and p_fontBold become bold.
		setFontBold(1);
		label.setAutoresize(1);
		label.setVisible(false);
	}

	public int getThickness()
	{
		return thick;
	}

	public void setThickness(int thickness)
	{
		thick = thickness;
	}

	/**
	 * The previous Color is disposed before it is replaced, so no caller may keep using it; the
	 * value also goes to the component and label foreground.
	 */
	public void setLineColor(int color)
	{
		SWTUtil.disposeColor(lineColor);
		lineColor = SWTUtil.getColor(color);

		setIForeground(color);
	}

	public void setIForeground(int foregroundColor) {
		super.setIForeground(foregroundColor);
		if (label != null)
			label.setIForeground(foregroundColor);
		invalidate();
	}

	/**
	 * The background color value is used as the line color and also as the caption text color.
	 */
	public void setIBackground(int backgroundColor) {
		super.setIBackground(backgroundColor);
		setLineColor(backgroundColor);
		if (label != null)
			label.setIForeground(backgroundColor);
		invalidate();
	}

	/**
	 * As with the line color, the old fill Color is disposed before the new one is created.
	 */
	public void setFillColor(int color)
	{
		SWTUtil.disposeColor(fillColor);
		fillColor = SWTUtil.getColor(color);
		fireFillParentChanged();
	}

	public void setFillstyle(int value)
	{
		fillStyle = value;
		invalidate();
	}

	public byte getFillstyle()
	{
		return (byte)fillStyle;
	}

	/**
	 * A shape whose stored width or height equals its thickness is a line and takes the line color
	 * whatever the fill style; otherwise a transparent style uses getBackColor. Example: w 2, h
	 * 40, thick 2 gives the line color.
	 */
	private Color getRealFillColor()
	{
		if ((h != thick) && ( w != thick)) // irrelevant what is the FillStyle, when it is a line...
			if (fillStyle != FILLSTYLE_TRANSPARENT)
				return getFillColor();
			else
				return getBackColor();
		else // Is Line
			return getLineColor();
	}
	
	/**
	 * When no line color is set, creates a light gray one on first use; through setLineColor this
	 * also updates the foreground.
	 */
	public org.eclipse.swt.graphics.Color getLineColor()
	{
		if (lineColor == null)
			setLineColor(SWTUtil.getRGB(SWTColors.LIGHTGRAY));
		return lineColor;
	}

	public org.eclipse.swt.graphics.Color getFillColor()
	{
		return fillColor;
	}

	/**
	 * A null panel only clears the field; the SWT parent is left as it was.
	 */
	public void setPanel(com.genexus.ui.GXPanel panel)
	{
		this.panel=panel;
		if (panel != null)
		setParent( (SWTPanel) panel.getIPanel().getUIPeer());
	}

	/**
	 * Draws in two passes on the caller's GC: an interior fill, skipped for transparent shapes and
	 * for lines, then a border chosen by style.
	 */
	public void paint(GC g)
	{
		if (!isVisible())
			return;

		int y2, x2, width, height;

		// Any exception while reading the paint rectangle ends this paint without drawing
		// anything.
		try
		{
			Rectangle r = getPaintRect();
			y2 = r.y;
			x2 = r.x;
			width = r.width;
			height = r.height;			
		}
		catch (Exception e) {return;}

		g.setLineWidth(1);

		if ( (getFillstyle() != FILLSTYLE_TRANSPARENT) && (getThickness() != width) && (getThickness() != height) )
		{
			// Without a fill color, an outline is drawn in place of the fill.
			if (getRealFillColor() != null)
			{
					// The previous background is restored so later drawing on the shared GC is
					// unaffected.
					Color previous = g.getBackground();
					g.setBackground(getRealFillColor());
					g.fillRectangle(x2, y2, width-1, height-1);
					g.setBackground(previous);
			}
			else
				g.drawRectangle(x2, y2, width-1, height-1);			
		}

		// Filled 3D shapes get a sunken bevel: gray and black lines on the top and left, light
		// gray and white on the bottom and right.
		if (style == STYLE_3D && getFillstyle() != FILLSTYLE_TRANSPARENT && height > 1)
		{
			g.setForeground(SWTColors.GRAY);
			g.drawLine(x2, y2+0, x2+width, y2+0);
			g.setForeground(SWTColors.BLACK);
			g.drawLine(x2, y2+1, x2+width, y2+1);
			g.setForeground(SWTColors.LIGHTGRAY);						
			g.drawLine(x2, y2+height-1, x2+width, y2+height-1);
			g.setForeground(SWTColors.WHITE);
			g.drawLine(x2, y2+height-0, x2+width, y2+height+0);
			g.setForeground(SWTColors.GRAY);
			g.drawLine(x2+0, y2, x2+0, y2+height);
			g.setForeground(SWTColors.BLACK);
			g.drawLine(x2+1, y2+1, x2+1, y2+height-1);
			g.setForeground(SWTColors.WHITE);
			g.drawLine(x2+width, y2, x2+width, y2+height+1);
			g.setForeground(SWTColors.LIGHTGRAY);						
			g.drawLine(x2+width-0-1, y2+1, x2+width-0-1, y2+height-0);
		}
		else if (style == STYLE_3D)
		{
			// Transparent 3D shapes get an etched groove instead of a bevel.
			paintEtched(g, new Rectangle(x2, y2, width, height), 1, SWTColors.DARKGRAY);
		}
		else // solid case...
		{
			org.eclipse.swt.graphics.Color c = getLineColor();
			g.setForeground(c);
			// A shape exactly as wide as its thickness is a vertical line drawn as thickness
			// one-pixel lines centered on x2; for example, thickness 3 draws at x2-1, x2 and x2+1.
			if (width == getThickness())
			{
				x2 = x2 - getThickness()/2;
				for (int i = 0; i < getThickness(); i++)
					g.drawLine(x2 + i,y2,x2 + i, y2 + height - 1 );
			}
			else if (height == getThickness())
			{
				// A horizontal line is centered the same way, with y2 shifted up by half the
				// thickness.
				y2 = y2 - getThickness()/2;
				for (int i = 0; i < getThickness(); i++)
					g.drawLine(x2, y2 + i, x2 + width - 1, y2 + i);
			}
			else
			{
				// realWidth and realHeight equal size plus thickness minus 2, so width 10 gives 10
				// at thickness 2 and 9 at thickness 1; each pass i then draws a frame inset by i
				// pixels, building the border inward.
				int realWidth = width - (2 - getThickness());
				int realHeight = height - (2 - getThickness());
				
				x2 = x2 - getThickness()/2;
				y2 = y2 - getThickness()/2;

				for (int i = 0; i < getThickness(); i++)
				{
					// When realWidth is not positive, only vertical lines are drawn.
					if (realWidth > 0)
					{
						g.drawLine (x2, y2 + i, x2 + realWidth, y2 + i);

						if (realHeight > 0)
						{
							g.drawLine(x2, y2 + realHeight - i, x2 + realWidth, y2 + realHeight - i);
							g.drawLine(x2 + i, y2 + i, x2 + i, y2 + realHeight - i);
							g.drawLine(x2 + realWidth - i, y2 + i, x2 + realWidth - i, y2 + realHeight - i);
						}
					}
					else
						g.drawLine(x2 + i, y2, x2 + i, y2 + realHeight);
				}
			}
		}
	}
	/**
	 * Draws a frame in the given color and a white frame one pixel down and right of it, giving an
	 * etched look; nothing is drawn when g is null.
	 */
	public void paintEtched(GC g, Rectangle rect, int thickness, Color color)
	{
		if (g != null)
		{
			int x = rect.x, y = rect.y, realWidth = rect.width - 1, realHeight = rect.height - 1;

			g.setForeground(color);
			g.drawLine(x, y, x + realWidth - 1, y);
			g.drawLine(x, y, x, y + realHeight);
			g.drawLine(x + 1, y + realHeight, x + realWidth, y + realHeight);
			g.drawLine(x + realWidth, y, x + realWidth, y + realHeight + 1);

			g.setForeground(SWTColors.WHITE);
			g.drawLine(x + 1, y + 1, x + realWidth - 1, y + 1);
			g.drawLine(x + 1, y + 1, x + 1, y + realHeight - 1);
			g.drawLine(x + realWidth + 1, y + 1, x + realWidth + 1, y + realHeight);
			g.drawLine(x + 1, y + realHeight + 1, x + realWidth + 1, y + realHeight + 1);
		}
	}

	/**
	 * The label follows the rectangle's visibility only when a caption is set, so an empty caption
	 * keeps it hidden.
	 */
	public void setGXVisible(int value)
	{
		setVisible(value!=0);
		if (!caption.equals(""))
			label.setGXVisible(value);
	}

	public byte getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
	}

	public void setTag (String value)
	{
		p_Tag=value;
	}

	public String getTag ()
	{
		return p_Tag;
	}

	/**
	 * setLabel creates the label if needed; an empty caption hides it, and non-empty text shows it
	 * only while the rectangle itself is visible.
	 */
	public void setCaption(String value)
	{
		caption = value;
		setLabel();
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

	/**
	 * Each font setter passes its value to the label when one exists and keeps a byte copy for its
	 * getter.
	 */
	public void setFontBold(int value)
	{
		if (label != null)
			label.setFontBold(value);
		p_fontBold=(byte)value;
	}

	public byte getFontBold()
	{
		return p_fontBold;
	}

	public void setFontItalic(int value)
	{
		if (label != null)
			label.setFontItalic(value);
		p_fontItalic=(byte)value;
	}

	public byte getFontItalic()
	{
		return p_fontItalic;
	}

	public void setFontName(String value)
	{
		if (label != null)
			label.setFontName(value);
		p_fontName=value;
	}

	public String getFontName()
	{
		return p_fontName;
	}

	public void setFontSize(int value)
	{
		if (label != null)
			label.setFontSize(value);
		p_fontSize=(byte)value;
	}

	public byte getFontSize()
	{
		return p_fontSize;
	}

	public void setFontUnderline(int value)
	{
		if (label != null)
			label.setFontUnderline(value);
		p_fontUnderline=(byte)value;
	}

	public byte getFontUnderline()
	{
		return p_fontUnderline;
	}

	public void setFontStrikethru(int value)
	{
		if (label != null)
			label.setFontStrikethru(value);
		p_fontStrikethru=(byte)value;
	}

	public byte getFontStrikethru()
	{
		return p_fontStrikethru;
	}
	
	/**
	 * Releases both owned colors after the superclass cleanup.
	 */
	public void dispose()
	{
		super.dispose();
		SWTUtil.disposeColor(lineColor);
		SWTUtil.disposeColor(fillColor);
	}
}
