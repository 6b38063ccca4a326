/*
 * Decimal helpers: a shared zero, and decimal text without an exponent.
 */
package com.genexus;

import java.math.BigDecimal;

public class DecimalUtil
{
	public static final BigDecimal ZERO = new BigDecimal(0);

	public static String unscientificString(BigDecimal value)
	{
		return value.toPlainString();
	}
}
