/*
 * Tooltip text getter and setter; ITextArea gains them by extension.
 */
package com.genexus.uifactory;

public interface ITooltipable
{
	void setTooltip(String text);
	String getTooltip();
}
