/*
 * Wraps an AWT Graphics so IGraphics callers can get it back through getUIPeer.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IGraphics;

import java.awt.Graphics;

public class AWTGraphics implements IGraphics
{
	private Graphics g;

    public AWTGraphics(Graphics g)
    {
        this.g = g;
    }

    public Object getUIPeer()
    {
        return g;
    }

}
