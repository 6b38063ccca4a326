/*
 * Wraps a toolkit text box (a password field, a vertical-scrolling text area for LONGVARCHAR, or a
 * single-line field) and sends value reads and writes through an edit picture chosen once in the
 * constructor. Each setValue formats the value with the picture and puts the result in the box.
 * The typed getters parse the box's text through the picture and turn a ParseException into zero,
 * the empty string or the null date. Focus events reach the picture so it can reformat the text
 * when the box gains and loses the focus, while getText and getCaption return the box's raw text.
 */
package com.genexus.ui;

import com.genexus.GXPictureFix;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.PictureFormatter;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusEvent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

/**
 * An edit field: a toolkit text box whose text is read and written through an edit picture.
 * Dates and pictures with literals (such as "99/99/99" or "(999) 999-9999") take the fixed
 * picture, which keeps the whole mask in the box; the rest take the free one. Text that does
 * not read as the field's type gives zero, the empty string or the empty date.
 */
public class GXEdit implements GXComponent, IFocusListener
{
	public static final int IME_INACTIVE = 1;
	public static final int IME_DISABLED = 2;

	/**
	 * Created once in the constructor; its kind is fixed by password first and gxType second.
	 */
	private ITextArea editBox;
	/**
	 * Formats and parses the box's text: GXEditPictureFixed when isFixedPicture holds,
	 * GXEditPictureFree otherwise; both hold this same box.
	 */
	private IGXEditPicture editPicture;
	private int length;
	private String picture;
	private IFont font;
	/**
	 * Kept so copy() can rebuild an equal field; of these only width reaches the box, through
	 * setGXWidth.
	 */
	private int x, y, width, height;
	private GXPanel panel;
	private boolean password;
	private int borderType;
	private int gxType;
	private boolean isLongVarChar;
	private String gxCursor = "";
	private String helpId = "";
	private boolean hasRefreshOnChange = false;

	public GXEdit(int length, String picture, IFont font, int x, int y, int width, int height, GXPanel panel, boolean password, int borderType, int gxType, boolean isLongVarChar)
	{
		// Same as the full constructor with inForm true.
		this(length, picture, font, x, y, width, height, panel, password, borderType, gxType, isLongVarChar, true);
	}

	/**
	 * inForm is false for the prototype of a grid column, true for a field of the form.
	 */
	public GXEdit(int length, String picture, IFont font, int x, int y, int width, int height, GXPanel panel, boolean password, int borderType, int gxType, boolean isLongVarChar, boolean inForm)
	{
		this.length = length;
		this.picture = picture;
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.panel = panel;
		this.password = password;
		this.borderType = borderType;
		this.gxType = gxType;
		this.isLongVarChar = isLongVarChar;
		// Password is tested before type, so a password field of type LONGVARCHAR still gets a
		// single-line password box.
		if (password)
		{
			editBox = UIFactory.getPasswordField(panel, 0, 0, length, 0, 0, 0);
		}
		else if (gxType == GXTypeConstants.LONGVARCHAR)
			editBox = UIFactory.getTextArea("", 0, 0, ITextArea.SCROLLBARS_VERTICAL_ONLY, panel, 0);
		else
			editBox = UIFactory.getTextField(panel, 0, 0, length, 0, 0, 0);
		editBox.setBorderType(borderType);
		editBox.setGXWidth(width);
		if (font != null)
			editBox.setIFont(font);
		// The picture is built after the box because both picture kinds take the box; only the
		// free one also takes isLongVarChar and length.
		if (isFixedPicture(picture, gxType))
			editPicture = new GXEditPictureFixed(editBox, picture, gxType);
		else
			editPicture = new GXEditPictureFree(editBox, picture, gxType, isLongVarChar, length);
		// Registers this field so focusGained and focusLost let the picture reformat the text.
		editBox.addFocusListener(this);
	}

	public GXEdit(GXPanel panel, int length, String picture, int gxType)
	{
		// No font, no geometry, no border, not a password, not long text, and inForm false.
		this(length, picture, null, 0, 0, 0, 0, panel, false, 0, gxType, false, false);
	}

	private static boolean isFixedPicture(String picture, int gxType)
	{
		// Dates always use the fixed picture, whatever their picture string holds.
		if (GXTypeConstants.isJavaDate(gxType))
			return true;
		for (int i = 0; i < picture.length(); i++)
		{
			char c = picture.charAt(i);
			// '.', ',' and '-' are skipped so a plain numeric picture such as "999,999.99" stays
			// free, while one separator of any other kind is enough to make the picture fixed.
			if (GXPictureFix.isSeparator(c) && c != '.' && c != ',' && c != '-')
				return true;
		}
		return false;
	}

	public IComponent getIComponent()
	{
		return editBox;
	}

	public void setAlignment(int alignment)
	{
		editBox.setAlignment(alignment);
	}

	public void setFont(IFont font)
	{
		editBox.setIFont(font);
	}

	public void setHasRefreshOnChange(boolean value)
	{
		hasRefreshOnChange = value;
	}

	public void focusGained(IFocusEvent e)
	{
		editPicture.formatOnFocusGained();
	}

	public void focusLost(IFocusEvent e)
	{
		editPicture.formatOnFocusLost();
	}

	public void onFocusLost()
	{
		editPicture.formatOnFocusLost();
	}

	/**
	 * False for a date field holding text that is not a date, and for a numeric field holding
	 * text that is not a number.
	 */
	public boolean isValid()
	{
		String text = editBox.getText();
		try
		{
			// Empty date text is valid; otherwise the parse must give a date other than the null
			// date, so text the picture reads as the null date also counts as invalid.
			if (GXTypeConstants.isJavaDate(gxType))
				return PictureFormatter.isDateEmpty(text) || !editPicture.getDateValue().equals(GXutil.nullDate());
			// For numeric fields only the success of the parse matters; the value is thrown away.
			// Any other type is valid.
			if (gxType == GXTypeConstants.NUMERIC)
				editPicture.getDoubleValue();
			return true;
		}
		catch (ParseException e)
		{
			return false;
		}
	}

	/**
	 * Each numeric getter maps a ParseException to 0, so unreadable text and a real zero read the
	 * same; isValid tells them apart.
	 */
	public byte getByteValue()
	{
		try
		{
			return editPicture.getByteValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public short getShortValue()
	{
		try
		{
			return editPicture.getShortValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public int getIntValue()
	{
		try
		{
			return editPicture.getIntValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public long getLongValue()
	{
		try
		{
			return editPicture.getLongValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public float getFloatValue()
	{
		try
		{
			return editPicture.getFloatValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public double getDoubleValue()
	{
		try
		{
			return editPicture.getDoubleValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	public BigDecimal getDecimalValue()
	{
		// No catch is needed here: the picture's getDecimalValue declares no ParseException.
		return editPicture.getDecimalValue();
	}

	public String getStringValue()
	{
		try
		{
			return editPicture.getStringValue();
		}
		catch (ParseException e)
		{
			return "";
		}
	}

	public Date getDateValue()
	{
		try
		{
			return editPicture.getDateValue();
		}
		catch (ParseException e)
		{
			// The null date is also what isValid treats as an unparsed date.
			return GXutil.nullDate();
		}
	}

	public boolean getBoolValue()
	{
		// Booleans are kept as integers: any nonzero value reads as true, and setValue(boolean)
		// writes 1 or 0.
		return getIntValue() != 0;
	}

	public void setValue(boolean value)
	{
		setValue(value ? 1L : 0L);
	}

	public void setValue(long value)
	{
		editBox.setText(editPicture.getValueString(value));
	}

	public void setValue(double value)
	{
		editBox.setText(editPicture.getValueString(value));
	}

	public void setValue(BigDecimal value)
	{
		editBox.setText(editPicture.getValueString(value));
	}

	public void setValue(Date value)
	{
		editBox.setText(editPicture.getValueString(value));
	}

	public void setValue(String value)
	{
		editBox.setText(editPicture.getValueString(value));
	}

	public void Clear()
	{
	}

	public void addActionListener(IActionListener listener)
	{
		editBox.addActionListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
		editBox.addFocusListener(listener);
	}

	public void setCaption(String caption)
	{
		// The caption is formatted through the picture like any string value, while getCaption
		// returns the box text unchanged.
		setValue(caption);
	}

	public String getCaption()
	{
		return editBox.getText();
	}

	public String getText()
	{
		return editBox.getText();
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
		// Built with inForm false on the same panel with the same settings; the cursor and help id
		// are copied after it, but the current text is not carried over.
		GXEdit edit = new GXEdit(length, picture, font, x, y, width, height, panel, password, borderType, gxType, isLongVarChar, false);
		edit.setGXCursor(gxCursor);
		edit.setHelpId(helpId);
		return edit;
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
