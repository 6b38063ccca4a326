/*
 * Supplies one image decoder shared across the program, chosen on the first getInstance call and
 * cached in a static field. It tries to load two implementation classes by name, in order. If both
 * fail, it settles on an inline reader whose two methods return null, so getInstance never returns
 * null, though the images it returns can be.
 */
package com.genexus.uifactory;

import java.awt.Image;
import java.io.InputStream;

public class BitmapsReader
{
	/**
	 * Stays null until the first getInstance call, then is reused by every later call.
	 */
	private static IBitmapsReader reader = null;
	public BitmapsReader(){}
	
	public static IBitmapsReader getInstance()
	{
		if (reader == null)
		{
			try
			{
				// Catching Throwable means a missing class, a failing constructor or a failed cast
				// all move on to the next candidate.
				reader = (IBitmapsReader) java.lang.Class.forName("com.genexus.uifactory.JimiBitmapsReader").newInstance();
			}
			catch (Throwable e)
			{
				try
				{
					reader = (IBitmapsReader) java.lang.Class.forName("com.genexus.uifactory.LizardBitmapsReader").newInstance();
				}
				catch (Throwable e2)
				{
					// No reader available: fall back to one that never decodes anything
					reader = new IBitmapsReader()
					{
						@Override
						public java.awt.Image getImage(InputStream is)
						{
							return null;
						}

						@Override
						public java.awt.Image getImage(InputStream is, int width, int height)
						{
							return null;
						}
					};
				}
			}
		}
		return reader;
						
	}
	
}
