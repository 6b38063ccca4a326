/*
 * Callback that IButton, IGXButton, ILabel and IGXCheckBox register through addActionListener.
 */
package com.genexus.uifactory;

public interface IActionListener
{
	void actionPerformed(IActionEvent e);
}
