package com.genexus.ui;

import com.genexus.DecimalUtil;
import com.genexus.GXutil;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.text.ParseException;

/**
 * What the fixed and the free edit pictures share: the box they edit, its picture and type,
 * the insert mode, and reading the box's text as a number.
 */
abstract class GXEditPictureGeneric implements IGXEditPicture
{
	protected ITextArea editBox;
	protected String picture;
	protected int gxType;
	protected boolean multiLine;
	protected char[] numericPictureChars = {'9', 'Z'};
	private boolean insertMode = true;
	private boolean fixedLength = true;

	GXEditPictureGeneric(ITextArea editBox, String picture, int gxType, boolean multiLine)
	{
		this.editBox = editBox;
		this.picture = picture;
		this.gxType = gxType;
		this.multiLine = multiLine;
	}

	/**
	 * The text the value is read from.
	 */
	protected abstract String getText();

	public String getPicture()
	{
		return picture;
	}

	public void setFixedLength(boolean fixed)
	{
		fixedLength = fixed;
	}

	public String getStringValue() throws ParseException
	{
		return getText();
	}

	/**
	 * The text as a number; blanks read as zero, the thousands separators are left out.
	 */
	private BigDecimal getNumber() throws ParseException
	{
		String text = getText().trim();
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
			if (text.charAt(i) != ',' && text.charAt(i) != ' ')
				digits.append(text.charAt(i));
		if (digits.length() == 0)
			return DecimalUtil.ZERO;
		try
		{
			return new BigDecimal(digits.toString());
		}
		catch (NumberFormatException e)
		{
			// The error offset is always 0.
			throw new ParseException(text, 0);
		}
	}

	public BigDecimal getDecimalValue()
	{
		try
		{
			return getNumber();
		}
		catch (ParseException e)
		{
			// Unreadable text gives zero here, while the typed getters throw.
			return DecimalUtil.ZERO;
		}
	}

	public byte getByteValue() throws ParseException
	{
		return getNumber().byteValue();
	}

	public short getShortValue() throws ParseException
	{
		return getNumber().shortValue();
	}

	public int getIntValue() throws ParseException
	{
		return getNumber().intValue();
	}

	public long getLongValue() throws ParseException
	{
		return getNumber().longValue();
	}

	public float getFloatValue() throws ParseException
	{
		return getNumber().floatValue();
	}

	public double getDoubleValue() throws ParseException
	{
		return getNumber().doubleValue();
	}

	protected boolean getInsertMode()
	{
		return insertMode;
	}

	protected void toggleInsertMode()
	{
		insertMode = !insertMode;
	}

	/**
	 * Whether the box already holds length characters and takes no more.
	 */
	protected boolean outOfBounds(int length)
	{
		// With fixedLength off or a length of 0 or less there is no limit. A selection is never
		// out of bounds, since typing replaces it.
		return fixedLength && length > 0 && editBox.getText().length() >= length && editBox.getSelectedText().length() == 0;
	}

	protected boolean isNumericPicture(String picture)
	{
		boolean digits = false;
		for (int i = 0; i < picture.length(); i++)
		{
			char c = picture.charAt(i);
			// Only '9', 'Z', '.', ',' and '-' may appear, with at least one digit. So "" and "-.,"
			// are not numeric.
			if (c == '9' || c == 'Z')
				digits = true;
			else if (c != '.' && c != ',' && c != '-')
				return false;
		}
		return digits;
	}

	protected boolean isSpecialKey(int keyCode, char keyChar)
	{
		// Control characters such as backspace count as special too.
		return UIFactory.getKeyCodes().isSpecialKey(keyCode) || Character.getType(keyChar) == Character.CONTROL;
	}

	protected boolean in(String text, char c)
	{
		return text.indexOf(c) != -1;
	}

	/**
	 * Typing over a box whose whole text is selected starts it anew.
	 */
	protected void clearTextOnType(ITextArea box)
	{
		String text = box.getText();
		// Acts only when the selection runs from 0 to the end of a non-empty text.
		if (text.length() > 0 && box.getSelectionStart() == 0 && box.getSelectionEnd() >= text.length())
			box.setText("");
	}

	/**
	 * The text right-aligned to the picture's length, filled with pad.
	 */
	protected String alignAndPad(String text, char pad)
	{
		// Zero padding keeps the minus in front: "-12" with a 5-character picture gives "-0012".
		if (pad == '0' && text.startsWith("-") && text.length() < picture.length())
			return "-" + GXutil.padl(text.substring(1), picture.length() - 1, "0");
		// Text as long as the picture or longer comes back unchanged, never cut.
		return text.length() >= picture.length() ? text : GXutil.padl(text, picture.length(), String.valueOf(pad));
	}

	protected String alignLeft(String text)
	{
		return text.trim();
	}
}
