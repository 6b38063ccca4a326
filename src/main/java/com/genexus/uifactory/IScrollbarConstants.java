/*
 * Orientation values VERTICAL 1 and HORIZONTAL 0, which IScrollbar re-exports.
 */
package com.genexus.uifactory;

public class IScrollbarConstants
{
	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 0;
}
