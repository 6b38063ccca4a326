package com.genexus;

import java.io.InputStream;

/**
 * Reads the files that ship on the class path (images, messages, default settings).
 */
public class ResourceReader
{
	public static InputStream getResourceAsStream(String name)
	{
		// Class loader resource names take no leading slash, so "/a.gif" and "a.gif" find the same
		// file.
		String path = name.startsWith("/") ? name.substring(1) : name;
		InputStream in = ResourceReader.class.getClassLoader().getResourceAsStream(path);
		// Falls back to the thread's context class loader only when this class's own loader finds
		// nothing.
		if (in == null && Thread.currentThread().getContextClassLoader() != null)
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
		return in;
	}
}
