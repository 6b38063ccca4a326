/*
 * Draws a text caption itself, with an optional background fill, one of several border styles, and
 * either word wrapping or multi-line text. The label is registered with a GXPanel, which owns its
 * position and size. Caption and font setters either shrink the component to the text through the
 * panel when autoresize is on, or they repaint. paint reads the size from the panel and insets a
 * rectangle for the border. It fills the background, draws the text lines, restores the rectangle
 * and then draws the border around it. The String value setter maps to the caption; the other
 * value setters do nothing, and the numeric getters return zero.
 */
package com.genexus.uifactory.awt;

import com.genexus.platform.NativeFunctions;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.UIFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.util.Date;
import java.util.StringTokenizer;

public class	GXLabel extends com.genexus.uifactory.awt.AWTComponent
	implements com.genexus.uifactory.ILabel
{
	/**
	 * Alignment codes compared in paint; only RIGHT and CENTER move the x position, so any other
	 * value draws left-aligned.
	 */
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int CENTER = 2;
	private GXPanel	panel;
	private String	text;
	@SuppressWarnings("unused")
	private	byte FontUnderline;
	@SuppressWarnings("unused")
	private byte FontStrikethru;
	private boolean autoresize;
	private boolean fill;
	private int align;
	private boolean wordwrap;
	private int border;

	/**
	 * Size passed to the full constructor. getPreferredSize uses it as padding when there is no
	 * border.
	 */
	private int w, h;

	private Color leftColor = Color.black;
	private Color rightColor = Color.black;
	private Color topColor = Color.black;
	private Color bottomColor = Color.black;

	/**
	 * Computed only by the constructors from the initial text, so later captions don't change it.
	 */
	private	boolean	multipleLines =false;
	private String p_Tag = "";
	private GraphicBuffer	buffer = new GraphicBuffer();
	/**
	 * Read by paint. setFont and the size, bold, italic and name setters refresh it; paint sets it when still null.
	 */
	private FontMetrics	fm;
	/**
	 * On Unix, paint lowers each baseline by the font descent.
	 */
	private static boolean isUnix = NativeFunctions.isUnix();
	private	String	gxCursor;
	private	AWTFocusListener	FocusListener;
	private String helpId;

	public Object copy() {return this;}	

	public GXLabel(GXPanel p, String Text, int align, int BackColor, int TextColor, IFont Font, boolean Wordwrap, int Border,
			int left, int top, int w, int h)
	{
		this.panel = p;
		this.text = Text;
		this.align = align;
		this.wordwrap = Wordwrap;
		this.border = Border;
		// Integer.MAX_VALUE as the back colour means no background fill.
		this.fill = BackColor != Integer.MAX_VALUE;
		this.w  = w;
		this.h = h;
		this.multipleLines = Text.indexOf('\n') >=0;
		this.autoresize = false;
		// A null panel is allowed here, but the geometry getters need one; paint falls back to the
		// preferred size when the panel lookup throws.
		if (p != null)
		{
			p.add(this);
			p.setShape(this, left, top, w, h);
		}
		setIBackground(BackColor);
		setIForeground(TextColor);
		setIFont(Font);		
	}

	public void onFocusLost()
	{
	}

	/**
	 * A label takes no focus: Tab passes it by.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}
	/**
	 * No colours or font are applied here.
	 */
	public GXLabel(GXPanel p, String Text, int align, boolean fill, int Border)
	{
		this.panel = p;
		this.text = Text;
		this.align = align;
		wordwrap = false;
		border = Border;
		this.fill = fill;
		this.multipleLines = Text.indexOf('\n') >=0;
		this.autoresize = false;
		if (p != null)
			p.add(this);
	}

	public GXLabel(GXPanel p, String Text, int BoxFlat, int BackColor, int TextColor, IFont Font)
	{
		this (p, Text, LEFT, BackColor, TextColor, Font, false, BoxFlat, 0, 0, 0, 0);
		// Overrides the fill flag the delegated constructor derived from BackColor, so this form
		// always fills.
		fill = true;
	}

	public void setWordwrap(boolean Wordwrap)
	{
		wordwrap = Wordwrap;
	}
	public void setText(String text)
	{
		this.text = text;
		// getGraphics can be null before the label is displayed; paint then returns at once.
		update (getGraphics());
	}
	public String getText()
	{
		return text;
	}

	public void setLeftColor (int color)
	{
		leftColor = new Color(color);
	}
	public void setRightColor(int color)
	{
		rightColor = new Color(color);
	}

	public void setTopColor (int color)
	{
		topColor = new Color(color);
	}
	public void setBottomColor(int color)
	{
		bottomColor = new Color(color);
	}

	public void setBorder(int border)
	{
		this.border = border;
		internalRepaint();
	}
	/**
	 * With no border, the constructor's w and h act as padding. For example, w=100 and a text
	 * width of 40 give a preferred width of 140. With any border the padding is a fixed 10 by 4.
	 */
	public Dimension getPreferredSize()
	{
		int wExtra = w;
		int hExtra = h;
		if (border != BORDER_NONE)
		{
			wExtra = 10;
			hExtra = 4;
		}		
		return new Dimension(getFontMetrics(getFont()).stringWidth(text)+wExtra, getFontMetrics(getFont()).getHeight() +hExtra);
	}
	public Dimension getMaximumSize() 
	{ 
		return getPreferredSize();
	}
	/**
	 * Sets the size to exactly the caption's width and one line of font height, keeping the
	 * current left and top, with no allowance for a border. The panel is then asked to refresh.
	 */
	private void resize()
	{
		FontMetrics fm = getFontMetrics(getFont());

		int caption_width = fm.stringWidth(getCaption());
		int caption_height = fm.getHeight();		
		panel.setShape(this, panel.getComponentLeft(this),panel.getComponentTop(this) ,caption_width, caption_height);		
		panel.refreshResizeComponent();
	}
	public byte getByteValue()
	{
		return 0;
	}
	public BigDecimal getDecimalValue()
	{
		return null;
	}
	public short getShortValue()
	{
		return 0;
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
	public String getStringValue()
	{
		return getCaption();
	}
	public Date getDateValue()
	{
		return new Date();
	}
	public boolean getBoolValue()
	{
		return false;
	}
	public void setValue (boolean value)
	{
		// Non supported
	}
	public void setValue (long value)
	{
		// Non supported
	}
	public void setValue (BigDecimal value)
	{
		// Non supported
	}
	public void setValue (double value)
	{
		// Non supported
	}
	public void setValue (Date value)
	{
		// Non supported
	}
	/**
	 * Goes through setCaption, which already resizes or repaints.
	 */
	public void setValue (String value)
	{
		setCaption(value);
		if (autoresize)
			resize();
	}

	public void	paint(Graphics g)
	{
		if (g == null) return;
		// Give the label a bounding rectangle
		Rectangle rectAll = new Rectangle();
		Rectangle rectText = new Rectangle();
		// The panel lookup can throw, for example when the label was built without a panel; the
		// preferred size then stands in.
		try
		{
			rectAll.width = panel.getComponentWidth(this);
			rectAll.height = panel.getComponentHeight(this);
		}
		catch (Exception e)
		{
			rectAll.width = getPreferredSize().width;
			rectAll.height = getPreferredSize().height;
		}		
		rectAll.x = 0;
		rectAll.y = 0;
		rectText.x = 0;
		rectText.y = 0;
		int xCorr = 0;
		int yCorr = 0;
		// Have to see the border
		if (border == BORDER_SINGLE)
		{
			xCorr = 5;
			yCorr = 4;
			rectAll.x++;
			rectAll.y++;
			rectAll.width -= 2;
			rectAll.height -= 2;
		}
		else if (border == BORDER_3D)
		{
			xCorr = 5;
			yCorr = 4;
			rectAll.x += 2;
			rectAll.y += 2;
			rectAll.width -= 4;
			rectAll.height -= 4;
		}
		else if (border == BORDER_SUNKEN)
		{
			xCorr = 2;
			yCorr = 2;
			rectAll.x += 2;
			rectAll.y += 2;
			rectAll.width -= 4;
			rectAll.height -= 4;
		}		
		rectText.x += xCorr;
		rectText.y = yCorr;
		// Have to fill the background?
		if (fill)
		{
			g.setColor(getBackground());
			g.fillRect(rectAll.x, rectAll.y, rectAll.width, rectAll.height);
		}
		g.setFont(getFont());
		// Cached metrics come from the font setters; this line only fills them the first time.
		if (fm == null)
			fm = g.getFontMetrics();
		g.setColor(getForeground());
		if (wordwrap || multipleLines)
		{
			int max_width = rectAll.width;
			if (wordwrap)
				max_width = max_width - 4; // This is so that wordwrapped text can't come out of the bounds of the label.						
			// The wrap width is the inner width minus 4 minus the inset. For example, 100 with
			// BORDER_3D gives 96-4-2=90.
			String text = wordwrap ? wordWrap(getCaption(), getFont(),max_width - rectAll.x) : getCaption();
			// StringTokenizer merges consecutive newlines, so blank lines are dropped and the
			// lines after them move up.
			StringTokenizer st = new StringTokenizer(text, "\n", false);
			int spacing = 0;
			int count = 0;
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (this.align == RIGHT)
					rectText.x = xCorr + rectAll.width - fm.stringWidth(token);				
				else if (this.align == CENTER)
					rectText.x = xCorr + (rectAll.width - fm.stringWidth(token))/2;
				// Baseline = ascent (+ descent on Unix) + yCorr + line index × font height;
				// spacing stays 0.
				g.drawString(token, rectText.x, fm.getAscent()+(isUnix ? fm.getDescent():0)+rectText.y+count*(fm.getHeight()+spacing));
				count++;
			}
		}
		else	
		{
			if (!isUnix)
				g.drawString(getCaption(), rectText.x, fm.getAscent()+rectText.y);
			else 
				g.drawString(getCaption(), rectText.x, fm.getAscent()+rectText.y+fm.getDescent());
		}
		// Paint the border	
		if (border == BORDER_SINGLE)
		{
			// The rectangle is restored before the border is drawn, so the border surrounds the
			// filled area. For a width of 100, paintFlat's W=width-1 puts the right edge at x=99.
			rectAll.x--;
			rectAll.y--;
			rectAll.width += 2;
			rectAll.height += 2;
			paintFlat(g, rectAll, 1);
		}
		else if (border == BORDER_3D)
		{
			rectAll.x -= 2;
			rectAll.y -= 2;
			rectAll.width += 4;
			rectAll.height += 4;
			if (fill)
				paintEtchedFilled(g, rectAll);
			else
				paintEtched(g, rectAll, 2, Color.gray);
		}
		else if (border == BORDER_SUNKEN)
		{
			rectAll.x -= 2;
			rectAll.y -= 2;
			// Growing by 3 rather than 4 is needed because paintSunken draws at x+width inclusive.
			// For example, 96+3=99 with x=0 puts the right line on the last pixel column of a
			// 100-wide label.
			rectAll.width += 3;
			rectAll.height += 3;
			paintSunken(g, rectAll);
		}		
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	public void	Clear()
	{
		setCaption("");
		if (autoresize)
			resize();		
	}
	public void	setCaption(String value)
	{
		text 	= value;
		if (autoresize)
			resize();		
		else
			internalRepaint();					
	}
	public String	getCaption()
	{
		return text;		
	}
	/**
	 * Only the value 1 turns autoresize on; when it is on, the label resizes to the current
	 * caption immediately.
	 */
	public void setAutoresize (int value)
	{
		autoresize = value==1;
		if (autoresize)
			resize();		
	}
	public byte getAutoresize()
	{
		return (byte) (autoresize ? 1 : 0);
	}
	public void setFont(Font font)	
	{
		super.setFont(font);
		// Refreshes the cached metrics so that paint measures with the new font.
		fm = getFontMetrics(font);
		if (autoresize)
			resize();
		else
			internalRepaint();		
	}

	public void setFontSize(int value)
	{
		UIFactory.setFontSize(this, value);		
		fm = getFontMetrics(getFont());
		if (autoresize)
			resize();
		else
			internalRepaint();
	}
	public int getFontSize()
	{
		return getIFont().getGXSize();
	}
	public void setGXEnabled(int value)
	{
		setEnabled(value!=0);
	}
	public byte getGXEnabled()
	{
		return (byte) (isEnabled() ? 1 : 0);
	}
	public void	setFontBold(int value)
	{
		UIFactory.setFontBold(getIComponent(), value);	
		fm = getFontMetrics(getFont());
		if (autoresize)
			resize();
		else
			internalRepaint();		
	}
	public byte	getFontBold()
	{
		return getIFont().getGXBold();
	}
	public void	setFontItalic(int value)
	{
		UIFactory.setFontItalic(getIComponent(), value);
		fm = getFontMetrics(getFont());
		if (autoresize)
			resize();
		else
			internalRepaint();		
	}
	public byte getFontItalic()
	{
		return getIFont().getGXItalic();
	}	
	public void	setFontName(String name)
	{
		UIFactory.setFontName(getIComponent(), name);
		fm = getFontMetrics(getFont());
		
		if (autoresize)
			resize();
		else
			internalRepaint();		
	}
	public String	getFontName()
	{
		return getIFont().getName();
	}
	public void	setFontUnderline(int value)
	{
		UIFactory.setFontUnderline(getIComponent(), value);	
		if (autoresize)
			resize();
		else
			internalRepaint();					
	}
	public byte	getFontUnderline()
	{
		return getIFont().getGXUnderline();
	}
	public void	setFontStrikethru(int value)
	{
		UIFactory.setFontStrikethru(getIComponent(), value);	
		if (autoresize)
			resize();
		else
			internalRepaint();					
	}
	public byte getFontStrikethru()
	{
		return getIFont().getGXStrikethru();
	}	
	public void	setVisible1(boolean AValue)
	{
		// Changes visibility without touching the parent, so it also works before the label has
		// one.
		super.setVisible(AValue);
	}
	public void setVisible(boolean AValue)
	{
		super.setVisible(AValue);
		invalidate();
		// Needs a parent: the parent is repainted and revalidated so its layout reflects the
		// change.
		getParent().repaint();
		getParent().validate();
	}
	public void	setGXVisible(int value)
	{
		setVisible(value!=0);
	}
	public byte	getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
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
	public void setHeight(int value)
	{
		panel.setComponentHeight(this, value);
	}
	public void setLeft(int value)
	{
		panel.setComponentLeft(this, value);
	}
	public void setTop(int value)
	{
		panel.setComponentTop(this, value);
	}
	public void setWidth(int value)
	{
		panel.setComponentWidth(this, value);
	}

	public byte getBackstyle()
	{
		return (byte) (fill ? 1:0);
	}
	public void	setBackstyle(int aValue)
	{
		fill = aValue != 0;
		internalRepaint();
	}

	//Paints a sunken border
	public void paintSunken(Graphics g, Rectangle AR )
	{
		if (g != null)
		{
			g.setColor( Color.gray );
			g.drawLine( AR.x, AR.y, AR.x+AR.width, AR.y );
			g.drawLine( AR.x, AR.y, AR.x, AR.y+AR.height );
			g.setColor( Color.white );
			g.drawLine( AR.x, AR.y+AR.height, AR.x+AR.width, AR.y+AR.height );
			g.drawLine( AR.x+AR.width, AR.y, AR.x+AR.width, AR.y+AR.height );
		}
	}

	//Have created this to do etched border
	public void paintEtched(Graphics g,Rectangle AR,int AThk,Color AColor)
	{
		if (g != null)
		{
			int w = AR.width - AThk;
			int h = AR.height - AThk;
			g.setColor( AColor );
			for( int i = 0 ; i < AThk/2 ; i++) 
				g.drawRect( AR.x + i, AR.y + i, w, h);
			g.setColor( AColor.brighter().brighter().brighter().brighter() );
			for( int i = 0 ; i < AThk/2 ; i++)
				g.drawRect( AR.x + AThk/2 + i, AR.y + AThk/2 + i, w, h);
		}
	}	

	//Have created this to do etched border filled
	public void paintEtchedFilled( Graphics g, Rectangle ARect )
	{
		if (g != null)
		{
			int X = ARect.x;
			int Y = ARect.y;
			int W = ARect.width -1;
			int H = ARect.height -1;
	
			g.setColor( Color.gray );
			g.drawLine( X, Y, X+W, Y );
			g.drawLine( X, Y, X, Y+H );
			g.setColor( Color.black );
			g.drawLine( X+1, Y+1, X+W-2, Y+1 );
			g.drawLine( X+1, Y+1, X+1, Y+H-2 );	
			g.setColor( Color.white );
			g.drawLine( X, Y+H, X+W, Y+H );
			g.drawLine( X+W, Y, X+W, Y+H );
			g.setColor( Color.lightGray );
			g.drawLine( X+W-1, Y+1, X+W-1, Y+H-1 );
			g.drawLine( X+1, Y+H-1, X+W-1, Y+H-1 );
		}
	}

	//This method is used for the Border = 1, BoxFlat
	private void paintFlat(Graphics g,Rectangle AR,int ALine)
	{
		if (g!= null)
		{
			int X = AR.x;
			int Y = AR.y;
			int W = AR.width -1;
			int H = AR.height -1;
	
			g.setColor( topColor );
			g.drawLine( X, Y, X+W, Y );
			if (!topColor.equals(bottomColor))
				g.setColor(bottomColor);			
			g.drawLine( X, Y+H, X+W, Y+H );
						
			g.setColor( leftColor );
			g.drawLine( X, Y, X, Y+H );
			if (!leftColor.equals(rightColor))
				g.setColor (rightColor);			
			g.drawLine( X+W, Y, X+W, Y+H );
			
		}	
	}
	
	/**
	 * Greedy wrap. A word joins the current line only if the total width stays strictly below
	 * maxWidth; otherwise the line is flushed and the word starts a new one, even if it is wider
	 * than maxWidth alone. The default tokenizer splits on all whitespace, so existing newlines
	 * are flattened. If the first word doesn't fit, the result starts with "\n", which paint's
	 * tokenizer then skips.
	 */
	private String wordWrap(String str, Font font, int maxWidth)
	{ 
		String aux = "";
		String result = "";
		FontMetrics fm = getFontMetrics (font);
		StringTokenizer st = new StringTokenizer(str);
		int currentWidth = 0;

		while (st.hasMoreTokens())
		{
			String currentWord = st.nextToken();
			String tmp = currentWord;
			if (aux.length() != 0)
				tmp = " " + tmp;
			if ((currentWidth+fm.stringWidth(tmp)) < maxWidth)
			{
				currentWidth += fm.stringWidth(tmp);
				aux = aux + tmp;
			}
			else 
			{
				result = result + aux + "\n";
				currentWidth = fm.stringWidth(currentWord);
				aux = currentWord;
			}
		}
		result = result + aux;
		return result;
		}

	public void setIBackground(int Color)
	{
		// The colour is applied first, then the label is redrawn.
		super.setIBackground(Color);
		internalRepaint();
	}
	public void setIForeground(int Color)
	{
		super.setIForeground(Color);
		internalRepaint();
	}
	private void internalRepaint()
	{
		// Calls the inherited repaint, bypassing this class's override of repaint.
		super.repaint();
	}
	public void	repaint()
	{
		// Under JFC the label paints synchronously through getGraphics; otherwise it queues a
		// normal AWT repaint.
		if (UIFactory.isJFC())
			update(getGraphics());
		else
			internalRepaint();
	}
	public void setTag(String value)
	{
		p_Tag = value;
	}
	public String getTag()
	{
		return p_Tag;
	}
	public String getGXCursor ()
	{
		return gxCursor;
	}
	public void setGXCursor (String cursor)
	{
		this.gxCursor = cursor;
	}
	private AWTFocusListener getFocusListener()
	{
		// The focus listener adapter is created on first use and shared by the add and remove
		// calls.
		if (FocusListener == null)
		{
			FocusListener = new AWTFocusListener(this);
		}
		return FocusListener;
	}	
	public void	removeFocusListener(IFocusListener f)
	{
		getFocusListener().removeListener(f);
	}
	public void addFocusListener(IFocusListener f)
	{
		getFocusListener().addListener(f);	
	}
	public void	addActionListener (IActionListener a)
	{

	}
	public void setHelpId (String helpId)
	{
		this.helpId = helpId;
	}
	public String getHelpId()
	{
		return helpId;
	}
}
