/*
 * Menu entry contract covering text, caption, toolkit peer, action listeners and child items by
 * index; the GX visible, enabled and checked flags are set as int but read back as byte.
 */
package com.genexus.uifactory;

public interface IMenuItem
{
	String getName();
	Object getUIPeer();
	void addActionListener(IActionListener actionListener);
	String getText();
	void setText(String text);
	String getCaption();
	void setCaption(String text);
	byte getGXVisible();
	void setGXVisible(int visible);
	byte getGXEnabled();
	void setGXEnabled(int enabled);
	byte getGXChecked();
	void setGXChecked(int checked);
	void setVisible( boolean visible );
	boolean getVisible();
	int getMenuItemCount();
	void removeMenuItem(int index);

}
