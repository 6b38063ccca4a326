package com.genexus.uifactory.jfc;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files whose extension is one of the given ones, compared ignoring case.
 * "*" or "*.*" among the extensions accepts every file; null entries are skipped.
 */
public class GXFileFilter extends FileFilter
{
	private String[] extensions;
	private String description;

	public GXFileFilter(String[] extensions, String description)
	{
		this.extensions = extensions;
		this.description = description;
	}

	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Only the text after the last dot counts: "a.tar.gz" gives "gz". A name with no dot has
		// extension "" and passes only on a wildcard or an empty entry.
		String ext = (dot < 0) ? "" : name.substring(dot + 1);
		for (int i = 0; i < extensions.length; i++)
		{
			String e = extensions[i];
			if (e == null)
				continue;
			e = e.trim();
			if (e.equals("*") || e.equals("*.*") || e.equalsIgnoreCase(ext))
				return true;
		}
		return false;
	}

	public String getDescription()
	{
		return description;
	}
}
