/*
 * Wraps one SWT Image built from a bitmap path and paints it at the component's position.
 * setBitmap loads the source through SWTUIFactory, falling back to its not-found image for an
 * empty path. It then disposes the previous image and builds a new one, scaled to the component's
 * width and height when stretch is 1 and kept at the source size otherwise. The path is kept so
 * that setStretch can rebuild the image. drawValue also draws the same image into another graphics
 * context, scaled into a given cell.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGraphics;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class SWTGXImage extends SWTLightweightComponent implements IGXImage
{
	private String p_Tag = "";
	private String imageFile;
	private byte stretch;
	private int colWidth;
	private Image img;

	public SWTGXImage(GXPanel parent, String bitmap, int left, int top, int width, int height)
	{
		super(left, top, width, height);
		this.img = null;
		// Stretch starts at 1 before setBitmap runs, so the first image is scaled to the width and
		// height the superclass constructor just stored.
		this.stretch = (byte)1;

		setParent((SWTPanel)parent.getIPanel());
		setBitmap(bitmap);
		parent.setShape(this, left, top, width, height);
	}
	public void setStretch(byte stretch)
	{
		this.stretch = stretch;
		setBitmap(imageFile);
	}
	public void setHeight(int height)
	{
		super.setHeight(height);
	}
	public void setWidth(int width)
	{
		super.setWidth(width);
	}
	public void setBitmap(String bmp)
	{
		Image src;

		if (bmp.length() != 0)
			src = SWTUIFactory.getImage(bmp);
		else
			src = SWTUIFactory.getImageNotFound();

		// SWT images hold native resources, so the old image is released before it is replaced;
		// dispose() releases the last one.
		if (img != null)
			img.dispose();

		// The size is read when the image is built, so setWidth and setHeight alone do not rescale
		// it; only setBitmap or setStretch rebuilds it.
		if (stretch == 1)
			img = new Image(SWTUIFactory.getDisplay(), src.getImageData().scaledTo(width, height));
		else
			img = new Image(SWTUIFactory.getDisplay(), src.getImageData().scaledTo(src.getImageData().width, src.getImageData().height));

		// The source is disposed only after its pixel data has been copied into the new image.
		src.dispose();

        invalidate();
        // The path is stored last; paint draws nothing while it is still null.
        imageFile = bmp;
	}
	public String getBitmap()
	{
		return imageFile;
	}
	public void paint(GC g)
	{
		if(!isVisible())
			return;
            	
        if (imageFile != null)
        	g.drawImage(img, x, y);
	}
	public void setGXVisible(int visible)
	{
		setVisible(visible != 0);
	}
	public byte getGXVisible()
	{
		return (byte)(isVisible() ? 1 : 0);
	}
	public void setTag(String value)
	{
		p_Tag = value;
	}
	public String getTag()
	{
		return p_Tag;
	}
	public void drawValue(IGraphics g, int left, int top, int width, int height)
	{
		GC gc = (GC) g.getUIPeer();
		// The source region is clipped to the smaller of the component size and the image size,
		// then stretched into the target cell at one pixel less than its width. Example: a 100x50
		// component with an 80x60 image copies an 80x50 region.
		gc.drawImage(img, 0, 0, Math.min(this.width, img.getBounds().width), Math.min(this.height, img.getBounds().height), left, top, width - 1, height);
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
	public void parentUpdate()
	{ }
	public void setTransparent(int transparent)
	{ }
	public int getTransparent()
	{
		return 0;
	}
	public void setColWidth(int value)
	{
		colWidth = value;
	}
	public void dispose()
	{
		super.dispose();
		if (img != null)
	    	img.dispose();
	}

}
