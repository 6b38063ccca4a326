/*
 * Supplies the IColorConstants palette for SWT. Four SWT system colours are converted once, at
 * class load, to packed RGB ints by SWTUtil.getRGB, and each getter returns the cached value.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IColorConstants;

public class SWTColorConstants implements IColorConstants
{
	private static int white       = SWTUtil.getRGB(SWTColors.WHITE);
	private static int lightGray   = SWTUtil.getRGB(SWTColors.LIGHTGRAY);
	private static int gray        = SWTUtil.getRGB(SWTColors.GRAY);
	private static int black       = SWTUtil.getRGB(SWTColors.BLACK);
	
	public int getWhite()
	{
		return white;
	}
	
	public int getLightGray()
	{
		return lightGray;
	}
	
	public int getBlack()
	{
		return black;
	}
	
	public int getGray()
	{
		return gray;
	}
	
}
