/*
 * Wraps a factory-made ISubfileImage as a GXComponent that only shows a bitmap. setValue with a
 * string sets the bitmap, while the other setters, the listener methods and the cursor calls do
 * nothing. The typed getters return zero, empty, false or null.
 */
package com.genexus.ui;

import com.genexus.DecimalUtil;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.ISubfileImage;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.util.Date;

public class SubfileImage implements GXComponent
{

	ISubfileImage image;

	public SubfileImage()
	{
		image = UIFactory.getSubfileImage();
	}

	public IComponent getIComponent()
	{
		return image;
	}

	public byte getByteValue()
	{
		return 0;
	}

	public short getShortValue()
	{
		return 0;
	}
	public int getIntValue()
	{
		return 0;
	}

	public long getLongValue()
	{
		return 0;
	}

	public float getFloatValue()
	{
		return 0;
	}

	public double getDoubleValue()
	{
		return 0;
	}

	public String getStringValue()
	{
		return "";
	}

	public BigDecimal getDecimalValue()
	{
		return DecimalUtil.ZERO;
	}

	/**
	 * Unlike the other getters this returns null, so callers reading a date must handle it.
	 */
	public Date getDateValue()
	{
		return null;
	}

	public boolean getBoolValue()
	{
		return false;
	}

	public void setValue(boolean value)
	{
	}

	public void setValue(long value)
	{
	}

	public void setValue(double value)
	{
	}

	public void setValue(BigDecimal value)
	{
	}

	public void setValue(Date value)
	{
	}

	public void setValue(String value)
	{
		image.setBitmap(value);
	}

	public void Clear()
	{
	}

	public void addActionListener(IActionListener listener)
	{
		// nothing
	}

	public void addFocusListener(IFocusListener listener)
	{
		// nothing
	}

	public void setCaption(String value)
	{
		// Nothing
	}

	public String getCaption()
	{
		return "";
	}

	public String getText()
	{
		return "";
	}

	public String getGXCursor()
	{
		return "";
	}

	public void setGXCursor(String gxCursor)
	{
	}

	/**
	 * Returns the same instance, so a copy shares its image with the original.
	 */
	public Object copy()
	{
		return this;
	}

	public boolean isValid()
	{
		return true;
	}

	public void onFocusLost()
	{
	}

	/**
	 * The help id is only stored and has no effect on the image.
	 */
	private String helpId;
	public void setHelpId(String helpId) { this.helpId = helpId; }
	public String getHelpId() { return helpId; }

}
