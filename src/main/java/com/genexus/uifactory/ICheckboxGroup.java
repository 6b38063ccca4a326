/*
 * Gathers IRadioButton members and marks one of them as selected.
 */
package com.genexus.uifactory;

public interface ICheckboxGroup
{
	void add(IRadioButton radio);	
	void setSelected(IRadioButton radio);
}
