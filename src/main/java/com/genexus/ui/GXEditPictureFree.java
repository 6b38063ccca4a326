/*
 * Applies a free-form picture to an edit box that edits its own text, filtering keystrokes rather
 * than rewriting the whole content. keyCharTyped checks each character against its picture
 * position: '9' and 'Z' take digits and a single minus, and '!' upper-cases the character.
 * onTextChanged cuts overflowing text and may move focus. For numeric pictures, focus gained
 * left-aligns the text and focus lost either blanks zero or aligns and pads with '0', both through
 * applyNumericPicture. The getValueString overloads round or cut numbers to integers, format them
 * and trim them to the picture width.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.DecimalUtil;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.PrivateUtilities;
import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.ITextChangedListener;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

class GXEditPictureFree extends GXEditPictureGeneric implements IGXEditPicture, IGXKeyListener, ITextChangedListener
{
	private int length;

	/**
	 * Set only when the text-changed listener is installed; long text fields never get numeric
	 * handling.
	 */
	private boolean isNumber = false;
	private boolean fillWithZeroes = false;
	private boolean blank_zero_values = false;
	// The onTextChanged method may be invoked several times. Avoid that.
	private boolean onTextChanged = false;

	public GXEditPictureFree(ITextArea editBox, String pic, int gxType, boolean isLongVarChar, int length)
	{
		super(editBox, pic, gxType, isLongVarChar);
		this.length = length;
		editBox.addGXKeyListener(this);

		if (gxType!=GXTypeConstants.LONGVARCHAR || !isLongVarChar)
		{
			editBox.addTextChangedListener(this);
			isNumber = isNumericPicture(pic) && !GXTypeConstants.isCharacter(gxType);
			if (isNumber)
			{
				// if it starts with a 9 and has no Z's
				fillWithZeroes = (pic.startsWith("9") && (pic.indexOf('Z') == -1));
				// A picture without any '9', such as "ZZZZ", shows zero as empty.
				blank_zero_values = (pic.indexOf('9') == -1);
			}

			editBox.setAlignment(isNumber ? 1 : 0);
		}
	}

	public void onTextChanged(Object source)
	{
		if (outOfBounds(length) && editBox.getText().length()>length)
		{
			editBox.setText(editBox.getText().substring(0, length));
		}

		// The flag blocks re-entry while transferFocus triggers further text changes, and it is
		// cleared afterwards.
		if ((outOfBounds(length)) && !onTextChanged && (Application.getClientPreferences().getFIELD_EXIT() == 3))
		{
			onTextChanged = true;
			try
			{
				GXWorkpanel.lastCaller().getFocusManager().transferFocus();
			}
			catch(Throwable cce)
			{
				//It was not a workpanel..Maybe it is a dialog
			}
			onTextChanged = false;
		}
	}

	public void formatOnFocusLost()
	{
		if (isNumber)
		{
			if (blank_zero_values)
			{
				try
				{
					// Integer text is normalised, e.g. "007" to "7", and zero becomes empty; text
					// that does not parse as a long is left unchanged.
					String str = Long.toString(Long.parseLong(editBox.getText()));

					if (str.equals("0"))
						str = "";
					editBox.setText(str);
				}
				catch (NumberFormatException e)
				{
				}
			}
			else
			{
				editBox.setText(alignAndPad(applyNumericPicture(editBox.getText()), '0'));
			}
		}
		if (outOfBounds(length) && editBox.getText().length()>length)
			editBox.setText(editBox.getText().substring(0, length));
	}

	/**
	 * Example with picture "99999" and zero-fill: "42" gives idp 5, i stops at 2, and three zeros
	 * are added to give "00042"; "-42" gives "-0042", since padding goes after the sign.
	 */
	private String applyNumericPicture(String number)
	{
		number = number.trim();

		// Number is 0?
		if (blank_zero_values)
		{
			try
			{
				// Appending "0" makes empty text and a lone "-" parse as zero, while "5" becomes
				// 50 and stays non-zero.
				if (Long.parseLong(number + "0") == 0L)
					return "";
			}
			catch (NumberFormatException e)
			{
			}
		}

		if (!fillWithZeroes)
		{
			try
			{
				// Without zero-fill, integers are normalised (e.g. "007" to "7") and anything else
				// is returned trimmed.
				return Long.toString(Long.parseLong(number));
			}
			catch (NumberFormatException e)
			{
				return number;
			}
		}

		StringBuffer msb = new StringBuffer(picture);
		msb.append('.');
		// The appended '.' makes idp the picture length when the picture has no decimal point, so
		// idp is always the integer-part width.
		int idp = msb.toString().indexOf('.');
		int start = number.startsWith("-") ? 1 : 0;
		int i = start;

		// Pad the integer part with leading zeros up to the picture's integer length
		while (i < number.length() && Character.isDigit(number.charAt(i))) ++i;
		while (i < idp)
		{
			number = number.substring(0, start) + '0' + number.substring(start);
			++i;
		}

		return number;
	}

	public void formatOnFocusGained()
	{
		if (isNumber)
			editBox.setText(alignLeft(applyNumericPicture(editBox.getText())));
		if (GXTypeConstants.isCharacter(gxType))
			editBox.setText(GXutil.rtrim(editBox.getText()));
		if (!multiLine)
			editBox.selectAllLeft();
	}

	public void formatOnValueChange()
	{
	}

	/**
	 * Overwrites the character at the position, or appends it at the end, then puts the caret
	 * after it.
	 */
	protected void put(char c, int position)
	{
		String s = editBox.getText();
		StringBuffer sb = new StringBuffer(s);

		if (position < s.length())
			sb.setCharAt(position, c);
		else
			sb.append(c);
		editBox.setText(sb.toString());
		editBox.setCaretPosition(position + 1);
	}

	public void awtKeyPressed(IKeyEvent e)
	{
		if (editBox.isEnabled() && Character.isLetterOrDigit(e.getKeyChar()))
		{
			// Typing a letter or digit into an enabled box may first clear its text.
			clearTextOnType(editBox);
		}

		if (!editBox.isEnabled() || outOfBounds(length))
		{
			int kCode = e.getKeyCode();
			if (!isSpecialKey(e.getKeyCode(), e.getKeyChar()) && UIFactory.getKeyCodes().isLeft(kCode) && UIFactory.getKeyCodes().isRight(kCode))
			{
				e.consume();
				return;
			}
		}
	}

	public void keySpecialTyped(IKeyEvent e, int pos)
	{
		e.filterAltGr();
		if (UIFactory.getKeyCodes().isInsert(e.getKeyCode()))
			toggleInsertMode();
		if (!editBox.isEnabled() && (UIFactory.getKeyCodes().isDelete(e.getKeyCode()) || UIFactory.getKeyCodes().isBackSpace(e.getKeyCode())))
			e.consume();
	}

	public void keyCharTyped(IKeyEvent e, char tc)
	{
		if (!editBox.isEnabled() && (UIFactory.getKeyCodes().isDelete(e.getKeyCode()) || UIFactory.getKeyCodes().isBackSpace(e.getKeyCode())))
		{
			e.consume();
			return;
		}

		e.filterAltGr();
		if (editBox.isEnabled() && !outOfBounds(length))
		{
			if (editBox.isEnabled() && Character.isLetterOrDigit(e.getKeyChar()))
			{
				clearTextOnType(editBox);
			}
			String text = editBox.getText();
			int position = editBox.getCaretPosition();

			// The caret sits past the picture, so there is no picture character to check the key
			// against.
			if ((picture.length()>0) && (picture.length()<=position))
			{
				e.consume();
				return;
			}

			if (picture.length()>0 && (picture.charAt(position)=='9' || picture.charAt(position)=='Z'))
			{
				if (Character.isDigit(tc) || (tc=='-' && !in(text, '-')))
				{
					if (tc=='-')
					{
						StringBuffer sb = new StringBuffer(text);
						// A minus replaces a leading blank or is put in front, and the caret moves
						// to the end of the trimmed text.
						if (sb.length()>0 && sb.charAt(0)==' ')
							sb.setCharAt(0, '-');
						else
							sb = new StringBuffer('-'+text);
						editBox.setText(sb.toString());
						position = PrivateUtilities.trimSpaces(getText()).length();
						editBox.setCaretPosition(position);
						e.consume();
						return;
					}
					else if (text.length()>0 && text.charAt(0)=='-' && position==0)
					{
						e.consume();
						return;
					}

					// In overwrite mode the character is placed by put; in insert mode the event
					// passes to the widget.
					if (!getInsertMode())
					{
						put(e.getKeyChar(), editBox.getCaretPosition());
						e.consume();
					}
				}
				else
				{
					e.consume();
					return;
				}
			}
			else if (picture.length()>0 && picture.charAt(position)=='!')
			{
				editBox.toUpperCase(e);
			}
		}
		else
		{
			// Keys are swallowed when the box is disabled or outOfBounds holds.
			e.consume();
			return;
		}
	}
	protected String getText()
	{
		if (gxType == GXTypeConstants.NUMERIC)
			return editBox.getText().trim();
		return editBox.getText();
	}

	public Date getDateValue()throws ParseException
	{
		// Free pictures have no date layout, so this always throws.
		throw new ParseException("Can't get a Date value from free picture field", 0);
	}

	public String getValueString(long v)
	{
		return GXutil.left(applyNumericPicture(Long.toString(v)), picture.length());
	}

	public String getValueString(double v)
	{
		// The cast truncates toward zero, e.g. 3.9 becomes 3.
		return getValueString((long) v);
	}

	public String getValueString(BigDecimal v)
	{
		// Rounded half up to an integer first, e.g. 2.5 becomes 3.
		return GXutil.left(applyNumericPicture(DecimalUtil.unscientificString(v.setScale(0, BigDecimal.ROUND_HALF_UP))), picture.length());
	}

	public String getValueString(Date v)
	{
		return null;
	}

	public String getValueString(String v)
	{
		// Only characters under '!' are upper-cased, and the output is cut to the shorter of value
		// and picture; e.g. picture "!XX" and "abcd" give "Abc".
		if (picture.indexOf('!') >= 0)
		{
			int vlen = v.length(), plen = picture.length();
			StringBuffer sb = new StringBuffer(vlen);
			for (int i = 0; i < vlen && i < plen; ++i)
			{
				if (picture.charAt(i) == '!')
					sb.append(Character.toUpperCase(v.charAt(i)));
				else
					sb.append(v.charAt(i));
			}
			return sb.toString();
		}
		return v;
	}

	public void releasePicture()
	{
		editBox.removeGXKeyListener(this);
	}
}
