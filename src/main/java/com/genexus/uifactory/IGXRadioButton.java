/*
 * A GeneXus radio button group. Items are added as key and caption pairs, by button or by item,
 * with an optional index, and removed by position, by key or all at once. It is also a component,
 * a GeneXus component, an object description and tooltipable, with its own left, top, width and
 * height setters.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXComponent;
import com.genexus.ui.IGUIObjectDescription;

public interface IGXRadioButton extends IComponent, GXComponent, IGUIObjectDescription, ITooltipable
{
	/**
	 * Takes an Object key, so a primitive argument is boxed.
	 */
	void addButton(Object key, String label); 
	IRadioItem getItem(int pos);
	void removeActionListener(IActionListener l);
	void refresh();

	void setLeft(int left);
	void setWidth(int width);
	void setTop(int top);
	void setHeight(int height);

	/**
	 * Overloads are chosen by static argument types. An int key with a String value picks
	 * the int form, and (int, int) resolves to the (long, long) form.
	 */
	void addItem(long key, long value, int index);
	void addItem(long key, double value, int index);
	void addItem(byte key, String value, int index);
	void addItem(short key, String value, int index);
	void addItem(int key, String value, int index);
	void addItem(long key, String value, int index);
	void addItem(byte key, String value);
	void addItem(short key, String value);
	void addItem(int key, String value);
	void addItem(long key, String value);	
	void addItem(long key, long value);
	void addItem(long key, double value);
	
	/**
	 * Double-key forms; a float key also resolves here, since float widens only to double among
	 * these forms.
	 */
	void addItem(double key, String value, int index);
	void addItem(double key, long value, int index);
	void addItem(double key, double value, int index);
	
	void addItem(double key, String value);
	void addItem(double key, long value);
	void addItem(double key, double value);	
	
	/**
	 * An int argument matches this position form exactly, so removing by an int key needs a cast
	 * to long.
	 */
	void removeItem(int index);
	void removeItem(long key);
	void removeItem(double key);
	void removeItem(short key);
	void removeItem(byte key);
	void removeItem(Object key);
	void removeAllItems();
	
}
