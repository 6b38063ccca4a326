/*
 * A GeneXus checkbox control. It can hold a value read back as any numeric type, a Date or a
 * String, and it has a caption, a cursor string, focus and an action listener.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXComponent;

import java.util.Date;

public interface IGXCheckBox extends GXComponent
{
	String getGXCursor();
	void setGXCursor(String sCursor);

	void setFocus();
	void repaint();
	Object currentKey();
	byte getByteValue();
	short getShortValue();
	int getIntValue();
	long getLongValue();
	double getDoubleValue();
	float getFloatValue();
	Date getDateValue();
	String getStringValue();
	/**
	 * An int, short or byte argument resolves to this long form, and a float argument resolves to
	 * the double form.
	 */
	void setValue(long d);
	void setValue(double d);
	void setValue(Date d);
	void setValue(String d);
	void Clear();

	void addActionListener(IActionListener listener);

	void setCaption (String caption);
	String getText();
	String getCaption();
	

}
