/*
 * Wraps a toolkit item list with two vectors, keys and descriptions, whose indexes match the
 * list's item indexes; addItem, removeItem and removeAllItems change all three together. Reads go
 * from the selected index to a key and then to the requested type, parsing numbers with BigDecimal
 * and dates with the client's local util. Writes look for the matching key, by trimmed text, by
 * number or by date, and select its index, clearing the selection when nothing matches.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.DecimalUtil;
import com.genexus.GXutil;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IItemCollection;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A combo box of items, each a key (the value) and a description (the text shown). The value
 * is the key of the selected item, and setting a value selects the item of that key. Item
 * values read by row count the rows from 1.
 */
public class GXComboBox implements GXComponent
{
	private IItemCollection items;
	private GXPanel panel;
	private Vector keys = new Vector();
	private Vector descriptions = new Vector();
	private String gxCursor = "";
	private String helpId = "";

	public GXComboBox(GXPanel panel)
	{
		this(UIFactory.getChoice(panel), panel);
	}

	public GXComboBox(IItemCollection items)
	{
		this(items, null);
	}

	protected GXComboBox(IItemCollection items, GXPanel panel)
	{
		this.items = items;
		this.panel = panel;
	}

	public IComponent getIComponent()
	{
		return items;
	}

	public void addItem(String key, String description)
	{
		keys.addElement(key);
		descriptions.addElement(description);
		// Only the description is shown; the key stays in keys at the same index.
		items.addItem(description);
	}

	public void removeItem(String key)
	{
		int i = indexOf(key);
		if (i != -1)
		{
			keys.removeElementAt(i);
			descriptions.removeElementAt(i);
			items.removeItem(i);
		}
	}

	public void removeAllItems()
	{
		keys.removeAllElements();
		descriptions.removeAllElements();
		items.removeAll();
	}

	public void copyElements(GXComboBox target)
	{
		// Appends to the target without emptying it first.
		for (int i = 0; i < keys.size(); i++)
			target.addItem((String) keys.elementAt(i), (String) descriptions.elementAt(i));
	}

	public short getItemCount()
	{
		// The count is cast to short, so past 32767 items it wraps negative.
		return (short) keys.size();
	}

	public Enumeration getKeys()
	{
		return keys.elements();
	}

	public Enumeration getDescriptions()
	{
		return descriptions.elements();
	}

	/**
	 * The description of the item at index (from 0).
	 */
	public Object getObjectDescription(int index)
	{
		return descriptions.elementAt(index);
	}

	private int indexOf(String key)
	{
		// Trailing spaces are ignored on both sides, so key "A " matches "A", but leading spaces
		// still count; the first match wins.
		for (int i = 0; i < keys.size(); i++)
			if (GXutil.rtrim((String) keys.elementAt(i)).equals(GXutil.rtrim(key)))
				return i;
		return -1;
	}

	/**
	 * The key of row (from 1); "" out of range.
	 */
	private String keyAt(int row)
	{
		return row >= 1 && row <= keys.size() ? (String) keys.elementAt(row - 1) : "";
	}

	protected String descriptionAt(int row)
	{
		return row >= 1 && row <= descriptions.size() ? (String) descriptions.elementAt(row - 1) : "";
	}

	private static BigDecimal number(String key)
	{
		try
		{
			// An empty or non-numeric key reads as zero: " 12 " gives 12, "abc" gives 0.
			return new BigDecimal(key.trim());
		}
		catch (NumberFormatException e)
		{
			return DecimalUtil.ZERO;
		}
	}

	private static Date date(String key)
	{
		// An empty or unparsable key reads as the null date.
		Date d = key.trim().length() == 0 ? null : Application.getClientLocalUtil().ctod(key.trim());
		return d == null ? GXutil.nullDate() : d;
	}

	public String getStringValue(int row)
	{
		return keyAt(row);
	}

	public byte getByteValue(int row)
	{
		// Narrowing follows BigDecimal: key "300" reads as byte 44.
		return number(keyAt(row)).byteValue();
	}

	public short getShortValue(int row)
	{
		return number(keyAt(row)).shortValue();
	}

	public int getIntValue(int row)
	{
		return number(keyAt(row)).intValue();
	}

	public long getLongValue(int row)
	{
		return number(keyAt(row)).longValue();
	}

	public float getFloatValue(int row)
	{
		return number(keyAt(row)).floatValue();
	}

	public double getDoubleValue(int row)
	{
		return number(keyAt(row)).doubleValue();
	}

	public BigDecimal getDecimalValue(int row)
	{
		return number(keyAt(row));
	}

	public Date getDateValue(int row)
	{
		return date(keyAt(row));
	}

	private int selectedRow()
	{
		// With nothing selected the index is -1, so the row is 0, which is out of range, and reads
		// give "", zero or the null date.
		return items.getSelectedIndex() + 1;
	}

	public String getStringValue()
	{
		return keyAt(selectedRow());
	}

	public byte getByteValue()
	{
		return getByteValue(selectedRow());
	}

	public short getShortValue()
	{
		return getShortValue(selectedRow());
	}

	public int getIntValue()
	{
		return getIntValue(selectedRow());
	}

	public long getLongValue()
	{
		return getLongValue(selectedRow());
	}

	public float getFloatValue()
	{
		return getFloatValue(selectedRow());
	}

	public double getDoubleValue()
	{
		return getDoubleValue(selectedRow());
	}

	public BigDecimal getDecimalValue()
	{
		return getDecimalValue(selectedRow());
	}

	public Date getDateValue()
	{
		return getDateValue(selectedRow());
	}

	public boolean getBoolValue()
	{
		return getIntValue() != 0;
	}

	/**
	 * Selects the item of key; with no such item nothing stays selected.
	 */
	public void setValue(String key)
	{
		int i = indexOf(key);
		// An unknown key clears the selection only when something is selected.
		if (i != -1)
			items.select(i);
		else if (items.getSelectedIndex() != -1)
			Clear();
	}

	public void setValue(boolean value)
	{
		setValue(value ? 1L : 0L);
	}

	public void setValue(long value)
	{
		// Matched as text, so 1 finds key "1" but not "01" or "1.0"; the BigDecimal and double
		// forms compare numerically and find both.
		setValue(Long.toString(value));
	}

	public void setValue(double value)
	{
		setValue(BigDecimal.valueOf(value));
	}

	public void setValue(BigDecimal value)
	{
		// Keys that do not parse count as zero, so with keys "abc" and "0", the value 0 selects
		// "abc".
		for (int i = 0; i < keys.size(); i++)
			if (number((String) keys.elementAt(i)).compareTo(value) == 0)
			{
				items.select(i);
				return;
			}
		Clear();
	}

	public void setValue(Date value)
	{
		// A key that fails to parse equals the null date, and a null value matches no key, which
		// clears the selection.
		for (int i = 0; i < keys.size(); i++)
			if (date((String) keys.elementAt(i)).equals(value))
			{
				items.select(i);
				return;
			}
		Clear();
	}

	/**
	 * Leaves no item selected, where the toolkit allows it: AWT's Choice always keeps one.
	 */
	public void Clear()
	{
		if (!UIFactory.isAWT())
			items.select(-1);
	}

	public void addActionListener(IActionListener listener)
	{
	}

	public void addFocusListener(IFocusListener listener)
	{
		items.addFocusListener(listener);
	}

	public void setCaption(String caption)
	{
	}

	public String getCaption()
	{
		return getText();
	}

	public String getText()
	{
		return descriptionAt(selectedRow());
	}

	public String getGXCursor()
	{
		return gxCursor;
	}

	public void setGXCursor(String cursor)
	{
		gxCursor = cursor;
	}

	public Object copy()
	{
		// The copy gets the items and cursor on the same panel; the selection and help id are not
		// carried over.
		GXComboBox copy = new GXComboBox(panel);
		copyElements(copy);
		copy.setGXCursor(gxCursor);
		return copy;
	}

	public boolean isValid()
	{
		return true;
	}

	public void onFocusLost()
	{
	}

	public void setHelpId(String helpId)
	{
		this.helpId = helpId;
	}

	public String getHelpId()
	{
		return helpId;
	}
}
