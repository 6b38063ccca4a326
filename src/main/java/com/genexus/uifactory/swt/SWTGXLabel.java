/*
 * A lightweight label that draws its caption itself onto an SWT GC. It can fill the background,
 * then draw the text as one line, or as lines split at newlines or wrapped to the width with left,
 * right or centred alignment. Last it draws one of three border styles. The caption lives in the
 * text field; setCaption either resizes the label to the text extent when autoresize is on or
 * invalidates it. The font setters delegate to UIFactory and then resize under the same rule. Most
 * typed value accessors return constants, while string values map to the caption.
 */
package com.genexus.uifactory.swt;

import com.genexus.DecimalUtil;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

public class SWTGXLabel extends SWTLightweightComponent implements ILabel
{
	/**
	 * The alignment constants are compared with align in paint; the border constants are compared
	 * with border in paint and paintBorders.
	 */
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int CENTER = 2;
	public static int BORDER_NONE = 0;
	public static int BORDER_SINGLE = 1;
	public static int BORDER_3D = 2;
	public static int BORDER_SUNKEN = 3;

	private boolean focusTraversable = false;
	private boolean multipleLines = false;
	private String p_Tag = "";
	private String text = "";
	private GXPanel panel;
	private String helpId;
	private byte FontUnderline;
	private byte FontStrikethru;
	private boolean autoresize;
	private String gxCursor;
	/**
	 * When fill is true, paint fills the background and paintBorders uses the filled etched style
	 * for BORDER_3D.
	 */
	private boolean fill;
	private int align;
	private boolean wordwrap;
	private int border;
	/**
	 * The per-side colours are read only by paintFlat, which draws BORDER_SINGLE.
	 */
	private Color leftColor = SWTColors.BLACK;
	private Color rightColor = SWTColors.BLACK;
	private Color topColor = SWTColors.BLACK;
	private Color bottomColor = SWTColors.BLACK;
	private int w;
	private int h;

	public Object copy()
	{
		// The same instance is returned, not a duplicate.
		return this;
	}

	public SWTGXLabel(GXPanel parent, String caption, int border, int BackColor, int ForeColor,
			IFont p_GXFontObject1)
	{
		this(parent, caption, LEFT, BackColor, ForeColor, p_GXFontObject1, false, border, 0, 0, 0, 0);
		// fill is forced to true after the delegated constructor has set it from BackColor.
		this.fill = true;
	}

	public SWTGXLabel(GXPanel parent, String caption, int alignment, boolean fill, int border)
	{
		super(0, 0, 0, 0);

		setParent((SWTPanel)parent.getIPanel());
		this.panel = parent;
		this.text = caption;
		setText(caption);

		this.align = alignment;
		this.wordwrap = wordwrap;
		this.border = border;
		this.fill = fill; 
		multipleLines = caption.indexOf('\n') != 0;
		autoresize = !wordwrap;

		if (parent != null)
			parent.add(this);
	}
	public void onFocusLost()
	{ }

	public SWTGXLabel(GXPanel parent, String caption, int alignment, int BackColor, int ForeColor, IFont p_GXFontObject1,
			boolean wordwrap, int border, int x, int y, int w, int h)
	{
		super(x, y, w, h);

		setParent((SWTPanel)parent.getIPanel());
		this.panel = parent;
		this.text = caption;

		this.align = alignment;
		this.wordwrap = wordwrap;
		this.border = border;
		// Integer.MAX_VALUE as BackColor means no fill; setIBackground then runs only when fill is
		// true.
		this.fill = BackColor != Integer.MAX_VALUE;
		this.w = w; this.h = h;
		multipleLines = caption.indexOf('\n') != 0;
		autoresize = false;

		if (parent != null)
    		parent.setShape(this, x, y, w, h);
		
		setText(caption);
		// The label takes its font from the IFont before disposePeer is called on that object.
		setIFont(p_GXFontObject1);
		p_GXFontObject1.disposePeer();
		
        if (fill)
			setIBackground(BackColor);
		setIForeground(ForeColor);
	}
	public void setWordwrap(boolean wordwrap)
	{
		this.wordwrap = wordwrap;
	}
	public void setLeftColor(int color)
	{
		leftColor = SWTUtil.getColor(color);
	}
	public void setRightColor(int color)
	{
		rightColor = SWTUtil.getColor(color);
	}
	public void setTopColor(int color)
	{
		topColor = SWTUtil.getColor(color);
	}
	public void setBottomColor(int color)
	{
		bottomColor = SWTUtil.getColor(color);
	}
	public void setBorder(int border)
	{
		this.border = border;
		invalidate();
	}

	public void paint(GC g)
	{
		if(!isVisible())
			return;

		if(g == null)
			return;
		
				
		Rectangle Rect = new Rectangle(0,0,0,0);
		try
		{		
			// If the paint rectangle cannot be obtained, nothing is drawn.
			Rect = this.getPaintRect();
		}
		catch(java.lang.Exception ex)
		{
			return;
		}
		
		
		int x = Rect.x;
		int y = Rect.y;

		// Each border style shrinks the fill area by 2 pixels per side to leave room for the
		// border, and starts the text 2 pixels lower. The sunken style also starts it 2 pixels
		// further right. Example: a (0,0,100,20) rectangle with a single border fills (2,2,96,16)
		// and draws text at (2,4).
		if (border == BORDER_SINGLE)
		{
			Rect.x += 2;
			Rect.y += 2;
			Rect.width -= 4;
			Rect.height -= 4;
			y = Rect.y + 2;
			x = Rect.x;
		}
		else if (border == BORDER_3D)
		{
			Rect.x += 2;
			Rect.y += 2;
			Rect.width -= 4;
			Rect.height -= 4;
			y = Rect.y + 2;
			x = Rect.x;
		}
		else if (border == BORDER_SUNKEN)
		{
			Rect.x += 2;
			Rect.y += 2;
			Rect.width -= 4;
			Rect.height -= 4;
			x = Rect.x + 2;
			y = Rect.y + 2;
		}
		g.setFont(this.getFont());
		g.setForeground(getForeColor());
        
		if (fill) 
		{
			Color backup = g.getBackground();
			g.setBackground(this.getBackColor());
			g.fillRectangle(Rect.x, Rect.y, Rect.width, Rect.height);
			// The GC's previous background is restored so later drawing on the shared GC is
			// unaffected.
			g.setBackground(backup);
		}
		FontMetrics fm = g.getFontMetrics();
		if (!wordwrap && !multipleLines)
		{
			// The transparent flag lets the fill, or the parent, show behind the glyphs.
			g.drawString(getCaption(), x, y, true);
		}
		else
		{
			int width = Rect.width;
			if (wordwrap)
				width -= 4;
        	
			// StringTokenizer skips empty tokens, so blank lines, and any leading newline from
			// wordWrap, draw nothing.
			String text = wordwrap ? wordWrap(g, getCaption(), getFont(), width) : getCaption();
			StringTokenizer stok = new StringTokenizer(text, "\n", false);
        	
			int ch = fm.getHeight();
			int leading = 0;
        	
			int x1 = x;
			int n = 0;
			while (stok.hasMoreTokens())
			{
				String line = stok.nextToken();
				if (align == RIGHT)
					x1 = x + Rect.width - SWTUtil.getStringWidth(g, line);
				else if (align == CENTER)
					x1 = x + (Rect.width - SWTUtil.getStringWidth(g, line)) / 2;
				// Lines are stacked one font height apart, with no extra leading.
				g.drawString(line, x1, y + n * (ch + leading), true);
				n++;
			}
		}
		// The border is drawn last, over the fill and the text.
		this.paintBorders(g, Rect);
	}

	private void resize()
	{
		// A temporary GC on the parent's composite measures the text in the label's font and is
		// disposed at once. The size becomes the extent plus 2 in width; for example, a 12x15
		// extent gives 14x15.
		GC g = new GC((Composite)getParent().getUIPeer());
		g.setFont(this.getFont());
		Point size = g.stringExtent(text);
		g.dispose();
		this.setSize(size.x + 2, size.y);
		this.repaint();
	}

	public IComponent getIComponent()
	{
		return this;
	}
	public byte getByteValue()
	{
		return (byte) 0;
	}
	public short getShortValue()
	{
		return (short) 0;
	}
	public int getIntValue()
	{
		return 0;
	}
	public long getLongValue()
	{
		return 0;
	}
	public float getFloatValue()
	{
		return 0;
	}
	public double getDoubleValue()
	{
		return 0;
	}
	public boolean getBoolValue()
	{
		return false;
	}
	public String getStringValue()
	{
		return getCaption();
	}
	public BigDecimal getDecimalValue()
	{
		return DecimalUtil.ZERO;
	}
	public Date getDateValue()
	{
		// A new current-time Date is returned on every call.
		return new Date();
	}
	public void setValue(long i)
	{ }
	public void setValue(boolean b)
	{ }
	public void setValue(BigDecimal d)
	{ }
	public void setValue(double d)
	{ }
	public void setValue(Date date)
	{ }
	public void setValue(String text)
	{
		setCaption(text);
	}
	public void Clear()
	{
		setCaption("");
	}
	public void setCaption(String caption)
	{
		
		// An unchanged caption causes no resize and no repaint.
		if (!this.text.equals(caption))
		{
           	setText(caption);
			if(autoresize)
				resize();
			else
				invalidate();
		}
	}
	public String getCaption()
	{
		return getText();
	}
	public void setAutoresize(int flag)
	{
		// Turning autoresize on resizes immediately; turning it off leaves the current size.
		this.autoresize = flag != 0;
		if (autoresize)
			resize();
	}
	public byte getAutoresize()
	{
		return (byte)(autoresize ? 1 : 0);
	}
	public void setGXEnabled(int enabled)
	{
		setEnabled(enabled != 0);
	}
	public byte getGXEnabled()
	{
		return (byte) (isEnabled() ? 1 : 0);
	}
	public void setFontBold(int b)
	{
		UIFactory.setFontBold(this, b);
		if (autoresize)
			resize();
	}
	public void setFontItalic(int italic)
	{
		UIFactory.setFontItalic(this, italic);
		if (autoresize)
			resize();
	}
	public void setFontName(String name)
	{
		UIFactory.setFontName(this, name);
		if (autoresize)
			resize();
	}
	public void setFontUnderline(int underline)
	{
		UIFactory.setFontUnderline(this, underline);
		if (autoresize)
			resize();
	}
	public void setFontStrikethru(int strikethru)
	{
		// Unlike the other font setters, this one is not followed by a resize.
		UIFactory.setFontStrikethru(this, strikethru);
	}
	public void setFontSize(int size)
	{
		UIFactory.setFontSize(this, size);
		if (autoresize)
			resize();
	}
	public byte getFontItalic()
	{
		return getIFont().getGXItalic();
	}
	public String getFontName()
	{
		return getIFont().getName();
	}
	public byte getFontUnderline()
	{
		return getIFont().getGXUnderline();
	}
	public byte getFontStrikethru()
	{
		return getIFont().getGXStrikethru();
	}
	public int getFontSize()
	{
		return getIFont().getGXSize();
	}
	public byte getFontBold()
	{
		return getIFont().getGXBold();
	}
	public void setVisible1(boolean visible)
	{
		super.setVisible(visible);
	}
	public void setGXVisible(int visible)
	{
		setVisible(visible != 0);
	}
	public byte getGXVisible()
	{
		return (byte)(isVisible() ? 1 : 0);
	}
	public byte getBackstyle()
	{
		return (byte)(fill ? 1 : 0);
	}
	public void setBackstyle(int backstyle)
	{
		fill = backstyle != 0;
		// The repaint is requested only while the label is visible.
		if (isVisible())
			invalidate();
	}
	/**
	 * Greedy wrap: the text is split on whitespace, so runs of spaces and newlines collapse. Each
	 * word after the first on a line gets a leading space, and it stays on the line only if the
	 * total width stays strictly below w. Otherwise the line closes with a newline and the word
	 * starts the next line without the space. A word wider than w still gets its own line. If the
	 * first word does not fit, the result begins with a newline. Example: w=50, "aa"=20 and "
	 * bb"=25 make 45 and fit; " cc"=25 would make 70, so the result is "aa bb\ncc".
	 */
	private String wordWrap(GC g, String text, Font font, int w)
	{
		String ret = "", line = "";
		StringTokenizer stok = new StringTokenizer(text);
		int lineWidth = 0;
		while (stok.hasMoreTokens())
		{
			String nextToken = stok.nextToken();
			String word = nextToken;
			if (line.length() != 0)
				word = ' ' + word;
			if (lineWidth + g.stringExtent(word).x < w)
			{
				lineWidth += g.stringExtent(word).x;
				line += word;
			}
			else
			{
				ret += line + '\n';
				lineWidth = g.stringExtent(nextToken).x;
				line = nextToken;
			}
		}
		return ret + line;
	}

	public int getIBackground()
	{
		Color color = getBackColor();
		// With no back colour of its own, the label reports its parent's background.
		if (color == null)
			return getParent().getIBackground();
		else
			return SWTUtil.getRGB(color);
	}
	public int getIForeground()
	{
		return SWTUtil.getRGB(getForeColor());
	}
	public void setTag(String p_Tag)
	{
		this.p_Tag = p_Tag;
	}
	public String getTag()
	{
		return this.p_Tag;
	}
	public String getGXCursor()
	{
		return this.gxCursor;
	}
	public void setGXCursor(String p_GXCursor)
	{
		this.gxCursor = p_GXCursor;
	}
	public Object getUIPeer()
	{
		// The label object itself serves as its peer.
		return this;
	}
	
	public void addActionListener(IActionListener e)
	{
	}
	public boolean isValid()
	{
		return true;
	}
	public String getText() 
	{
		return this.text;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public void setHelpId(java.lang.String helpId)
	{
		this.helpId = helpId;
	}
	public String getHelpId()
	{
		return this.helpId;
	}
	
	private void paintBorders(GC g, Rectangle rect)
	{
		// The rectangle is copied so the insets paint applied are undone here without changing the
		// caller's rectangle. A single border grows by 1 pixel per side, so it sits one pixel
		// outside the fill. BORDER_3D grows by 2 and returns to the full paint rectangle.
		// paintSunken is given the component's bounds.
		Rectangle r = new Rectangle(rect.x, rect.y, rect.width, rect.height);
		if (border == BORDER_SINGLE)
	{
			r.x -= 1; r.y -= 1; r.width += 2; r.height += 2;
			paintFlat(g, r, 1);
	}
		else if (border == BORDER_3D)
	{
			r.x -= 2; r.y -= 2; r.width += 4;
			if (fill)
	{
				r.height += 4;
				paintEtchedFilled(g,r);
			}
			else
			{
				r.height += 4;
				paintEtched(g, r, 2, SWTColors.GRAY);
			}
	}
		else if (border == BORDER_SUNKEN)
	{
			r.x -= 2; r.y -= 2; r.width += 5; r.height += 4;
			paintSunken(g, this.getBounds());
	}
	}
	
  	/**
  	 * Gray top and left lines, white bottom and right lines. b.width and b.height are added to the
  	 * origin to give the end coordinates.
  	 */
  	public void paintSunken(GC g, org.eclipse.swt.graphics.Rectangle b)
  	{	    	
		g.setForeground(SWTColors.GRAY);
		// The top gray line is at b.y+1 while the left line starts at b.y, and the white bottom
		// line is at b.y+b.height+1.
		g.drawLine(b.x, b.y + 1, b.x + b.width, b.y + 1);
		g.drawLine(b.x, b.y, b.x, b.y + b.height);
		g.setForeground(SWTColors.WHITE);
		g.drawLine(b.x, b.y + b.height + 1, b.x + b.width, b.y + b.height + 1);
		g.drawLine(b.x + b.width, b.y, b.x + b.width, b.y + b.height);
	}
	public void paintEtched(GC g, Rectangle rectangle, int thickness, Color color)
	{
		if(g == null)
			return;
		int x = rectangle.x;
		int y = rectangle.y;
		// With w and h one less than the size, the gray outline ends on the last pixel; for
		// example, width 10 gives x to x+9. The white lines, shifted one pixel right and down,
		// form the groove.
		int w = rectangle.width - 1;
		int h = rectangle.height - 1;
		g.setForeground(color);
		g.drawLine(x, y, (x + w ) - 1, y);
		g.drawLine(x, y, x, y + h);
		g.drawLine(x + 1, y + h, x + w, y + h);
		g.drawLine(x + w, y, x + w, (y + h) + 1);
		g.setForeground(SWTColors.WHITE);
		g.drawLine(x + 1, y + 1, (x + w) - 1, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, (y + h) - 1);
		g.drawLine((x + w) + 1, y + 1, (x + w) + 1, y + h);
		g.drawLine(x + 1, (y + h) + 1, (x + w) + 1, (y + h) + 1);
  	}
	public void paintEtchedFilled(GC g, Rectangle rectangle)
	{
		if(g == null)
			return;
		int x = rectangle.x;
		int y = rectangle.y;
		int w = rectangle.width - 1;
		int h = rectangle.height - 1;
		// Gray outer and black inner lines on the top and left, and white outer and light gray
		// inner lines on the bottom and right, give a two-pixel sunken bevel.
		g.setForeground(SWTColors.GRAY);
		g.drawLine(x, y, x + w, y);
		g.drawLine(x, y, x, y + h);
		g.setForeground(SWTColors.BLACK);
		g.drawLine(x + 1, y + 1, (x + w) - 1, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, (y + h) - 1);
		g.setForeground(SWTColors.WHITE);
		g.drawLine(x, y + h, (x + w) - 0, y + h);
		g.drawLine(x + w, y, x + w, (y + h) + 1);
		g.setForeground(SWTColors.LIGHTGRAY);
		g.drawLine((x + w) - 1, y + 1, (x + w) - 1, (y + h) - 1);
		g.drawLine(x + 1, (y + h) - 1, (x + w) - 1, (y + h) - 1);
	}
	private void paintFlat(GC g, Rectangle rectangle, int thickness)
	{		
		if(g == null)
			return;
		
		int x = rectangle.x;
		int y = rectangle.y;
		int w = rectangle.width - 1;
		int h = rectangle.height - 1;
		
		// Each side takes its own colour; the foreground is switched only when the next colour
		// differs from the one already set. Using width-1 keeps each line inside the rectangle.
		g.setForeground(topColor);

		g.drawLine(x, y, x + w, y);

		if(!topColor.equals(bottomColor))
			g.setForeground(bottomColor);

		g.drawLine(x, y + h, x + w, y + h);
		g.setForeground(leftColor);
		g.drawLine(x, y, x, y + h);
        			
		if(!leftColor.equals(rightColor))
			g.setForeground(rightColor);
			
		g.drawLine(x + w, y, x + w, y + h);
	}
}
