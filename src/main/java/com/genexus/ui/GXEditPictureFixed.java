/*
 * Drives a fixed-picture edit box in which every keystroke is intercepted and written into a
 * full-width mask held by a GXPictureFix, so separators stay in place and only input positions
 * change. keyPressed handles delete, backspace and selections itself and hands printable keys to
 * processKey, which checks the character against its picture position, overwrites it into the
 * shared buff and moves the caret to the next input position. keyTyped and keyReleased always
 * consume their events, so the widget never edits the text on its own. On focus loss, datetimes
 * get a blank time filled with zeros and short years expanded, and numerics are zero-padded. The
 * getValueString overloads render model values into the mask, and getDateValue parses the text
 * back.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.DecimalUtil;
import com.genexus.GXPictureFix;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.PictureFormatter;
import com.genexus.PrivateUtilities;
import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.GXSimpleDateFormat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

class GXEditPictureFixed extends GXEditPictureGeneric implements IGXEditPicture, IKeyListener
{
	/**
	 * Picture helper used for the blank mask, for checking a character at a position, for
	 * formatting raw text into the picture, and for mapping caret positions to input positions
	 * with getPos and getAnt.
	 */
	private GXPictureFix gx;
	/**
	 * Picture width; at a caret position at or past it, ordinary keys are dropped.
	 */
	private int length;
	private GXSimpleDateFormat dFormat;
	/**
	 * Last date passed to getValueString(Date), handed to yearTo4Digits when getDateValue expands
	 * a short year.
	 */
	private Date dtvalue;
	/**
	 * Working copy of the text filled by keyPressed, processKey and formatOnFocusLost; setText
	 * writes it out, so it must be assigned first.
	 */
	private StringBuffer buff; 
	/**
	 * True when the picture has no 'Z', so numeric values are padded with leading zeros on focus
	 * loss.
	 */
	private boolean fillWithZeroes = false;

	public GXEditPictureFixed(ITextArea editBox, String pic, int gxType)
	{
		super(editBox, pic, gxType, false);

		length = pic.length();

		gx = new GXPictureFix(pic, pic.length());
		// Starting with the blank mask keeps separators visible before any input.
		editBox.setText(gx.nullMask()); 

		if (gxType==GXTypeConstants.NUMERIC || gxType==GXTypeConstants.DATETIME || gxType==GXTypeConstants.DATE)
			editBox.setAlignment(1);
		else
			editBox.setAlignment(0);

		editBox.addKeyListener(this);

		if (GXTypeConstants.isJavaDate(gxType))
		{
			dFormat = new GXSimpleDateFormat(Application.getClientLocalUtil().pictureToDateFormat(pic));
			dFormat.setTimeZone(GXutil.defaultTimeZone);
			// Non-lenient parsing makes out-of-range dates fail instead of rolling over into the
			// next month or year.
			dFormat.setLenient(false);
		}
		fillWithZeroes = (pic.indexOf('Z') == -1);
	}

	public void formatOnFocusLost()
	{
		if (GXTypeConstants.isJavaDate(gxType))
		{
			if (gxType == GXTypeConstants.DATETIME && !PictureFormatter.isDateEmpty(editBox.getText()))
			{
				try
				{
					// If the time part is still blank, fill it with zeros.
					String timePicture = PictureFormatter.getTimePictureInPicture(this.picture);
					String text = editBox.getText();
					boolean hasValue = false;
					// Only the time part is scanned, assuming it sits at the end of the picture;
					// e.g. picture "99/99/99 99:99" with time picture "99:99" gives a scan from
					// index 9.
					for (int i = picture.length() - timePicture.length(); i < text.length(); i++)
					{
						if (text.charAt(i) != ' ' && text.charAt(i) != ':')
						{
							// There is a non blank character
							hasValue = true;
							break;
						}
					}
					if (!hasValue)
					{
						// Turning each '9' of the time picture into '0' gives a midnight time such
						// as "00:00"; the result is kept only if dateOk1 accepts it, and any
						// exception leaves the text unchanged.
						String res = text.substring(0, picture.length() - timePicture.length())
						+ timePicture.replace('9', '0');

						Date parsedDate =
							Application.getClientLocalUtil().dateOk1(res, this.picture);

						if (parsedDate != null)
						{
							buff = new StringBuffer(res);
							setText();
						}
					}
				}
				catch (Exception e)
				{}
			}
			if (Application.getClientLocalUtil().dateOk(editBox.getText()))
			{
				setCorrectYear();
			}
		}
		else if (GXTypeConstants.NUMERIC==gxType && fillWithZeroes)
		{			
			// Separators are stripped, the digits are left-padded with '0' to the count of numeric
			// picture characters, and gx.format puts them back into the mask.
			editBox.setText(gx.format(GXutil.padl(getNumericText(), numericLength(), "0")));
		}
	}

	public void formatOnFocusGained()
	{
		editBox.selectAllLeft();
	}
	public void formatOnValueChange()
	{
	}
	/**
	 * Insert mode is never on here, so setText writes buff verbatim and processKey always
	 * overwrites rather than inserts.
	 */
	protected boolean getInsertMode()
	{
		return false;
	}

	/**
	 * Expands a short year only for pictures whose characters 6 to 9 are "9999", e.g.
	 * "99/99/9999"; text that is only separators, or a year already four characters long, is left
	 * alone, otherwise getYear's result is spliced back between indexes 6 and 10.
	 */
	private void setCorrectYear()
	{
		if (picture.length() < 10)
		{
			return;
		}
		if (!picture.substring(6, 10).equals("9999"))
		{
			return;
		}

		String text = editBox.getText();
		String textNS = PrivateUtilities.trimSpaces(text);
		if (textNS.equals("--") || textNS.equals("//"))
		{
			return;
		}
		textNS = PrivateUtilities.trimSpaces(text.substring(6, 10));
		if (textNS.length() == 4)
			return;
		textNS = Application.getClientLocalUtil().getYear(textNS);
		editBox.setText(text.substring(0, 6) + textNS + text.substring(10));
	}

	private void blankSelectedText()
	{
		int pos = editBox.getSelectionStart();
		// gx.space blanks the selected range; the caret is then placed where gx.getPos maps the
		// old selection start.
		editBox.setText(gx.space(editBox.getText(), editBox.getSelectionStart(), editBox.getSelectionEnd()));
		editBox.setCaretPosition(gx.getPos(pos));
	}

	protected String getText()
	{
		if (gxType == GXTypeConstants.NUMERIC)
			return getNumericText();
		return editBox.getText();
	}

	/**
	 * Walks the text alongside the picture and drops characters under separator positions, except
	 * '.', which is kept as the decimal point; blank input yields "0".
	 */
	private String getNumericText()
	{
		StringBuffer ret = new StringBuffer();

		String text = editBox.getText();

		for(int i = 0; i < text.length(); ++i)
		{
			if (GXPictureFix.isSeparator(picture.charAt(i)) && text.charAt(i)!='.')
			{
				continue;
			}
			ret.append(text.charAt(i));
		}
		if (ret.toString().trim().length() == 0)
			return "0";
		return PrivateUtilities.trimSpaces(ret.toString());
	}

	private void setText()
	{
		if (!getInsertMode())
			editBox.setText(buff.toString());
		else
			editBox.setText(gx.format(buff.toString())); 
	}

	public void keyPressed(IKeyEvent e)
	{
		boolean isDel = UIFactory.getKeyCodes().isDelete(e.getKeyCode());
		boolean isBackspace = UIFactory.getKeyCodes().isBackSpace(e.getKeyCode());
		if (!editBox.isEnabled() && (isDel || isBackspace))
		{
			e.consume();
			return;
		}

		if (UIFactory.getKeyCodes().isSpecialKey(e.getKeyCode()))
		{
			if (UIFactory.getKeyCodes().isInsert(e.getKeyCode()))
				toggleInsertMode();
			return;
		}

		// Under SWT, the caret is adjusted before the selection is blanked; a single separator
		// selected with backspace pushes the caret one position right.
		if (UIFactory.isSWT() && (isBackspace || isDel) && ! editBox.getSelectedText().equals(""))
		{
			if (isBackspace)
			{
				String sel = editBox.getSelectedText();
				if (sel.length() == 1 && GXPictureFix.isSeparator(sel.charAt(0)) && editBox.getCaretPosition() > 0)
					editBox.setCaretPosition(1 + editBox.getCaretPosition());
			}
			if (isDel)
			{
				String sel = editBox.getSelectedText();
				if (sel.length() == 1)
					editBox.setCaretPosition(editBox.getCaretPosition());
			}
		}

		// Any non-empty selection is blanked as a whole by delete or backspace, regardless of
		// caret position.
		if (!editBox.getSelectedText().equals("") && (isDel||isBackspace))
		{
			blankSelectedText();
			e.consume();
			return;
		}

		if(editBox.getCaretPosition()==0 && isBackspace)
		{
			e.consume();
			return;
		}

		// Past the end of the mask, only backspace, special keys and Enter get through.
		if (editBox.getCaretPosition()>=length && !isBackspace && !UIFactory.getKeyCodes().isSpecialKey(e.getKeyCode()) && !UIFactory.getKeyCodes().isEnter(e.getKeyCode()))
		{
			e.consume();
			return;
		}

		if(isBackspace)
		{
			buff = new StringBuffer(editBox.getText());
			int pos = editBox.getCaretPosition();
			// getAnt finds the input position before the caret; -1 means there is none, so nothing
			// is blanked.
			int nextPos = gx.getAnt(pos-1);

			if(nextPos != -1)
			{
				buff.setCharAt(nextPos, (' '));
			}
			editBox.setText(gx.format(buff.toString()));

			if(gx.getAnt(nextPos-1)>=0)
				editBox.setCaretPosition(nextPos);  
			else
				editBox.setCaretPosition(gx.getAnt(nextPos));
			e.consume();
			return;
		}
		else if(isDel)
		{
			buff = new StringBuffer(editBox.getText());
			int pos = editBox.getCaretPosition();
			// Delete blanks the input position at or after the caret and leaves the caret there,
			// so the remaining text does not shift.
			int nextPos = gx.getPos(pos); 

			buff.setCharAt(nextPos, (' ')); 
			editBox.setText(gx.format(buff.toString()));

			editBox.setCaretPosition(gx.getPos(pos)); 
			e.consume();
			return;
		}
		else
		{
			// On native Microsoft platforms outside WFC the key is consumed without being
			// processed.
			if(NativeFunctions.isMicrosoft() && !UIFactory.isWFC())
			{	
				e.consume();
			}
			else
			{
				processKey(e);	

				// Under SWT the key is consumed after processKey has already written the
				// character, so the widget does not add it a second time.
				if (UIFactory.isSWT())
				{
					e.consume();
				}
			}
		}
	}

	public void keyTyped(IKeyEvent evt)
	{
		evt.consume();
	}

	public void keyReleased(IKeyEvent e)
	{
		e.consume();
	}

	public void processKey(IKeyEvent e)
	{
		if (editBox.isEnabled() && Character.getType(e.getKeyChar())!=Character.CONTROL && !UIFactory.getKeyCodes().isDelete(e.getKeyCode()) && 
				!UIFactory.getKeyCodes().isBackSpace(e.getKeyCode()) && !UIFactory.getKeyCodes().isSpecialKey(e.getKeyCode()))
		{
			int pos = editBox.getCaretPosition();
			// With the blank-empty-date preference, separators are restored next to each typed
			// digit, since an empty date may be shown without them.
			boolean autoDateFormat = (gxType == GXTypeConstants.DATETIME || gxType == GXTypeConstants.DATE) && 
											Application.getClientPreferences().getBLANK_EMPTY_DATE();
			if(pos < length && gx.isValid(e.getKeyChar(), gx.getPos(pos)))
			{
				//if text is selected, blank before setting text
				if (!editBox.getSelectedText().equals("")) 
				{
					blankSelectedText();
				}

				// Padding to the picture width keeps setCharAt within bounds when the box holds
				// shorter text.
				buff = new StringBuffer(GXutil.padr(editBox.getText(), length, " "));
				pos = gx.getPos(pos);
				
				if (!getInsertMode())
				{
					buff.setCharAt(pos, gx.getCaret(e.getKeyChar(), pos, buff));
					// getPos(pos + 1) greater than pos + 1 means the next position is not an input
					// position, so its mask character (a separator) is copied in.
					if (autoDateFormat && gx.getPos(pos + 1) > (pos + 1))
					{
						buff.setCharAt(pos + 1, gx.getMask().charAt(pos + 1));
					}
				}
				else
					buff.insert(pos, gx.getCaret(e.getKeyChar(), pos, buff));
				
				setText();
				
				// The caret moves to the next input position, or just past the typed character
				// when getPos returns -1.
				if(gx.getPos(pos + 1) == -1) {
					editBox.setCaretPosition(pos + 1);
				}
				else {
					editBox.setCaretPosition(gx.getPos(pos + 1));
				}

				// With FIELD_EXIT preference 3, filling the last position moves focus on; the
				// Throwable is swallowed when there is no workpanel to do so.
				if (pos==length-1 && Application.getClientPreferences().getFIELD_EXIT()==3)
				{
					try
					{
						GXWorkpanel.lastCaller().getFocusManager().transferFocus();
					}
					catch(Throwable cce)
					{
						//It was not a workpanel..Maybe it is a dialog
					}
				}
			}
		}
		else if(!UIFactory.getKeyCodes().isEnter(e.getKeyCode()))
		{
			// Rejected keys are swallowed, but Enter is left to reach the form.
			e.consume();
		}
	}

	/**
	 * Blank text and unparseable text both yield GXutil.nullDate(); yearTo4Digits may rewrite both
	 * the text and the picture passed in the one-element array before dateOk1 parses them.
	 */
	public Date getDateValue() throws ParseException
	{
		String strval = editBox.getText(); 
		if ( PictureFormatter.isDateEmpty(strval) == true)
			return GXutil.nullDate();
		Date retdate;
		String[] parameterPicture = new String[]{picture};
		strval = Application.getClientLocalUtil().yearTo4Digits(strval,parameterPicture, dtvalue, gxType);
		 
		retdate = Application.getClientLocalUtil().dateOk1(strval, parameterPicture[0]);
		
		if ( retdate == null)
			retdate = GXutil.nullDate();
		
		//If there is no date picture but there is time picture, reinitialize the date part
		if ( !PictureFormatter.isDateInPicture(picture) && PictureFormatter.isTimeInPicture(picture))
			retdate = GXutil.resetDate(retdate);
		
		return retdate;
	}
	public void formatOnLostFocus()
	{
		// Nothing to do here.
	}

	/**
	 * Zero renders as the blank mask; numeric values are zero-padded to the number of numeric
	 * picture characters before formatting, other types are cut to the picture width.
	 */
	public String getValueString(long v)
	{
		if(v != 0)
		{
			if(gxType == GXTypeConstants.NUMERIC)
			{
				return gx.format(GXutil.padl(Long.toString(v), numericLength(), "0")); 
			}
			else
			{
				return gx.format(GXutil.left(Long.toString(v), length)); 
			}
		}
		else
		{
			return gx.nullMask();
		}
	}

	private boolean inCharList(char c, char[] list)
	{
		for(int j = 0; j < list.length; ++j)
		{
			if (list[j] == c)
			{
				return true;
			}
		}
		return false;
	}

	private int numericLength()
	{
		int nNum = 0;
		for(int j = 0; j < picture.length(); ++j)
		{
			if (inCharList(picture.charAt(j), numericPictureChars))
			{
				++nNum;
			}
		}
		return nNum;
	}

	public String getValueString(double v)
	{
		if(v != 0)
		{
			// Double.toString output is cut to the picture width, so 12.5 becomes "12.5" before
			// formatting.
			return gx.format(GXutil.left(Double.toString(v), length));
		}
		else
		{
			return gx.nullMask(); 
		}
	}

	public String getValueString(BigDecimal v)
	{
		if(v.signum() != 0)
		{
			// unscientificString keeps exponent notation out of the text placed into the mask.
			return gx.format(GXutil.left(DecimalUtil.unscientificString(v), length));
		}
		else
		{
			return gx.nullMask();
		}
	}

	/**
	 * Remembers the value for getDateValue; the null date renders as the blank mask, except for
	 * datetimes with a time-only picture, which are always formatted, and non-date types go
	 * through ttoc and the string overload.
	 */
	public String getValueString(Date v)
	{
		dtvalue = v;

		if (gxType == GXTypeConstants.DATETIME || gxType == GXTypeConstants.DATE || gxType == 0)
		{
			if (gxType == GXTypeConstants.DATETIME && ! PictureFormatter.isDateInPicture(picture))
			{
				return dFormat.gxFormat(v);
			}
			else if (v.equals(GXutil.nullDate()))
			{
				return gx.nullMask();
			}
			else
			{
				return dFormat.gxFormat(v);
			}
		}
		else
		{
			return getValueString(Application.getClientLocalUtil().ttoc(v));
		}
	}

	public String getValueString(String v)
	{	
		// Long text is returned as is, without applying the mask.
		if (gxType == GXTypeConstants.LONGVARCHAR)
			return v;

		return gx.format(v);
	}

	public void releasePicture()
	{
		// Detaches the key listener so the box stops being driven by this picture.
		editBox.removeKeyListener(this);
	}
}
