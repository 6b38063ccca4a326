/*
 * One tab page with int visibility, a title, the toolkit peer and a size.
 */
package com.genexus.uifactory;

public interface ITabPage
{
	void setVisible(int visible);
	int getVisible();
	void setTitle(String text);
	String getTitle();
	Object getUIPeer();
	void setSize(int width, int height);

}
