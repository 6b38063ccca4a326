/*
 * An image control for subfile cells: it holds a bitmap and draws it scaled into whatever
 * rectangle the subfile passes to drawValue. Most ISubfileImage methods are empty or return fixed
 * values, so the control has no visibility, focus, key or mouse behaviour of its own. Only the
 * bitmap, tag, colours, font and column width hold state.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.ISubfileImage;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class AWTSubfileImage extends Component implements ISubfileImage
{
	/**
	 * Both colours stay Integer.MAX_VALUE until they are set; getParentIBackground returns this
	 * same background value.
	 */
	private int background = Integer.MAX_VALUE;
	private int foreground = Integer.MAX_VALUE;
	private IFont font = new AWTFont(new Font("Arial", 10, 10));
	private Image img;
	private String p_Tag = "";
	private String imageFile ;
	int x;
	int y;
	int w;
	int h;
	
	public void setFocusTraversable(boolean maybeTraversable)
	{
		
	}

	/**
	 * An empty name keeps the previously loaded image but still records the empty name. A
	 * different non-empty name loads a new image, while the same name skips loading. A null name
	 * throws NullPointerException.
	 */
	public void setBitmap(String imageFile)
	{
		if (imageFile.length() != 0)
		{
			if (! imageFile.equals(this.imageFile))
				img = AWTUIFactory.getImage(imageFile, this );
		}
		this.imageFile = imageFile;
	}
	
	public String getBitmap()
	{
		return imageFile;
	}
	
	public Object getUIPeer()
	{
		return this;
	}


	public void validate() {}

	public void setVisible(boolean visible)
	{
		
	}
	public void addKeyListener(IKeyListener l)
	{
		
	}
	public void setEnabled(boolean aFlag)
	{
		
	}

	public boolean isEventSource(Object source)
	{
		return source == this;
  }
	
	public void repaint()
	{
		
	}
	
	public void requestFocus()
	{
		
	}
	
	public boolean isFocusTraversable()
	{
		return false;
	}

	public boolean isVisible()
	{
		return true;
	}
	
	
	public boolean isEnabled()
	{
		return true;
	}
	public void addFocusListener(IFocusListener l)
	{
		
	}
	/**
	 * setVisible is empty and isVisible always returns true, so getGXVisible returns 1 whatever
	 * value is passed here.
	 */
	public void setGXVisible(int value)
	{
		setVisible(value != 0);
	}
	
  public byte getGXVisible()
  {
      return (byte) (isVisible() ? 1 : 0);
  }
	public void addMouseListener(IMouseListener l)
	{
		
	}
	public void setTag(String tag)
	{
		p_Tag = tag;
	}

	public String getTag()
	{
		return p_Tag;
	}
	
	
	/**
	 * Scales img to width by height at (x, y), passing this component as the image observer.
	 */
	public void drawValue(IGraphics graphics, int x,int y, int width, int height)
	{
		((Graphics) graphics.getUIPeer()).drawImage(img, x, y, width, height, this);
	}

	public int getTopMargin() { return 0;}
	public int getBottomMargin() { return 0;}
	public int getLeftMargin() { return 0;}
	public void setColWidth(int width)
	{
		this.width = width;
	}
	private int width;
	
	public void parentUpdate()	{}

	public int getParentIBackground() {
		return background;
	}

	public int getIForeground()
    {
        return foreground;
    }

    public void setIForeground(int color)
    {
        foreground = color;
    }

    public void setIFont(IFont font)
    {
        this.font = font;
    }
    public IFont getIFont()
    {
        return font;
    }


	public int getIBackground()
	{
		return background;
	}
	public void setIBackground(int color)
	{
		background = color;
	}

}
