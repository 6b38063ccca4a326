package com.genexus;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import com.genexus.ui.GXComponent;
import com.genexus.uifactory.UIFactory;

/**
 * String, date and window helpers that generated code and the client runtime call.
 */
public class GXutil
{
	/**
	 * Read on every call, so changing it affects every later date computed here and in LocalUtil.
	 */
	public static TimeZone defaultTimeZone = TimeZone.getDefault();
	/**
	 * Insets of the last top-level frame sized; frames read them to turn client sizes into outer
	 * sizes.
	 */
	public static Insets MainInsets = new Insets(0, 0, 0, 0);

	public static String replicate(String s, int times)
	{
		StringBuffer b = new StringBuffer();
		// A times value of 0 or less gives "".
		for (int i = 0; i < times; i++)
			b.append(s);
		return b.toString();
	}

	/**
	 * Pads on the left with fill up to length, or keeps the last length characters.
	 */
	public static String padl(String s, int length, String fill)
	{
		// Keeps the rightmost characters: padl("12345", 3, "0") gives "345".
		if (s.length() >= length)
			return s.substring(s.length() - length);
		StringBuffer b = new StringBuffer();
		while (b.length() + s.length() < length)
			b.append(fill);
		// A fill of several characters is cut to fit: padl("7", 4, "ab") gives "aba7".
		return b.substring(0, length - s.length()) + s;
	}

	public static String padr(String s, int length, String fill)
	{
		if (s.length() >= length)
			return s.substring(0, length);
		StringBuffer b = new StringBuffer(s);
		while (b.length() < length)
			b.append(fill);
		// Cut the same way: padr("ab", 5, "xy") gives "abxyx".
		return b.substring(0, length);
	}

	public static String padstr(int value, int length)
	{
		return padl(Integer.toString(value), length, "0");
	}

	public static String left(String s, int length)
	{
		return s.length() <= length ? s : s.substring(0, length);
	}

	public static String rtrim(String s)
	{
		int end = s.length();
		// Only blanks are trimmed; tabs and other whitespace stay.
		while (end > 0 && s.charAt(end - 1) == ' ')
			end--;
		return s.substring(0, end);
	}

	public static String upper(String s)
	{
		return s.toUpperCase();
	}

	/**
	 * Compares ignoring trailing blanks, as fixed-length character values are compared.
	 */
	public static int strcmp(String a, String b)
	{
		// strcmp("ab  ", "ab") is 0.
		return rtrim(a).compareTo(rtrim(b));
	}

	/**
	 * The number right-aligned in length characters with decimals digits after the point, or
	 * asterisks when it does not fit.
	 */
	public static String str(double value, int length, int decimals)
	{
		// Going through Double.toString rounds the printed decimal and not the binary value:
		// str(2.675, 4, 2) gives "2.68", and str(123.4, 4, 1) gives "****".
		String s = new java.math.BigDecimal(Double.toString(value)).setScale(decimals, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
		if (s.length() > length)
			return replicate("*", length);
		return padl(s, length, " ");
	}

	/**
	 * The empty date: January 1st of year 1, midnight.
	 */
	public static Date nullDate()
	{
		GregorianCalendar c = new GregorianCalendar(defaultTimeZone);
		// Clears all fields, milliseconds included, so every empty date is equal.
		c.clear();
		// Month 0 is January.
		c.set(1, 0, 1, 0, 0, 0);
		return c.getTime();
	}

	/**
	 * Keeps the time of day of date on the empty date.
	 */
	public static Date resetDate(Date date)
	{
		GregorianCalendar c = new GregorianCalendar(defaultTimeZone);
		c.setTime(date);
		GregorianCalendar r = new GregorianCalendar(defaultTimeZone);
		r.setTime(nullDate());
		r.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
		r.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
		r.set(Calendar.SECOND, c.get(Calendar.SECOND));
		return r.getTime();
	}

	public static Frame getFrame(Component c)
	{
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		// Null when c has no Frame among its ancestors.
		return (Frame) c;
	}

	public static String getDefaultFontName(String language, String defaultName)
	{
		if (language != null && language.equals("jap"))
			return "MS Mincho";
		if (language != null && language.equals("chs"))
			return "MingLiU";
		return defaultName;
	}

	/**
	 * A message box with an Ok button over the window of owner.
	 */
	public static void msg(Object owner, String text)
	{
		// A GXComponent owner is passed on as its UI peer; any other owner is passed on as it is.
		Object peer = owner instanceof GXComponent ? ((GXComponent) owner).getIComponent().getUIPeer() : owner;
		UIFactory.getDialogBox(peer, "", text, "Ok", null, 0);
	}
}
