/*
 * Contract for edit fields driven by a picture string. Every typed getter except getDecimalValue
 * may throw ParseException while reading the field. The getValueString overloads render values as
 * text, and the formatOn hooks run on focus loss, on focus gain and on value change.
 */
package com.genexus.ui;

public interface IGXEditPicture
{
	public java.util.Date getDateValue() throws java.text.ParseException;
	public String getStringValue() throws java.text.ParseException;
	public java.math.BigDecimal getDecimalValue();
	public byte getByteValue() throws java.text.ParseException;
	public short getShortValue() throws java.text.ParseException;
	public int getIntValue() throws java.text.ParseException;
	public long getLongValue() throws java.text.ParseException;
	public float getFloatValue() throws java.text.ParseException;
	public double getDoubleValue() throws java.text.ParseException;
	public String getValueString(long value);
	public String getValueString(double value);
	public String getValueString(java.util.Date value);
	public String getValueString(String value);
	public String getValueString(java.math.BigDecimal value);
	public void formatOnFocusLost();
	public void formatOnFocusGained();
	public void formatOnValueChange();
	public String getPicture();
	public void releasePicture();
	public void setFixedLength(boolean fixed);
}
