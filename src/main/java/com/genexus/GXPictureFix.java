package com.genexus;

/**
 * A fixed picture: '9' takes a digit, 'Z' a digit or a blank, 'X' any character and '!' any
 * character shown in upper case. Every other character is a literal (separator) that keeps its
 * place in the text.
 */
public class GXPictureFix
{
	private String picture;
	private int length;

	public GXPictureFix(String picture, int length)
	{
		// Padded or cut to length, so every position below length has a picture character.
		this.picture = GXutil.padr(picture, length, " ");
		this.length = length;
	}

	public static boolean isSeparator(char c)
	{
		return c != '9' && c != 'Z' && c != 'X' && c != '!';
	}

	private boolean isEditable(int pos)
	{
		// Positions outside 0..length-1 are never editable, so isValid rejects them.
		return pos >= 0 && pos < length && !isSeparator(picture.charAt(pos));
	}

	/**
	 * The text of an empty value: blanks at the editable positions, the literals in place.
	 */
	public String nullMask()
	{
		StringBuffer b = new StringBuffer(length);
		for (int i = 0; i < length; i++)
			b.append(isEditable(i) ? ' ' : picture.charAt(i));
		return b.toString();
	}

	public String getMask()
	{
		return nullMask();
	}

	/**
	 * Lays text over the mask. Text as long as the picture is laid position by position; shorter
	 * text fills the editable positions in order, a character equal to the literal at hand
	 * being taken by that literal.
	 */
	public String format(String text)
	{
		StringBuffer b = new StringBuffer(nullMask());
		// When the text is as long as the picture, its characters at literal positions are
		// dropped.
		if (text.length() == length)
		{
			for (int i = 0; i < length; i++)
				if (isEditable(i))
					b.setCharAt(i, text.charAt(i));
			return b.toString();
		}
		int t = 0;
		// A text character that matches the literal at hand is taken by it. Otherwise it waits for
		// the next editable position: "12/3" under "99/99" gives "12/3 ".
		for (int i = 0; i < length && t < text.length(); i++)
		{
			if (isEditable(i))
				b.setCharAt(i, text.charAt(t++));
			else if (text.charAt(t) == picture.charAt(i))
				t++;
		}
		return b.toString();
	}

	/**
	 * Blanks the editable positions from start (inclusive) to end (exclusive).
	 */
	public String space(String text, int start, int end)
	{
		// The text is padded to length first, so every position written exists.
		StringBuffer b = new StringBuffer(GXutil.padr(text, length, " "));
		for (int i = Math.max(start, 0); i < end && i < length; i++)
			if (isEditable(i))
				b.setCharAt(i, ' ');
		return b.toString();
	}

	/**
	 * The first editable position at or after pos, or -1.
	 */
	public int getPos(int pos)
	{
		for (int i = Math.max(pos, 0); i < length; i++)
			if (isEditable(i))
				return i;
		return -1;
	}

	/**
	 * The last editable position at or before pos, or -1.
	 */
	public int getAnt(int pos)
	{
		for (int i = Math.min(pos, length - 1); i >= 0; i--)
			if (isEditable(i))
				return i;
		return -1;
	}

	public boolean isValid(char c, int pos)
	{
		if (!isEditable(pos))
			return false;
		char p = picture.charAt(pos);
		if (p == '9')
			return Character.isDigit(c);
		if (p == 'Z')
			return Character.isDigit(c) || c == ' ';
		// 'X' and '!' accept any character.
		return true;
	}

	public char getCaret(char c, int pos, StringBuffer text)
	{
		// pos must be below the picture length, since the picture is read unchecked.
		return picture.charAt(pos) == '!' ? Character.toUpperCase(c) : c;
	}
}
