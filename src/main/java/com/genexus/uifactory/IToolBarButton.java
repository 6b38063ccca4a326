/*
 * Toolbar button handled as a menu item that also accepts a tooltip.
 */
package com.genexus.uifactory;

public interface IToolBarButton extends IMenuItem
{
	void setTooltip(String toolTip);
}
