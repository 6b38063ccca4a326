/*
 * Shows an image inside a GXPanel, which owns the component's position and size. The constructor
 * stores the panel, loads the image through AWTUIFactory with this component as its ImageObserver,
 * and then registers itself with the panel's geometry. As image data arrives, imageUpdate triggers
 * repaints until loading ends. paint and drawValue scale the image to the component's current
 * size. The geometry getters and setters all defer to the panel.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGraphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class GXImage extends AWTComponent implements IGXImage
{
	private Image img;
	private GXPanel panel; 
	private String p_Tag = "";
	private String imageFile;
	private int width;
	public GXImage(GXPanel p, String ImageFile, int left, int top, int width, int height)
	{
		panel = p;
		setBitmap(ImageFile);
		p.add(this);
		p.setShape(this, left, top, width, height);
	}
	public Component getComponent()
	{
		return this;
	}
	public void	setStretch(byte value){}
	public void	setBitmap(String ImageFile)
	{
		// An empty name keeps the previously loaded image but still records the empty name. For
		// example, after "a.gif" then "", the image stays on screen while getBitmap returns "".
		if (ImageFile.length() != 0)
		{
			img = AWTUIFactory.getImage(ImageFile, this);
			repaint();
		}
		imageFile = ImageFile;
	}
	public String	getBitmap()
	{
		return imageFile;
	}
	public boolean imageUpdate(Image image, int status, int x, int y, int w, int h)
	{
		// FRAMEBITS covers each new frame of a multi-frame image and ALLBITS covers a finished
		// load; either one is worth a redraw.
		if ((status & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0)
			repaint();
		// Returning false tells AWT to stop notifying, once the image is complete or its load was
		// aborted.
		return (status & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
	}

	public void update(Graphics g)
	{
		// Paints directly instead of going through the inherited update.
		paint(g);
	}
	public void paint(Graphics g)
	{
		if (img != null)          
			g.drawImage(img, 0, 0, getSize().width, getSize().height, getBackground(), this);
	}
	public void	setGXVisible(int value)
	{
		setVisible(value!=0);
	}
	public byte getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
	}
	public void setHeight(int value)
	{
		panel.setComponentHeight(this, value);
	}
	public int getHeight()
	{
		return panel.getComponentHeight(this);
	}
	public void setLeft(int value)
	{
		panel.setComponentLeft(this, value);
	}
	public int getLeft()
	{
		return panel.getComponentLeft(this);
	}
	public void setTop(int value)
	{
		panel.setComponentTop(this, value);
	}
	public int getTop()
	{
		return panel.getComponentTop(this);
	}
	public void setWidth(int value)
	{
		panel.setComponentWidth(this, value);
	}
	public int getWidth()
	{
		return panel.getComponentWidth(this);
	}
	public void setTag(String value)
	{
		p_Tag = value;
	}
	public String getTag()
	{
		return p_Tag;
	}
	public void parentUpdate()
	{
	}
	public void drawValue(IGraphics g, int x, int y, int width, int height)
	{
		((Graphics) (g.getUIPeer())).drawImage(img, 0, 0, getSize().width, getSize().height, getBackground(), this); 
	}
	public int getTopMargin()
	{
		return 0;
	}
	public int getBottomMargin()
	{
		return 0;
	}
	public int getLeftMargin()
	{
		return 0;
	}	
	public void setColWidth(int width)
	{
		this.width = width;
	} 
	public void setTransparent(int transparent)
	{
	}
	public int getTransparent()
	{
		return 0;
	}
}
