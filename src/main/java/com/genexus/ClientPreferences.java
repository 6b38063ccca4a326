package com.genexus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.genexus.util.IniFile;

/**
 * The settings of a client program, read from the [Client] section of its client.cfg. A file
 * that is not found on disk is read from the class path, where the default one ships.
 */
public class ClientPreferences
{
	private static final String SECTION = "Client";
	private IniFile ini;

	public ClientPreferences(String fileName)
	{
		try
		{
			String found = ConfigFileFinder.getConfigFile(null, fileName, null);
			// getConfigFile gives the name back unchanged when it finds no file, so existence is
			// checked here.
			if (!new File(found).isFile())
				found = fromClassPath(fileName);
			// With no file found anywhere, ini stays null and every getter returns its default.
			if (found != null)
				ini = new IniFile(found);
		}
		catch (java.io.IOException e)
		{
			// A read failure also leaves ini null, so the defaults apply.
			System.err.println("Can't read " + fileName + ": " + e.getMessage());
		}
	}

	private static String fromClassPath(String fileName) throws java.io.IOException
	{
		// Only the bare file name is looked up on the class path; any folder in fileName is
		// dropped.
		InputStream in = ResourceReader.getResourceAsStream(new File(fileName).getName());
		if (in == null)
			return null;
		// IniFile is built from a path, so the resource is copied to a temporary file that is
		// deleted when the JVM exits.
		File copy = File.createTempFile("client", ".cfg");
		copy.deleteOnExit();
		FileOutputStream out = new FileOutputStream(copy);
		out.write(PrivateUtilities.readToByteArray(in));
		out.close();
		in.close();
		return copy.getPath();
	}

	public String getProperty(String key, String defaultValue)
	{
		return ini == null ? defaultValue : ini.getProperty(SECTION, key, defaultValue);
	}

	private int getInt(String key, int defaultValue)
	{
		try
		{
			// A missing key reads as "", which fails to parse, as does any non-numeric text; both
			// give defaultValue.
			return Integer.parseInt(getProperty(key, "").trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	private boolean getBoolean(String key)
	{
		String value = getProperty(key, "0").trim();
		// Only "1", "true" or "yes" are true, the words in any case. A missing key reads as "0",
		// which is false.
		return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
	}

	/**
	 * 0 picks the best toolkit present, 1 AWT, 2 Swing, 3 WFC, 4 SWT.
	 */
	public int getPREFERRED_UI()
	{
		return getInt("PREFERRED_UI", 0);
	}

	public String getLANGUAGE()
	{
		return getProperty("LANGUAGE", "eng");
	}

	/**
	 * 3 moves the focus on when a field is full.
	 */
	public int getFIELD_EXIT()
	{
		return getInt("FIELD_EXIT", 0);
	}

	public String getHELP_MODE()
	{
		return getProperty("HELP_MODE", "");
	}

	public String getHELP_BASEURL()
	{
		return getProperty("HELP_BASEURL", "");
	}

	public boolean getUSE_CALCULATOR()
	{
		return getBoolean("USE_CALCULATOR");
	}

	public boolean getUSE_CALENDAR()
	{
		return getBoolean("USE_CALENDAR");
	}

	public boolean getBLANK_EMPTY_DATE()
	{
		return getBoolean("BLANK_EMPTY_DATE");
	}

	public boolean getFC_READONLY()
	{
		return getBoolean("FC_READONLY");
	}

	/**
	 * What .bmp images become: 0 kept, 1 always the .gif of the same name, 2 the .gif when it
	 * exists.
	 */
	public int getIMAGE_SUBST()
	{
		return getInt("IMAGE_SUBST", 0);
	}

	public String getCORBA_SERVER_NAME()
	{
		return getProperty("CORBA_SERVER_NAME", "");
	}

	public LocalUtil getLocalUtil()
	{
		String decimalPoint = getProperty("DECIMAL_POINT", ".");
		// Only the first character of DECIMAL_POINT is used, and an empty one falls back to '.'.
		// With the default YEAR_LIMIT of 40, "39" reads as 2039 and "40" as 1940.
		return new LocalUtil(decimalPoint.length() == 0 ? '.' : decimalPoint.charAt(0), getProperty("DATE_FORMAT", "MDY"), getProperty("TIME_FORMAT", "24"), getInt("YEAR_LIMIT", 40), getLANGUAGE());
	}
}
