/*
 * Maps integer color codes to platform system colors and returns each as a packed ARGB int.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.Colors;

import java.awt.SystemColor;

public class AWTColors extends Colors {
	/**
	 * Indexed by color code: codes 1 and 12 both give desktop, 26 repeats 13, 27 repeats 2 and 28
	 * repeats 3. Slot 25 is never filled, so mapColor(25) throws NullPointerException, and codes
	 * outside 0 to 28 throw ArrayIndexOutOfBoundsException.
	 */
	static SystemColor[] colorMap = new SystemColor[29];
	static
	{
		colorMap[0] = SystemColor.scrollbar;
		colorMap[1] = SystemColor.desktop;
		colorMap[2] = SystemColor.activeCaption;
		colorMap[3] = SystemColor.inactiveCaption;
		colorMap[4] = SystemColor.menu;
		colorMap[5] = SystemColor.window;
		colorMap[6] = SystemColor.windowBorder;
		colorMap[7] = SystemColor.menuText;
		colorMap[8] = SystemColor.windowText;
		colorMap[9] = SystemColor.activeCaptionText;
		colorMap[10] = SystemColor.activeCaptionBorder;
		colorMap[11] = SystemColor.inactiveCaptionBorder;
		colorMap[12] = SystemColor.desktop;
		colorMap[13] = SystemColor.textHighlight;
		colorMap[14] = SystemColor.textHighlightText;
		colorMap[15] = SystemColor.control;
		colorMap[16] = SystemColor.controlShadow;
		colorMap[17] = SystemColor.textInactiveText;
		colorMap[18] = SystemColor.controlText;
		colorMap[19] = SystemColor.inactiveCaptionText;
		colorMap[20] = SystemColor.controlLtHighlight;
		colorMap[21] = SystemColor.controlDkShadow;
		colorMap[22] = SystemColor.controlHighlight;
		colorMap[23] = SystemColor.infoText;
		colorMap[24] = SystemColor.info;
		colorMap[26] = SystemColor.textHighlight;
		colorMap[27] = SystemColor.activeCaption;
		colorMap[28] = SystemColor.inactiveCaption;
		colorMap[1] = colorMap[1];
		colorMap[15] = colorMap[15];
		colorMap[16] = colorMap[16];
		colorMap[20] = colorMap[20];
		colorMap[20] = colorMap[20];
		colorMap[20] = colorMap[20];
	} 
	/**
	 * The color is read when called, so the result follows the SystemColor values AWT gets from
	 * the platform.
	 */
	public static int mapColor(int color)
	{
		return colorMap[color].getRGB();
	} 
}
