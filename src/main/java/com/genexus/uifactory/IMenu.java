/*
 * A menu is also a menu item that holds child items and separators.
 */
package com.genexus.uifactory;

public  interface IMenu extends IMenuItem
{
	IMenuItem add(IMenuItem menuItem);
	void addSeparator();

}
