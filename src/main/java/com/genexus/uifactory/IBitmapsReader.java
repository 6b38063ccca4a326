/*
 * Decodes an Image from a stream, optionally at a given size; BitmapsReader's fallback returns
 * null.
 */
package com.genexus.uifactory;

import java.awt.Image;
import java.io.InputStream;

public interface IBitmapsReader
{
	Image getImage(InputStream is); 
	Image getImage(InputStream is, int width, int height); 
}
