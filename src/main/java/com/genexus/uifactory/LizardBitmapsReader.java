/*
 * Decodes streams with one Tiff instance that is reused across calls. It returns the first image,
 * or null if anything is thrown. The sized overload scales only when both dimensions differ from
 * -1.
 */
package com.genexus.uifactory;

import java.awt.Image;
import java.io.InputStream;

import lizard.tiff.Tiff;

public class LizardBitmapsReader implements IBitmapsReader
{

	private Tiff tiff;

	public LizardBitmapsReader()
	{
		tiff = new Tiff();
	}

	public Image getImage(InputStream input)
	{
		try
		{
			tiff.readInputStream(input);
			return tiff.getImage(0);
		}
		catch ( Throwable t)
		{
			return null;
		}
	}

	public Image getImage(InputStream input, int nWidth, int nHeight)
	{
		// For example, a width of 100 with a height of -1 skips scaling and returns the image at
		// its decoded size.
		if ((nWidth != -1) && (nHeight != -1))
		{
			Image image = getImage(input);
			// An unreadable image yields null; there is nothing to scale then
			if (image == null)
			{
				return null;
			}
			return image.getScaledInstance(nWidth, nHeight, 0);
		}
		
		return getImage(input);
	}

}
