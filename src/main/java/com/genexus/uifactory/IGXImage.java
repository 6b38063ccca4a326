/*
 * An image component with a bitmap path, visibility flag, position, size, tag, transparency,
 * stretch mode and mouse listener.
 */
package com.genexus.uifactory;

public interface IGXImage extends IComponent, ITooltipable
{
	void setBitmap(String bitmap);
	String getBitmap();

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

	void setTag(String tag);
	String getTag();

	void setTransparent(int transp);
	int getTransparent();

	/**
	 * Takes a byte, unlike the int setters here, so an int literal argument needs a cast.
	 */
	void setStretch(byte toUse);

	void addMouseListener (IMouseListener listener);


}
