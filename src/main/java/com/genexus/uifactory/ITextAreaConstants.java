/*
 * Scrollbar policy values 1 and 3, which ITextArea re-exports.
 */
package com.genexus.uifactory;

public class ITextAreaConstants
{
	public static final int SCROLLBARS_VERTICAL_ONLY = 1;
	public static final int SCROLLBARS_NONE = 3;
}
