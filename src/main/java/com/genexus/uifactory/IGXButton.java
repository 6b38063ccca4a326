/*
 * A GeneXus-style button. It does not extend IComponent, so it reaches its component through
 * getIComponent and its panel through IGetPanel. Its properties each come as a setter and getter
 * pair: caption, bitmap, default flag, enabled and visible flags, position, size and font parts.
 * Most setters take an int where the getter returns a byte.
 */
package com.genexus.uifactory;

import com.genexus.ui.IFocusableControl;

public interface IGXButton extends IFocusableControl, IGetPanel, ITooltipable
{
	boolean isEventSource(Object src);	

	/**
	 * Needed because this type does not extend IComponent; use it for container add calls.
	 */
	IComponent getIComponent();
	
	Object getUIPeer();
	void addActionListener(IActionListener listener);

	void setCaption(String caption);
	String getCaption();

	void setBitmap(String bitmap);
	String getBitmap();

	void setDefault(int value);
	byte getDefault();

	void setGXEnabled(int value);
	byte getGXEnabled();

	void setGXVisible(int value);
	byte getGXVisible();

	void setHeight(int height);
	int getHeight();

	void setLeft(int left);
	int getLeft();

	void setTop(int top);
	int getTop();

	void setWidth(int width);
	int getWidth();

	void setFontBold(int fontBold);
	byte getFontBold();

	void setFontItalic(int i);
	byte getFontItalic();

	void setFontName(String name);
	String getFontName();

	void setFontSize(int size);
	/**
	 * Returns a byte, whereas ILabel.getFontSize and IFont.getGXSize return int.
	 */
	byte getFontSize();

	void setFontUnderline(int u);
	byte getFontUnderline();

	void setFontStrikethru(int st);
	byte getFontStrikethru();

	void setFocus();

	void	setTooltip(String tag);
	String	getTooltip();

	void	setTag(String tag);
	String	getTag();

	/**
	 * Matches the pair of the same name on IButton.
	 */
	void setFiresEvents(boolean enabled);
	boolean firesEvents();
}
