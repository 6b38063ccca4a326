/*
 * Exposes four standard AWT colors as packed ARGB ints, computed once in static fields shared by
 * every instance.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IColorConstants;

import java.awt.Color;

public class AWTColorConstants implements IColorConstants {

	/**
	 * getRGB includes a full alpha byte, so these ints are negative; white is -1.
	 */
	private static int white = Color.white.getRGB() ;   
	private static int lightGray = Color.lightGray.getRGB() ; 
	private static int gray = Color.gray.getRGB() ;
	private static int black = Color.black.getRGB() ;

	public int getWhite() {
		return white;
	}
	public int getLightGray() {
		return lightGray;
	}
	public int getBlack() {
		return black;
	}
	public int getGray() {
		return gray;
	} 
}
