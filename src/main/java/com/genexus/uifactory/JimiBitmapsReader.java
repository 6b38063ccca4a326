/*
 * Reads images through the Jimi library and sets its default flags once at construction; the sized
 * overload scales the decoded image unless either dimension is -1.
 */
package com.genexus.uifactory;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.io.InputStream;

public class JimiBitmapsReader implements IBitmapsReader
{

	public JimiBitmapsReader()
	{
		Jimi.setDefaultFlags(8);
	}

	public Image getImage(InputStream input)
	{
		return Jimi.getImage(input);

	}

	public Image getImage(InputStream input, int nWidth, int nHeight)
	{
		if ((nWidth != -1) && (nHeight != -1))
		{
			return getImage(input).getScaledInstance(nWidth, nHeight, 0);
		}
		
		return getImage(input);
	}

}
