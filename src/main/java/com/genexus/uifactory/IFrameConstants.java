/*
 * Holds the same MDI arrange mode values as the IFrame constants, as a plain class; any change
 * must be made in both places.
 */
package com.genexus.uifactory;

public class IFrameConstants
{
	public static final int ARRANGE_ICONS = 1;
	public static final int CASCADE = 2;
	public static final int TILE_HORIZONTAL = 3;
	public static final int TILE_VERTICAL = 4;

	


	
}
