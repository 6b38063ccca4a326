package com.genexus.ui;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A control that holds a value: what a GUIObject binds a variable to. The typed getters read
 * the value as that type; setValue writes it.
 */
public interface GXComponent
{
	IComponent getIComponent();

	/**
	 * In the implementations shown, text that does not read as the type gives zero, "" or the
	 * empty date rather than an exception.
	 */
	byte getByteValue();
	short getShortValue();
	int getIntValue();
	long getLongValue();
	float getFloatValue();
	double getDoubleValue();
	String getStringValue();
	BigDecimal getDecimalValue();
	Date getDateValue();
	boolean getBoolValue();

	void setValue(boolean value);
	void setValue(long value);
	void setValue(double value);
	void setValue(BigDecimal value);
	void setValue(Date value);
	void setValue(String value);

	void Clear();
	void addActionListener(IActionListener listener);
	void addFocusListener(IFocusListener listener);
	void setCaption(String caption);
	String getCaption();
	String getText();
	/**
	 * The name of the variable the control is bound to.
	 */
	String getGXCursor();
	void setGXCursor(String cursor);
	/**
	 * A new control of the same kind and settings, used for the cells of grid rows.
	 */
	Object copy();
	/**
	 * Controls with no check of their own answer true.
	 */
	boolean isValid();
	/**
	 * Applies the formatting a lost focus would, without a focus event.
	 */
	void onFocusLost();
	void setHelpId(String helpId);
	String getHelpId();
}
