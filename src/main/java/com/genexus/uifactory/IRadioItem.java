/*
 * Caption accessor pair shared by radio entries such as IRadioButton.
 */
package com.genexus.uifactory;

public interface IRadioItem 
{
	void setCaption(String caption);
	String  getCaption();
}
