/*
 * Holds a font in neutral form (name, size, style, underline and strikethru flags) together with
 * the AWT Font peer built from it. Going forward, calcName and calcSize translate neutral values
 * to AWT ones through the two lookup tables; reverseName and reverseSize go back when wrapping an
 * existing AWT Font. Each setter rebuilds the peer, keeping the parts of the old peer it does not
 * change. translateName is the hook that turns translation on; here it always returns true.
 */
package com.genexus.uifactory.awt;

import com.genexus.PrivateUtilities;

import java.awt.Font;

public class AWTFont implements com.genexus.uifactory.IFont
{
	protected byte strikethru = 0;
	protected byte underline = 0;
	protected int size = 0;
	protected int style = 0;
	protected String name;

	/**
	 * Pairs of neutral size and AWT size, searched in order by calcSize on the first column and by
	 * reverseSize on the second; e.g. 10 becomes 13 and 13 becomes 10.
	 */
	protected static int fontSizeMapping[][]= {
         {8,  11},
         {9,  12},
         {10, 13},
         {11, 15},
         {12, 16},
         {13, 17},
         {14, 19},
         {15, 20},
         {16, 22},
         {17, 23},
         {18, 24},
         {19, 25},
         {20, 27},
         {21, 28},
         {22, 29},
         {23, 30},
         {24, 32},
         {25, 33},
         {26, 35},
         {27, 36},
         {28, 37},
         {29, 38},
         {36, 48},
         {48, 64}};

	/**
	 * Matched by prefix on upper-cased names, so ARIAL BLACK also maps to Helvetica.
	 */
	protected static String fontStringMapping[][]= {
         {"ARIAL","Helvetica"},
		 {"TIMES NEW ROMAN","TimesRoman"},
		 {"COURIER NEW","Courier"},
		 {"MS SANS SERIF","Dialog"},
		 {"WINGDINGS","ZapfDingbats"}
		};


    protected Font font;
	protected boolean translateName(String s)
	{
		return true;
	}
	protected AWTFont()
	{
	}	
	/**
	 * The style field stays 0 here; getGXBold and getGXItalic read the peer, so they still reflect
	 * the wrapped Font.
	 */
	public AWTFont(Font f)
	{
		font = f;
        size = reverseSize(f.getSize());
		name = reverseName(f.getName());
	}

	public AWTFont(String name, int style, int size)
	{
		this.size = size;
		this.style = style;
		this.name = name;
		// The name is upper-cased before the table lookup, so matching ignores the caller's case.
		font = new Font(calcName(name.toUpperCase()), style, calcSize(size));
	}
						  
	public Object getUIPeer()
	{
		return font;
	}
	public int getGXSize()
	{
		return size;
	}
	public void setGXSize(int p)
	{	
		size = p;
		font = new Font(font.getName(), font.getStyle(), calcSize(size));
	}
	public void setGXName(String p)
	{
		name = p;
		font = new Font(calcName(name.toUpperCase()), font.getStyle(), font.getSize());
	}
	public byte getGXBold()
	{
		return (byte) ((font.getStyle() & Font.BOLD) > 0 ? 1 : 0);
	}
	public byte getGXItalic()
	{
		return (byte) ((font.getStyle() & Font.ITALIC) > 0 ? 1 : 0);
	}
	public byte getGXUnderline()
	{
		return underline;
	}
	public byte getGXStrikethru()
	{
		return strikethru;
	}
	public int getGXStyle()
	{
		return style;
	}
	public String getName()
	{
		return name;
	}
	public void setGXUnderline(byte underline)
	{
		this.underline = underline;
	}
	public void setGXStrikethru(byte strikethru)
	{
		this.strikethru = strikethru;
	}
	public void setGXUnderline(int underline)
	{
	}
	public void setGXStrikethru(int strikethru)
	{
	}
	public void setGXItalic(int p)
	{
		if (p != 0)	
			setFontStyle(font.getStyle() | Font.ITALIC);
		else
			setFontStyle(font.getStyle() & ~Font.ITALIC);
	}

	public void setGXBold(int p)
	{
		if (p != 0)	
			setFontStyle(font.getStyle() | Font.BOLD);
		else
			setFontStyle(font.getStyle() & ~Font.BOLD);
	}
	
	public void disposePeer()
	{
	}

	/**
	 * Keeps the peer's current family and size and changes only the style.
	 */
	protected void setFontStyle(int newStyle)
	{
		font = new Font(font.getName(), newStyle, font.getSize());
	}
	protected int calcSize(int initialSize)
	{
		if (translateName(name))
		{		
			for (int i=0; i < fontSizeMapping.length; i++)
			{
				if ( fontSizeMapping[i][0] == initialSize)
					return fontSizeMapping[i][1];
			}
			// Sizes missing from the table are scaled by 1.4 and truncated: 7 gives 9, and
			// reverseSize turns 9 back into 6, so such sizes do not round-trip.
			return  (int) (initialSize * 1.4);
		}
		else
		{
			return initialSize;
		}
	}
	protected int reverseSize(int initialSize)
	{
		if (translateName(name))
		{		
			for (int i=0; i < fontSizeMapping.length; i++)
			{
				if ( fontSizeMapping[i][1] == initialSize)
					return fontSizeMapping[i][0];
			}
			return (int) (initialSize / 1.4) ;
		}
		else
		{
			return initialSize;
		}
	}
	protected String calcName(String initialName)
	{
		if (translateName(initialName))
		{
			for (int i=0; i < fontStringMapping.length; i++)
			{
				if (initialName.startsWith( fontStringMapping[i][0]))
					return fontStringMapping[i][1];
			}
			return  PrivateUtilities.trimSpaces(initialName);
		}
		else
		{
			return initialName;
		}
	}
	protected String reverseName(String initialName)
	{
		if (translateName(initialName))
		{
			for (int i=0; i < fontStringMapping.length; i++)
			{
				if (initialName.startsWith( fontStringMapping[i][1]))
					return fontStringMapping[i][0];
			}
			return  PrivateUtilities.trimSpaces(initialName);
		}
		else
		{
			return initialName;
		}
	}
}
