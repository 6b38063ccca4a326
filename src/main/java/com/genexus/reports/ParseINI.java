/*
 * Loads a Key=Value file into memory when constructed, lets callers read and change values by
 * section, and writes everything back with save. Three structures are kept in step: section names
 * in first-seen order, each section's keys in first-seen order, and each section's table of
 * values. Only getSection with create set adds a section and only setProperty adds a key, so every
 * listed key has a value when save walks the lists. Reading and writing both use ISO-8859-1.
 */
package com.genexus.reports;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads and writes a settings file of Key=Value lines. The lines before the first [Section] header
 * are the general properties. Keys keep their order and spelling; comment lines (';' or '#') are
 * not kept by save.
 */
public class ParseINI
{
	/**
	 * A header written "[ ]" trims to this same name, so its keys join the general properties.
	 */
	private static final String GENERAL = "";

	private String fileName;
	private Vector sectionNames = new Vector();
	private Hashtable sectionKeys = new Hashtable();
	private Hashtable sections = new Hashtable();

	public ParseINI(String fileName) throws IOException
	{
		this.fileName = fileName;
		// Made before reading, and sectionNames only grows by appending, so the general section is
		// always first and save writes its keys above every header.
		getSection(GENERAL, true);
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "ISO-8859-1"));
		try
		{
			String section = GENERAL;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith(";") || line.startsWith("#"))
				{
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]"))
				{
					// A repeated header reuses the section already made, so its keys merge with
					// the earlier ones.
					section = line.substring(1, line.length() - 1).trim();
					getSection(section, true);
				}
				else if (line.indexOf('=') > 0)
				{
					// Split at the first '=': "a=b=c" gives key a and value b=c. A line that
					// starts with '=' or holds no '=' is dropped.
					int equals = line.indexOf('=');
					setProperty(section, line.substring(0, equals).trim(), line.substring(equals + 1).trim());
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	private Hashtable getSection(String section, boolean create)
	{
		Hashtable values = (Hashtable) sections.get(section);
		if (values == null && create)
		{
			values = new Hashtable();
			sections.put(section, values);
			sectionKeys.put(section, new Vector());
			sectionNames.addElement(section);
		}
		return values;
	}

	/**
	 * The keys and values of a section, or null when the file has no such section.
	 */
	public Hashtable getSection(String section)
	{
		return getSection(section, false);
	}

	public String getProperty(String section, String key, String defaultValue)
	{
		Hashtable values = getSection(section);
		String value = values == null ? null : (String) values.get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * "true" and "false" in any case; a missing key or any other value gives defaultValue.
	 */
	public boolean getBooleanProperty(String section, String key, boolean defaultValue)
	{
		String value = getProperty(section, key, "");
		if (value.equalsIgnoreCase("true"))
		{
			return true;
		}
		if (value.equalsIgnoreCase("false"))
		{
			return false;
		}
		return defaultValue;
	}

	public String getGeneralProperty(String key, String defaultValue)
	{
		return getProperty(GENERAL, key, defaultValue);
	}

	public void setProperty(String section, String key, String value)
	{
		Hashtable values = getSection(section, true);
		// A repeated key keeps its first position in save order; only its value is replaced.
		if (!values.containsKey(key))
		{
			((Vector) sectionKeys.get(section)).addElement(key);
		}
		values.put(key, value);
	}

	public void setGeneralProperty(String key, String value)
	{
		setProperty(GENERAL, key, value);
	}

	public void save() throws IOException
	{
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), "ISO-8859-1"));
		try
		{
			for (Enumeration en = sectionNames.elements(); en.hasMoreElements();)
			{
				String section = (String) en.nextElement();
				if (!section.equals(GENERAL))
				{
					writer.println("[" + section + "]");
				}
				Hashtable values = (Hashtable) sections.get(section);
				for (Enumeration keys = ((Vector) sectionKeys.get(section)).elements(); keys.hasMoreElements();)
				{
					String key = (String) keys.nextElement();
					writer.println(key + "=" + values.get(key));
				}
			}
		}
		finally
		{
			writer.close();
		}
		// PrintWriter does not throw on write errors, so its error flag is checked after close to
		// report them.
		if (writer.checkError())
		{
			throw new IOException("Cannot write " + fileName);
		}
	}

	/**
	 * Splits s at any character of sep, trimming each part and dropping empty ones.
	 */
	public static Vector parseLine(String s, String sep)
	{
		Vector parts = new Vector();
		// Each character of sep is a delimiter; "a; ;b" with ";" gives tokens a, a blank and b,
		// and the blank one is dropped.
		for (StringTokenizer tokens = new StringTokenizer(s, sep); tokens.hasMoreTokens();)
		{
			String part = tokens.nextToken().trim();
			if (part.length() > 0)
			{
				parts.addElement(part);
			}
		}
		return parts;
	}
}
