/*
 * Mutable rectangle with double position and size. toString formats each field through
 * GXutil.str(value, 6, 3) and trims the surrounding spaces.
 */
package com.genexus.ui;

import com.genexus.GXutil;

public class RectangleReal
{
    public double x;
    public double y;
    public double width;
    public double height;

    public RectangleReal(double x, double y, double width, double height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String toString()
    {
        return "RectangleReal [x = " + GXutil.str(x, 6, 3).trim() + ", y = " + GXutil.str(y, 6, 3).trim() + ", width = " + GXutil.str(width, 6, 3).trim() + ", height = " + GXutil.str(height, 6, 3).trim() + "]";
    }
}
