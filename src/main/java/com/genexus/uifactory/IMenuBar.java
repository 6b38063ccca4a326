/*
 * Menu bar contract: add menus, get the toolkit peer and client height, and dispose.
 */
package com.genexus.uifactory;

public interface IMenuBar
{
	IMenu add(IMenu menu);
	Object getUIPeer();
	int getClientHeight();
	void dispose();

}
