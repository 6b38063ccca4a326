/*
 * A text label that also acts as a GeneXus value control. Its value is read as any numeric type, a
 * Date or a String, and set through long, double, Date or String. It adds alignment and border
 * constants, per-side colours, word wrap, focus traversal, autoresize, back style, a cursor string
 * and a tag. Like the other GX controls, most property setters take an int and the matching
 * getters return a byte.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXComponent;

import java.util.Date;

public interface ILabel extends IComponent, GXComponent
{
	/**
	 * Alignment codes, repeated in ILabelConstants; keep both in step.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;
	
	/**
	 * Border codes for setBorder. They reuse 0 to 2 from the alignment codes, so LEFT and
	 * BORDER_NONE are both 0.
	 */
	public static final int BORDER_NONE = 0;
	public static final int BORDER_SINGLE = 1;
	public static final int BORDER_3D = 2;
	public static final int BORDER_SUNKEN = 3;	


	void setWordwrap	(boolean wordwrap);
	void setText		( String s);
	String getText();
	void setLeftColor	(int color);
	void setRightColor	(int color);
	void setTopColor	(int color);
	void setBottomColor	(int color);
	void setBorder		(int typeBorder);
	void setFocusTraversable(boolean bool);
	boolean isFocusTraversable();	

	byte getByteValue();
	short getShortValue();
	int getIntValue();
	long getLongValue();
	float getFloatValue();
	double getDoubleValue();
	String getStringValue();
	Date getDateValue();
	
	/**
	 * An int argument resolves to the long form and a float argument to the double form.
	 */
	void setValue (long val);
	void setValue (double val);
	void setValue (Date val);
	void setValue (String val);
	void Clear();	
	
	void addActionListener(IActionListener listener);
	
	void setCaption (String caption);
	String getCaption();
	
	void setAutoresize(int res); 
	byte getAutoresize(); 
	void setFontSize(int size);
	/**
	 * Returns an int, unlike the byte font getters next to it.
	 */
	int getFontSize();  
	void setGXEnabled(int value); 
	byte getGXEnabled(); 
	void setFontBold(int value); 
	byte getFontBold(); 
	void setFontItalic(int value); 
	byte getFontItalic(); 
	void setFontName(String value); 
	String getFontName(); 
	void setFontUnderline(int value);
	byte getFontUnderline();
	void setFontStrikethru(int value);
	byte getFontStrikethru();
	void setVisible1(boolean value);
	void setGXVisible(int value); 
	byte getGXVisible(); 
	void setHeight(int value); 
	int getHeight(); 
	void setLeft(int value); 
	int getLeft(); 
	void setTop(int value); 
	int getTop(); 
	void setWidth(int value); 
	int getWidth(); 
	byte getBackstyle();
	void setBackstyle(int value);
	void setTag(String value);
	String getTag();

	String getGXCursor();
	void setGXCursor(String sCursor);
	
}
