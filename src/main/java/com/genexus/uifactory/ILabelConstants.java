/*
 * Repeats ILabel's alignment and border codes as a plain class, so they must be kept equal to
 * those in the interface. The two groups overlap, for example 1 is both RIGHT and BORDER_SINGLE.
 */
package com.genexus.uifactory;

public class ILabelConstants
{

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;
	
	public static final int BORDER_NONE = 0;
	public static final int BORDER_SINGLE = 1;
	public static final int BORDER_3D = 2;
	public static final int BORDER_SUNKEN = 3;	
	
	
}
