/*
 * Holds shared SWT system colours and translates GeneXus numeric system-colour ids into packed RGB
 * ints. The static Color fields are fetched from the display when the class loads, so
 * SWTUIFactory's display must already exist by then. getSystemColor looks up a display colour for
 * the id on each call and packs it with SWTUtil.getRGB.
 */
package com.genexus.uifactory.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class SWTColors {
	/**
	 * LIGHTGRAY uses SWT's plain gray, while GRAY and DARKGRAY both use dark gray.
	 */
	static Color LIGHTGRAY = SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_GRAY);
	static Color GRAY = SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);
	static Color BLACK = SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_BLACK);
	static Color WHITE = SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_WHITE);
	static Color DARKGRAY = SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);

	/**
	 * Does nothing: each field holds a display system colour, which SWT does not allow the
	 * application to dispose.
	 */
	public static void disposeColors() {
	}

	// Maps a GeneXus system color id to the RGB value of an SWT system color
	public static int getSystemColor(int Id) {
		Color color;
		Display display = SWTUIFactory.getDisplay();
		// Several ids share a colour. Ids 6, 7, 8 and 18 all give the widget foreground, 1 and 15
		// give the widget background, and 3 and 19 give the inactive title foreground.
		switch(Id) 
		{
			case 1:
				color = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); break;
			case 2:
				color = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND); break;
			case 3:
				color = display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_FOREGROUND); break;
			case 5:
				color = display.getSystemColor(SWT.COLOR_WHITE); break;
			case 6:
				color = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND); break;
			case 8:
				color = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND); break;
			case 9:
				color = display.getSystemColor(SWT.COLOR_TITLE_FOREGROUND); break;
			case 15:
				color = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); break;
			case 18:
				color = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND); break;
			case 7:
				color = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND); break;
			case 12:
			case 16:
				color = display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW); break;
			case 13:
				color = display.getSystemColor(SWT.COLOR_LIST_SELECTION); break;
			case 14:
				color = display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT); break;
			case 17:
				color = display.getSystemColor(SWT.COLOR_WIDGET_DISABLED_FOREGROUND); break;
			case 19:
				color = display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_FOREGROUND); break;
			case 20:
				color = display.getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW); break;
			case 21:
				color = display.getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW); break;
			case 22:
				color = display.getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW); break;
			case 23:
				color = display.getSystemColor(SWT.COLOR_INFO_FOREGROUND); break;
			case 24:
				color = display.getSystemColor(SWT.COLOR_INFO_BACKGROUND); break;
			case 26:
				color = display.getSystemColor(SWT.COLOR_LINK_FOREGROUND); break;
			case 27:
				color = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT); break;
			case 28:
				color = display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT); break;

			default:
				// Scrollbar, menu, borders and any id without its own colour
				if(SWTUtil.DEBUG)
					System.err.println("Returning default for SystemColor: " + Id);
				// For example, ids 4, 10 or 25 land here and get the widget background.
				color = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		}
		
		// Packs the colour into one int with SWTUtil.getRGB; the Color object itself belongs to
		// the display.
		return SWTUtil.getRGB( color );
	}
}
