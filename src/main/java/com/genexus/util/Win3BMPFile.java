package com.genexus.util;

import java.awt.Image;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Reads Windows bitmaps. Icons are not read: they give null, as any unreadable file does.
 */
public class Win3BMPFile
{
	public static Image getImage(String fileName, boolean isIcon)
	{
		try
		{
			// ImageIO gives null when no reader knows the format.
			return isIcon ? null : ImageIO.read(new File(fileName));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static Image getImage(InputStream in, boolean isIcon)
	{
		try
		{
			// ImageIO.read does not close the stream; the caller does.
			return isIcon ? null : ImageIO.read(in);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
