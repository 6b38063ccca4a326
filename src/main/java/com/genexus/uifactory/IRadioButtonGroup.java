/*
 * Groups radio buttons and records which member is selected.
 */
package com.genexus.uifactory;

public interface IRadioButtonGroup
{
	void add(IRadioButton radio);
	void setSelected(IRadioButton radio);
	boolean isSelected(IRadioButton radio);
	void remove(IRadioButton radio);
}
