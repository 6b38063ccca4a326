/*
 * Parses the whole file once, in the constructor, reading it as UTF-8. The result is a table of
 * sections, each mapping upper-cased keys to trimmed values. getProperty looks values up
 * afterwards; the three-argument form substitutes the default only when the section or key is
 * absent.
 */
package com.genexus.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Reads a settings file of [Section] headers and Key=Value lines; lines starting with ';' or
 * '#' are comments. Section and key names are matched without regard to case.
 */
public class IniFile
{
	private Hashtable sections = new Hashtable();

	public IniFile(String fileName) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
		try
		{
			Hashtable section = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith(";") || line.startsWith("#"))
					continue;
				// A header with a name seen before reopens that section, so repeated sections
				// merge, and a later key overwrites an earlier one.
				if (line.startsWith("[") && line.endsWith("]"))
				{
					String name = line.substring(1, line.length() - 1).trim();
					section = (Hashtable) sections.get(name.toUpperCase());
					if (section == null)
					{
						section = new Hashtable();
						sections.put(name.toUpperCase(), section);
					}
				}
				else if (section != null && line.indexOf('=') > 0)
				{
					int equals = line.indexOf('=');
					section.put(line.substring(0, equals).trim().toUpperCase(), line.substring(equals + 1).trim());
				}
			}
		}
		finally
		{
			// Closing in finally releases the file even when reading throws partway.
			reader.close();
		}
	}

	public String getProperty(String section, String key)
	{
		Hashtable values = (Hashtable) sections.get(section.toUpperCase());
		return values == null ? null : (String) values.get(key.toUpperCase());
	}

	public String getProperty(String section, String key, String defaultValue)
	{
		String value = getProperty(section, key);
		return value == null ? defaultValue : value;
	}
}
