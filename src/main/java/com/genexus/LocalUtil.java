package com.genexus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The regional settings of one user: decimal point, date order ("MDY", "DMY" or "YMD"), time
 * format ("12" or "24"), the first two-digit year read as 20xx, and the language of the texts.
 */
public class LocalUtil
{
	public char _decimalPoint;
	public String _dateFormat;
	public String _timeFormat;
	public int _firstYear2K;
	public String _language;

	public LocalUtil(char decimalPoint, String dateFormat, String timeFormat, int firstYear2K, String language)
	{
		_decimalPoint = decimalPoint;
		// Upper-cased, so "dmy" works the same as "DMY".
		_dateFormat = dateFormat.toUpperCase();
		_timeFormat = timeFormat;
		_firstYear2K = firstYear2K;
		_language = language;
	}

	public Messages getMessages()
	{
		return Messages.getMessages(_language);
	}

	/**
	 * The date format pattern of a picture: its digit groups in the date order, then hours,
	 * minutes and seconds. "99/99/99 99:99" in MDY order gives "MM/dd/yy HH:mm".
	 */
	public String pictureToDateFormat(String picture)
	{
		String timePicture = PictureFormatter.getTimePictureInPicture(picture);
		// The date part is whatever comes before the time part; with no time part it is the whole
		// picture.
		String datePicture = picture.substring(0, picture.length() - timePicture.length());
		StringBuffer b = new StringBuffer();
		int group = 0;
		for (int i = 0; i < datePicture.length(); )
		{
			if (datePicture.charAt(i) != '9')
			{
				// Literals are quoted so SimpleDateFormat never reads them as pattern letters.
				b.append('\'').append(datePicture.charAt(i++)).append('\'');
				continue;
			}
			int end = i;
			while (end < datePicture.length() && datePicture.charAt(end) == '9')
				end++;
			// Digit groups beyond the letters of the date order become year groups.
			char part = group < _dateFormat.length() ? _dateFormat.charAt(group) : 'Y';
			// Group width gives the letter count: "9999" in the Y place gives "yyyy".
			b.append(GXutil.replicate(part == 'M' ? "M" : part == 'D' ? "d" : "y", end - i));
			group++;
			i = end;
		}
		String[] timeParts = {"HH", "mm", "ss"};
		group = 0;
		for (int i = 0; i < timePicture.length(); )
		{
			if (timePicture.charAt(i) != '9')
			{
				b.append('\'').append(timePicture.charAt(i++)).append('\'');
				continue;
			}
			int end = i;
			while (end < timePicture.length() && timePicture.charAt(end) == '9')
				end++;
			// Digit groups after the third add nothing to the pattern.
			b.append(group < 3 ? timeParts[group] : "");
			group++;
			i = end;
		}
		return b.toString();
	}

	/**
	 * The date that text holds under picture, or null when it is not a valid date.
	 */
	public Date dateOk1(String text, String picture)
	{
		SimpleDateFormat format = new SimpleDateFormat(pictureToDateFormat(picture));
		format.setTimeZone(GXutil.defaultTimeZone);
		// Strict parsing rejects out-of-range values such as February 30 instead of rolling them
		// over.
		format.setLenient(false);
		java.text.ParsePosition pos = new java.text.ParsePosition(0);
		// Blanks are read as zeros.
		Date d = format.parse(text.replace(' ', '0'), pos);
		// The whole text must be consumed; anything left over gives null.
		return pos.getIndex() == text.length() ? d : null;
	}

	/**
	 * The date that text holds, its picture being the text with every digit or blank read as a
	 * '9'; null when it holds none.
	 */
	public Date ctod(String text)
	{
		StringBuffer picture = new StringBuffer(text);
		for (int i = 0; i < picture.length(); i++)
			if (Character.isDigit(picture.charAt(i)) || picture.charAt(i) == ' ')
				picture.setCharAt(i, '9');
		return dateOk1(text, picture.toString());
	}

	public boolean dateOk(String text)
	{
		return ctod(text) != null;
	}

	/**
	 * A year of fewer than four digits in four: below the first year of the 2000s it is 20xx,
	 * otherwise 19xx.
	 */
	public String getYear(String year)
	{
		// A blank year reads as 0.
		int y = year.trim().length() == 0 ? 0 : Integer.parseInt(year.trim());
		// Years of 100 or more are only zero-padded: "999" gives "0999".
		if (y >= 100)
			return GXutil.padl(Integer.toString(y), 4, "0");
		// With _firstYear2K set to 40, "39" gives "2039" and "40" gives "1940".
		return Integer.toString(y < _firstYear2K ? 2000 + y : 1900 + y);
	}

	/**
	 * Writes a two-digit year of text in four digits, and widens the year group of picture[0]
	 * to match.
	 */
	public String yearTo4Digits(String text, String[] picture, Date previous, int gxType)
	{
		String datePicture = picture[0].substring(0, picture[0].length() - PictureFormatter.getTimePictureInPicture(picture[0]).length());
		// The index of the year among the date groups: 2 for "DMY".
		int yearGroup = _dateFormat.indexOf('Y');
		int group = 0;
		for (int i = 0; i < datePicture.length(); )
		{
			if (datePicture.charAt(i) != '9')
			{
				i++;
				continue;
			}
			int end = i;
			while (end < datePicture.length() && datePicture.charAt(end) == '9')
				end++;
			// Only a year group exactly two digits wide that lies entirely within text is widened.
			// Otherwise text and picture are left unchanged.
			if (group == yearGroup && end - i == 2 && text.length() >= end)
			{
				// picture is a one-element array so the widened picture reaches the caller.
				picture[0] = picture[0].substring(0, i) + "9999" + picture[0].substring(end);
				return text.substring(0, i) + getYear(text.substring(i, end)) + text.substring(end);
			}
			group++;
			i = end;
		}
		return text;
	}

	/**
	 * A date and time as text: the date in the date order with a four-digit year, then the time.
	 */
	public String ttoc(Date date)
	{
		// Places the four-digit group where the date order puts Y. "MDY" gives "MM/dd/yyyy
		// HH:mm:ss", literals aside.
		String picture = _dateFormat.charAt(0) == 'Y' ? "9999/99/99 99:99:99" : _dateFormat.charAt(2) == 'Y' ? "99/99/9999 99:99:99" : "99/9999/99 99:99:99";
		SimpleDateFormat format = new SimpleDateFormat(pictureToDateFormat(picture));
		format.setTimeZone(GXutil.defaultTimeZone);
		return format.format(date);
	}
}
