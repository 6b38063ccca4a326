/*
 * An image filter that turns each pixel grey by averaging its red, green and blue values and
 * keeping its alpha.
 */
package com.genexus.uifactory.awt;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

public class BlackAndWhiteFilter extends RGBImageFilter {

    public BlackAndWhiteFilter() 
    {
        // The result depends only on colour and not on position, so an indexed image can be
        // filtered through its palette.
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
        int alpha = cm.getAlpha(rgb);
        int r = cm.getRed(rgb);
        int g = cm.getGreen(rgb);
        int b = cm.getBlue(rgb);

        // Use Average conversion formula
        int gray = (r + g + b) / 3;

        // For example, opaque (90, 120, 30) averages to 80 and is repacked as 0xFF505050.
        return alpha << 24 | gray << 16 | gray << 8 | gray;
    }
} // Class BlackAndWhiteFilter
