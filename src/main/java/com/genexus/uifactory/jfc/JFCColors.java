/*
 * Translates system color ids 0 to 28 into RGB ints using the current Swing look-and-feel
 * defaults. When the look and feel defines no color for a key, it falls back to the AWT mapping.
 * The table is filled once in a static block, and several ids share a key, such as 1 and 12, which
 * both read "desktop".
 */
package com.genexus.uifactory.jfc;

import com.genexus.ui.Colors;
import com.genexus.uifactory.awt.AWTColors;

import java.awt.Color;

import javax.swing.UIManager;

public class JFCColors extends Colors
{
	// Look and feel default keys, indexed by system color id
	static String[] colorMap = new String[29];

    static
    {
        colorMap[0] = "scrollbar";
        colorMap[1] = "desktop";
        colorMap[2] = "activeCaption";
        colorMap[3] = "inactiveCaption";
        colorMap[4] = "menu";
        colorMap[5] = "window";
        colorMap[6] = "controlDkShadow";
        colorMap[7] = "menuText";
        colorMap[8] = "windowText";
        colorMap[9] = "activeCaptionText";
        colorMap[10] = "activeCaptionBorder";
        colorMap[11] = "inactiveCaptionBorder";
        colorMap[12] = "desktop";
        colorMap[13] = "textHighlight";
        colorMap[14] = "textHighlightText";
        colorMap[15] = "control";
        colorMap[16] = "controlShadow";
        colorMap[17] = "textInactiveText";
        colorMap[18] = "controlText";
        colorMap[19] = "inactiveCaptionText";
        colorMap[20] = "controlLtHighlight";
        colorMap[21] = "controlDkShadow";
        colorMap[22] = "controlHighlight";
        colorMap[23] = "infoText";
        colorMap[24] = "info";
        colorMap[25] = "control";
        colorMap[26] = "textHighlight";
        colorMap[27] = "activeCaption";
        colorMap[28] = "inactiveCaption";
        colorMap[1] = colorMap[1];
        colorMap[15] = colorMap[15];
        colorMap[16] = colorMap[16];
        colorMap[20] = colorMap[20];
        colorMap[20] = colorMap[20];
        colorMap[20] = colorMap[20];
    }
    public static int mapColor(int color)
    {
    	// color must lie in 0..28; other ids fall outside colorMap and throw
    	// ArrayIndexOutOfBoundsException. The lookup reads the look and feel active at call time,
    	// so switching look and feel changes later results.
    	Color c = UIManager.getLookAndFeel().getDefaults().getColor(colorMap[color]);
    	if (c == null)
    		return AWTColors.mapColor(color);
		return c.getRGB();
    }
}
