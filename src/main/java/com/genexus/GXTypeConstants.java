package com.genexus;

/**
 * Data types of the values that fields edit. 0 is left for values without a declared type.
 */
public class GXTypeConstants
{
	public static final int NUMERIC = 1;
	public static final int CHAR = 2;
	public static final int DATE = 3;
	public static final int DATETIME = 4;
	public static final int VARCHAR = 5;
	public static final int LONGVARCHAR = 6;

	public static boolean isJavaDate(int type)
	{
		return type == DATE || type == DATETIME;
	}

	/**
	 * NUMERIC, the date types and 0 are not character types.
	 */
	public static boolean isCharacter(int type)
	{
		return type == CHAR || type == VARCHAR || type == LONGVARCHAR;
	}
}
