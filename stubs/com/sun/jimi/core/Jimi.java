// Stand-in for com.sun.jimi.core.Jimi, the Jimi image library (no registry serves it): the two
// members the bitmap reader calls, decoding through javax.imageio (TIFF, PNG, JPEG, GIF, BMP).
package com.sun.jimi.core;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Jimi
{
	public static void setDefaultFlags(int flags)
	{
	}

	/**
	 * Null when the stream cannot be read or holds no image of a known format.
	 */
	public static Image getImage(InputStream input)
	{
		try
		{
			return ImageIO.read(input);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
