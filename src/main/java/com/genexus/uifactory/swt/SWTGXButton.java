/*
 * Wraps an SWT Button as a GeneXus button, with either a text caption or an image loaded by name.
 * Selection events are passed on to the action listeners in the order they were added. On Windows,
 * disabling an image button builds a grayed, darkened copy of its image once, and a paint listener
 * draws that copy over the button while it is disabled. Images the button loads are disposed when
 * it is disposed or when its bitmap is replaced.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SWTGXButton extends SWTComponentBase
	implements IGXButton, IComponent, SelectionListener, PaintListener
{
	/**
	 * Stored as an int but returned truncated to a byte by getDefault.
	 */
	private int def;
	private String imgName = "";
	protected Button button;
	protected boolean selection;
	protected boolean disposed = false;
	private Image img;
	private boolean isImageButton = false;
	/**
	 * Built on the first disable and reused after that; setBitmap discards it so that it is
	 * rebuilt for the new image.
	 */
	private org.eclipse.swt.graphics.Image disabledImage = null;

	private Vector actionListeners = new Vector();
	private boolean firesEvents = true;

	public SWTGXButton(GXPanel panel, String caption, int x, int y, int w, int h, IFont font)
	{
		this(panel, caption, x, y, w, h, font, 0);
	}

	/**
	 * The base is initialized only after the size is set on the new button.
	 */
	public SWTGXButton(GXPanel panel, String caption, int x, int y, int w, int h, IFont font, int style)
	{
		super(panel, x, y, w, h, font);
		button = new Button((Composite)panel.getIPanel().getUIPeer(), style);
		button.setSize(w, h);
		super.initializeBase(button);
		button.setText(caption);
		button.addSelectionListener(this);
	}

	public SWTGXButton(GXPanel panel, String imgName, int x, int y, int w, int h)
	{
		super(panel, x, y, w, h);
		button = new Button((Composite)panel.getIPanel().getUIPeer(), SWT.NONE);
		super.initializeBase(button);

		this.imgName = imgName;

		img = SWTUIFactory.getImage(imgName);

		button.setImage(img);

		button.addSelectionListener(this);
		isImageButton = true;
	}

	/**
	 * Any failure while building the disabled image is swallowed, and the button then keeps the
	 * platform's own disabled look.
	 */
	public void setEnabled(boolean value)
	{
		if (isImageButton && !value && SWTUtil.isWindows() && disabledImage == null)
		{
			try
			{
				// Build a custom disabled image, painted in paintControl
				Image imageCopy = new Image(SWTUIFactory.getDisplay(), button.getImage(), SWT.IMAGE_GRAY);
				disabledImage = darkenImage(imageCopy, 10);
				imageCopy.dispose();
				button.addPaintListener(this);
			}
			catch (Exception e)
			{
			}
		}
		super.setEnabled(value);

		button.redraw();
	}

	/**
	 * Scales each channel above 25 by (100 - darkenAmount)/100: with 10, a red of 200 becomes 180
	 * while 20 stays 20. For indexed images the pixel value itself is scaled.
	 */
	private Image darkenImage(org.eclipse.swt.graphics.Image image, final int darkenAmount)
	{
		final int invdarkenAmount = 100 - darkenAmount;

		ImageData d = image.getImageData();
		for (int y = 0; y < d.height; y++)
		{
			for (int x = 0; x < d.width; x++)
			{
				int pix = d.getPixel(x, y);
				if (d.palette.isDirect)
				{
					RGB rgb = d.palette.getRGB(pix);
					if (rgb.red > 25) rgb.red = rgb.red * invdarkenAmount / 100;
					if (rgb.green > 25) rgb.green = rgb.green * invdarkenAmount / 100;
					if (rgb.blue > 25) rgb.blue = rgb.blue * invdarkenAmount / 100;
					d.setPixel(x, y, d.palette.getPixel(rgb));
				}
				else if (pix > 25)
				{
					int val = pix * invdarkenAmount / 100;
					d.setPixel(x, y, val);
				}
			}
		}
		return new Image(SWTUIFactory.getDisplay(), d);
	}

	/**
	 * Draws only while disabled, centered and clipped 2 pixels inside the border; an 80-wide
	 * button with a 32-wide image draws at x=24. After any error the listener removes itself.
	 */
	public void paintControl(PaintEvent e)
	{
		try
		{
			if (button.isEnabled()) return;
			GC gc = e.gc;
			gc.setClipping(2, 2, button.getSize().x - 5, button.getSize().y - 5);
			int x = (button.getSize().x - disabledImage.getImageData().width) >> 1;
			int y = (button.getSize().y - disabledImage.getImageData().height) >> 1;
			gc.drawImage(disabledImage, x, y);
		}
		catch (Throwable throwable)
		{
			System.err.println("SWT Disabled Button: " + throwable.toString());
			button.removePaintListener(this);
		}
	}

	public void addActionListener(IActionListener listener)
	{
		actionListeners.addElement(listener);
	}

	public void removeActionListener(IActionListener listener)
	{
		actionListeners.remove(listener);
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	public void widgetSelected(SelectionEvent e)
	{
		Enumeration en = actionListeners.elements();
		while (en.hasMoreElements())
			((IActionListener)en.nextElement()).actionPerformed(new SWTActionEvent(this, e));
	}

	/**
	 * Keeps the last selection state and frees the images this button owns.
	 */
	public void widgetDisposed(DisposeEvent e)
	{
		disposed = true;
		selection = button.getSelection();

		if (img != null) img.dispose();
		if (disabledImage != null) disabledImage.dispose();
	}

	//IGXButton methods
	public void setCaption(String caption)
	{
		button.setText(caption);
		button.setAlignment(SWT.CENTER);
	}

	public String getCaption()
	{
		return button.getText();
	}
	public String getBitmap()
	{
		return imgName;
	}

	/**
	 * The old image is disposed only after the new one is on the button. The disabled copy is
	 * dropped and setEnabled is called again so it is rebuilt. If loading fails, the earlier state
	 * stays, and the panel is refreshed either way.
	 */
	public void setBitmap(String name)
	{
		Image prevImage = img;
		try
		{
			img = SWTUIFactory.getImage(name);
			imgName = name;

			button.setImage(img);			
			isImageButton = true;
			button.removePaintListener(this);
			if (disabledImage != null)
			{
				disabledImage.dispose();
				disabledImage = null;
			}
			setEnabled(isEnabled());
			if (prevImage != null)
			{
				prevImage.dispose();
			}
		}catch (Exception e){}

		panel.refresh();
	}


	public void setDefault(int def)
	{
		this.def = def;
	}

	public byte getDefault()
	{
		return (byte)def;
	}

	public void setFiresEvents(boolean val)
	{
		firesEvents = val;
	}

	public boolean firesEvents()
	{
		return firesEvents;
	}
}
