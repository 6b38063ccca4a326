/*
 * A component holding a list of text items. Items are edited by position and there is a single
 * selected index. It adds mouse and item listeners and a sorted flag.
 */
package com.genexus.uifactory;

public interface IItemCollection extends IComponent
{
	int getSelectedIndex();
	void removeItem(int pos);
	void addItem(String text);
	/**
	 * Puts the text at a given position; addItem appends instead.
	 */
	void insertItemAt(int pos, String text);	
	void removeAll();
	void select(int idx);
	void changeItemAt(int pos, String caption);
	void addMouseListener(IMouseListener mouseListener);
	void addItemListener(IItemListener itemListener);
	void setSorted(boolean sorted);
}
