/*
 * Holds a FontData description together with an SWT Font built from it through SWTUtil.getFont,
 * and exposes GeneXus-style 0/1 flags for bold, italic, underline and strikethrough. Bold and
 * italic live in the FontData style bits. Underline and strikethrough are read and written in the
 * platform font data only on Windows and read as 0 elsewhere. Setters change only fontData, so the
 * Font returned by getUIPeer keeps the look it had when it was built.
 */
package com.genexus.uifactory.swt;

import com.genexus.platform.NativeFunctions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public class SWTFont implements com.genexus.uifactory.IFont
{

	Font font;
	FontData fontData;
	private boolean disposed = false;

	public SWTFont(Font font)
	{
		// Only the first FontData entry is kept; on Windows its underline and strikeout flags
		// carry into the newly built Font.
		fontData = font.getFontData()[0];
		this.font = SWTUtil.getFont(
				fontData.getName(),
				fontData.getStyle(),
				fontData.getHeight(),
				getGXStrikethru()==1,
				getGXUnderline()==1);
	}

	public SWTFont(com.genexus.uifactory.IFont font)
	{
		// Builds a new Font from the other font's peer instead of sharing that Font object.
		this((Font) font.getUIPeer());
	}

	// fontStyle bits: 1 = bold, 2 = italic, 4 = underline
	public SWTFont(String name, int fontStyle, int fontSize)
	{
		// Only bits 1 and 2 reach the style, e.g. fontStyle 5 gives SWT.BOLD and applyFontStyles
		// then turns underline on.
		fontData = new FontData(name, fontSize,
			(((fontStyle & 1)>0 ? SWT.BOLD : 0) |
			(((fontStyle & 2)>0 ? SWT.ITALIC : 0))));
		applyFontStyles(fontStyle);
		font = SWTUtil.getFont(fontData.getName(),
				fontData.getStyle(),
				fontData.getHeight(),
				getGXStrikethru()==1,
				getGXUnderline()==1);
	}

	private void applyFontStyles(int fontStyle)
	{
		// Values 4 to 7 (bit 4 plus any bold or italic) set underline; any other value leaves it
		// as it is, and strikethrough is never set here.
		switch(fontStyle)
		{
			case 4 :	setGXUnderline((byte)1); break;
			case 5 : setGXUnderline((byte)1); break;
			case 6 : setGXUnderline((byte)1); break;
			case 7 : setGXUnderline((byte)1);
		}
	}

	public Object getUIPeer()
	{
		return font;
	}

	public byte getGXBold()
	{
		return (byte) ((fontData.getStyle() & SWT.BOLD) !=0 ? 1 : 0);
	}

	public byte getGXItalic()
	{
		return (byte) ((fontData.getStyle() & SWT.ITALIC) !=0 ? 1 : 0);
	}


	public byte getGXUnderline()
	{
		if (!NativeFunctions.isWindows())
			return 0;
		return (byte) (fontData.data.lfUnderline == 1 ? 1 : 0);
	}

	public byte getGXStrikethru()
	{
		if (!NativeFunctions.isWindows())
			return 0;
		return (byte) (fontData.data.lfStrikeOut == 1 ? 1 : 0);
	}

	public int getGXSize()
	{
		return fontData.getHeight();
	}

	public void setGXUnderline(byte value) {
		setGXUnderline((int)value);
	}

	public void setGXStrikethru(byte value) {
		setGXStrikethru((int)value);
	}

	public void setGXItalic(int value) {
		// Clearing subtracts ITALIC only when the style is exactly ITALIC or BOLD|ITALIC; any
		// other style value is left unchanged.
		if (value==1)
			fontData.setStyle(fontData.getStyle() | SWT.ITALIC);
		else if (fontData.getStyle()==SWT.ITALIC || fontData.getStyle()== (SWT.BOLD | SWT.ITALIC))
			fontData.setStyle(fontData.getStyle() - SWT.ITALIC);

	}

	public void setGXBold(int value) {
		// Same rule as setGXItalic: BOLD is subtracted only from exactly BOLD or BOLD|ITALIC.
		if (value==1)
			fontData.setStyle(fontData.getStyle() | SWT.BOLD);
		else if (fontData.getStyle()==SWT.BOLD || fontData.getStyle()== (SWT.BOLD | SWT.ITALIC))
			fontData.setStyle(fontData.getStyle() - SWT.BOLD);
	}

	public void setGXUnderline(int value) {
		// Stores 1 for value 1 and 0 for any other value; does nothing off Windows.
		if(NativeFunctions.isWindows())
		{
			if (value==1)
				fontData.data.lfUnderline = new Byte((byte) 1); 
			else 
				fontData.data.lfUnderline = new Byte((byte) 0);
		}
	}

	public void setGXStrikethru(int value) {
		if(NativeFunctions.isWindows())
		{
			if (value==1)
				fontData.data.lfStrikeOut = new Byte((byte) 1);
			else 
				fontData.data.lfStrikeOut = new Byte((byte) 0);
		}
	}

	public void setGXSize(int size)
	{
		fontData.setHeight(size);
	}

	public void setGXName(String value) {
		fontData.setName(value);
	}

	public String getName() {
		return fontData.getName();
	}
	
	public void disposePeer() {
		// The flag makes repeat calls no-ops; this SWTFont itself, not the raw Font, is passed to
		// SWTUtil.disposeFont.
		if (!disposed)
		{	
				disposed = true;
				SWTUtil.disposeFont(this);
		}
	}

}
