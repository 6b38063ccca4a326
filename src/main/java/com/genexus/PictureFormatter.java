package com.genexus;

/**
 * Reads date and time pictures such as "99/99/9999 99:99". The time part is the digit group
 * before the first ':' and everything after it.
 */
public class PictureFormatter
{
	public static boolean isDateEmpty(String text)
	{
		// Only a nonzero digit makes the text non-empty: "00/00/00" and blanks count as empty.
		for (int i = 0; i < text.length(); i++)
			if (Character.isDigit(text.charAt(i)) && text.charAt(i) != '0')
				return false;
		return true;
	}

	private static int timeStart(String picture)
	{
		int colon = picture.indexOf(':');
		if (colon == -1)
			return -1;
		int start = colon;
		// Walks back over the digit group before the colon: "99/99/9999 99:99" gives 11.
		while (start > 0 && picture.charAt(start - 1) == '9')
			start--;
		return start;
	}

	public static boolean isTimeInPicture(String picture)
	{
		return timeStart(picture) != -1;
	}

	public static boolean isDateInPicture(String picture)
	{
		int start = timeStart(picture);
		// A date is present when something other than blanks comes before the time part.
		return start == -1 ? picture.trim().length() > 0 : picture.substring(0, start).trim().length() > 0;
	}

	public static String getTimePictureInPicture(String picture)
	{
		int start = timeStart(picture);
		return start == -1 ? "" : picture.substring(start);
	}
}
