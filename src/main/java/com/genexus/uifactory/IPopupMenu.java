/*
 * Popup menu that can also remove or find items by name, fetch them by index, and add an item tied
 * to a panel and button.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXWorkpanel;

public interface IPopupMenu extends IMenu
{
	void removeItem(String menuName);
	int getIndex(String name);
	void add(GXWorkpanel panel, IGXButton button, IMenuItem item);
	IMenuItem getItem(int index);

}
