/*
 * Supplies four named colours as ints, the form that IComponent's colour setters take.
 */
package com.genexus.uifactory;

public interface IColorConstants
{
	int getWhite();
	int getLightGray();
	int getBlack();
	int getGray();	
}
