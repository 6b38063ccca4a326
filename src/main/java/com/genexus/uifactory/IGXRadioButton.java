package com.genexus.uifactory;

import com.genexus.ui.GXComponent;
import com.genexus.ui.IGUIObjectDescription;

/**
 * Radio group built from items added by key.
 */
public interface IGXRadioButton extends IComponent, GXComponent, IGUIObjectDescription, ITooltipable
{
	void addButton(Object name, String caption); 
	IRadioItem getItem(int pos);
	void removeActionListener(IActionListener l);
	void refresh();

	void setLeft(int left);
	void setWidth(int width);
	void setTop(int top);
	void setHeight(int height);

	/**
	 * Overloads are chosen by static argument types. An int bitmapIndex with a String key picks
	 * the int form, and (int, int) resolves to the (long, long) form.
	 */
	void addItem(long bitmapIndex, long key, int tableCount);
	void addItem(long bitmapIndex, double key, int tableCount);
	void addItem(byte bitmapIndex, String key, int tableCount);
	void addItem(short bitmapIndex, String key, int tableCount);
	void addItem(int bitmapIndex, String key, int tableCount);
	void addItem(long bitmapIndex, String key, int tableCount);
	void addItem(byte bitmapIndex, String key);
	void addItem(short bitmapIndex, String key);
	void addItem(int bitmapIndex, String key);
	void addItem(long bitmapIndex, String key);	
	void addItem(long bitmapIndex, long key);
	void addItem(long bitmapIndex, double key);
	
	void addItem(double bitmapIndex, String key, int tableCount);
	void addItem(double bitmapIndex, long key, int tableCount);
	void addItem(double bitmapIndex, double key, int tableCount);
	
	void addItem(double bitmapIndex, String key);
	void addItem(double bitmapIndex, long key);
	void addItem(double bitmapIndex, double key);	
	
	/**
	 * removeItem(int) takes an index while the other forms take keys. An int argument always
	 * reaches the index form, so a key held as int must be cast to long.
	 */
	void removeItem(int index);
	void removeItem(long key);
	void removeItem(double key);
	void removeItem(short key);
	void removeItem(byte key);
	void removeItem(Object key);
	void removeAllItems();
	
}
