package com.genexus.uifactory.awt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/** 
  This class should be used in the paint/update methods to avoid
    flickering while painting.
Usage:

public void paint(Graphics g) 
	{
		boolean doBuffer = true;
		if (doBufferGX)
		{
			GraphicBuffer buff = new GraphicBuffer();
			Graphics bg = buff.getGraphics(this);
			if (bg != null)
			{
				super.paint( bg );
				buff.paint( g );
				buff.dispose();
				doBuffer = false;
			}
		}
		if (doBuffer)
			super.paint(g);
	 }
*/

public class GraphicBuffer
{
	private Image    bufferImage;
	private Graphics bufferGraphics;

	public void finalize()
	{ dispose(); }

	/**
	 * createImage returns null while the component is not displayable. The previous Graphics, or
	 * null, is then returned, and callers paint directly.
	 */
	public Graphics getGraphics(Component comp) 
	{
		bufferImage = comp.createImage(comp.getBounds().width, comp.getBounds().height);
		if (bufferImage != null)
		{
			// Releases the previous buffer's Graphics before replacing it.
			dispose();
			bufferGraphics = bufferImage.getGraphics();
		}
		return bufferGraphics;
	}

	public void paint(Graphics g)
	{ g.drawImage(bufferImage, 0, 0, null); }

	public void dispose()
	{ if (bufferGraphics != null) bufferGraphics.dispose(); }

	private static void print ( String str )
	{
		System.err.println ( str );
	}
}
