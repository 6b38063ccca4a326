/*
 * A SimpleDateFormat fixed to one pattern; gxFormat formats a Date with it.
 */
package com.genexus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GXSimpleDateFormat extends SimpleDateFormat
{
	public GXSimpleDateFormat(String pattern)
	{
		super(pattern);
	}

	public String gxFormat(Date date)
	{
		return format(date);
	}
}
