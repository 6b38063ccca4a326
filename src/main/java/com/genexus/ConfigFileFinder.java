package com.genexus;

import java.io.File;

/**
 * Finds a configuration file by name: as given, then in the folder of the configuration file
 * set with setConfigFilePrepend, then in the user's home folder.
 */
public class ConfigFileFinder
{
	private static String prepend = null;

	public static void setConfigFilePrepend(String configFile)
	{
		prepend = configFile;
	}

	public static String getConfigFile(Object context, String fileName, Object defaultValue)
	{
		if (new File(fileName).isFile())
			return fileName;
		if (prepend != null)
		{
			// Made absolute first, so a bare file name still has a parent folder.
			File candidate = new File(new File(prepend).getAbsoluteFile().getParentFile(), fileName);
			if (candidate.isFile())
				return candidate.getPath();
		}
		File home = new File(System.getProperty("user.home"), fileName);
		if (home.isFile())
			return home.getPath();
		// When the file is found nowhere, the name comes back unchanged and callers must check
		// that the file exists.
		return fileName;
	}
}
