/*
 * A font described by separate style parts and size, with a native peer that can be disposed. The
 * setters take int while the getters for the style parts return byte.
 */
package com.genexus.uifactory;

public interface IFont
{
	void setGXItalic(int italic);
	void setGXBold(int bold);
	void setGXUnderline(int underline);
	void setGXStrikethru(int strikethru);
	void setGXSize(int size);
	void setGXName(String name);
	byte getGXItalic();
	byte getGXBold();
	byte getGXUnderline();
	byte getGXStrikethru();
	int getGXSize();
	String getName();
	Object getUIPeer();
	void disposePeer();
	
	
	/**
	 * Distinct bits, so they can be OR-ed together: BOLD | UNDERLINE = 1 | 4 = 5.
	 */
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int UNDERLINE=4;
	public static final int STRIKETHRU = 8;

}
