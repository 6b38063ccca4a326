/*
 * Paints an image as the value of a subfile cell, scaling it to the cell size. It keeps one SWT
 * Image, starting with the factory's not-found image and replacing it whenever a different bitmap
 * is set. drawValue rescales the image only when the requested size differs from the current one,
 * then draws it at the cell origin. Most component methods do nothing or return fixed values, and
 * getUIPeer returns the current image.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.ISubfileImage;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class SWTSubfileImage implements ISubfileImage
{
	private String imageFile = "";
	private Image image ;
	private String tag="";
	private int imageWidth;
	private int imageHeight;
	
	public SWTSubfileImage()
	{
		image =  SWTUIFactory.getImageNotFound();
		setImageSize();
	}
	
	public void setBitmap(String bitmap)
	{
		// Compares references, so an equal string held in a different object still reloads; the
		// previous image is disposed first.
		if (imageFile != bitmap)
		{
			image.dispose();
			image = SWTUIFactory.getImage(bitmap);
			setImageSize();
		}
		imageFile = bitmap;
	}
	private void setImageSize()
	{
		// Width and height are read from the image data so that checkImageSize can compare them.
		imageWidth = image.getImageData().width  ;
		imageHeight = image.getImageData().height  ;
	}
	public String getBitmap()
	{
		return imageFile;
	}
	
	public void drawValue(IGraphics g,int x, int y, int width, int height)
	{
		checkImageSize(width, height);
		GC gc = (GC) g.getUIPeer();
		gc.drawImage(image, x, y);
	}
	// Rescales the image when the requested size differs from the current one
	private void checkImageSize(int width, int height)
	{
		if (imageWidth != width || imageHeight != height)
		{
			Image oldImage = image;
			// Scales from the current image's data; e.g. a 16x16 image in an 80x19 cell becomes
			// 80x19 and stays so until the cell size changes.
			image = new Image(SWTUIFactory.getDisplay(), image.getImageData().scaledTo(width, height));
			oldImage.dispose();
			imageWidth = width;
			imageHeight = height;
		}
	
	}
	public void parentUpdate()
	{
		
	}
	public void setColWidth(int width)
	{
		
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
	
	public boolean isEventSource(Object source)
	{
		return false;
	}
	
	public void validate()
	{}
	
	public void invalidate()
	{}
	
	public void repaint()
	{}
	
    public boolean isVisible()
    {
    	return false;
    }
    
    public boolean isEnabled()
    {
    	return false;
    }

	public Object getUIPeer()
	{
		// Callers holding this peer see the image replaced after each setBitmap or rescale.
		return image;
	}
	
	public void setEnabled(boolean enabled)
	{}

    public void setVisible(boolean visible)
    {}
	
	public int getParentIBackground()
	{
		return 0;
	}
	
	public int getIForeground()
	{
		return 0;
	}
	
	public int getIBackground()
	{
		return 0;
	}
	
	public void setIBackground(int col)
	{}
	
	public void setIForeground(int col)
	{}
	
	public IFont getIFont()
	{
		return null;
	}

	public void setIFont(IFont font)
	{}

	public void setLocation(int newX, int newY)
	{}
	
	public void setSize(int w, int h)
	{
	}

	public void setBounds(int x, int y, int w, int h)
	{}
	
	public void addFocusListener(IFocusListener l)
	{
	}
	
	public void addKeyListener(IKeyListener l)
	{
	}
	
	public void setTag(String obj)
	{
		tag = obj;
	}
	public String getTag()
	{
		return tag;
	}
	
	public void addMouseListener(IMouseListener l)
	{
	}
	
	public void requestFocus()
	{}
	public void setFocusTraversable(boolean focusTraversable)
	{}
	public boolean isFocusTraversable()
	{
		return false;
	}

}
