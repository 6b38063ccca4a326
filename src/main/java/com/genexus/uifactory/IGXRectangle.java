/*
 * A drawn rectangle with border thickness, line and fill colours, a fill style, an owning GXPanel,
 * geometry, visibility, a tag, a caption and font parts.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXPanel;

public interface IGXRectangle extends IComponent
{
	int getThickness();
	void setThickness(int thickness);
	void setLineColor(int lineColor);
	/**
	 * Takes an int, while getFillstyle returns a byte.
	 */
	void setFillstyle(int fillStyle);
	byte getFillstyle();
	void setFillColor (int fillColor);
	void setPanel(GXPanel panel);
	void setLeft(int left);
	int getLeft();
	void setTop(int top);
	int getTop();
	void setWidth(int width);
	int getWidth();
	void setHeight(int height);
	int getHeight();
	/**
	 * Redeclares IComponent's boolean setVisible next to the int-coded setGXVisible.
	 */
	void setVisible(boolean visible);	
	void setGXVisible(int value);
	byte getGXVisible();
	void setTag(String tag);
	String getTag();
	void setCaption (String caption);
	String getCaption();
	void setFontBold(int fontBold);
	byte getFontBold();
	void setFontItalic(int i);
	byte getFontItalic();
	void setFontName(String name);
	String getFontName();
	void setFontSize(int size);
	byte getFontSize();
	void setFontUnderline(int u);
	byte getFontUnderline();
	void setFontStrikethru(int st);
	byte getFontStrikethru();


	/**
	 * Style and fill values overlap, for example 1 is both STYLE_3D and FILLSTYLE_TRANSPARENT, so
	 * the set cannot be told from the value alone. IGXRectangleConstants repeats every value here,
	 * so keep both in step.
	 */
	public static final int STYLE_3D = 1;
	public static final int STYLE_SINGLE = 2;
	public static final int FILLSTYLE_SOLID = 0;
	public static final int FILLSTYLE_TRANSPARENT = 1;
	public static final int FILLSTYLE_HORIZONTAL_LINE = 2;
	public static final int FILLSTYLE_VERTICAL_LINE = 3;
	public static final int FILLSTYLE_UPWARD_DIAGONAL = 4;
	public static final int FILLSTYLE_DOWNWARD_DIAGONAL = 5;
	public static final int FILLSTYLE_CROSS = 6;
	public static final int FILLSTYLE_DIAGONAL_CROSS = 7;	
	


}
