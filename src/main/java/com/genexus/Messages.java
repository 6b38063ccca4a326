package com.genexus;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The client's texts in one language, read from the class path resource messages.LANG.txt
 * (key=text lines). A language without its own file uses the English texts; a missing key
 * reads as the key itself.
 */
public class Messages
{
	/**
	 * One instance per language code for the whole process, guarded by the synchronized
	 * getMessages.
	 */
	private static Hashtable loaded = new Hashtable();
	private Properties texts = new Properties();

	private Messages(String language)
	{
		// If the English file is also missing, texts stays empty and every key reads as itself.
		if (!load(language))
			load("eng");
	}

	private boolean load(String language)
	{
		InputStream in = ResourceReader.getResourceAsStream("messages." + language + ".txt");
		if (in == null)
			return false;
		try
		{
			// Read as UTF-8, so texts in any script load as written.
			texts.load(new java.io.InputStreamReader(in, "UTF-8"));
			in.close();
			return true;
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}

	public static synchronized Messages getMessages(String language)
	{
		Messages m = (Messages) loaded.get(language);
		if (m == null)
		{
			m = new Messages(language);
			// Cached under the requested code even when English was loaded, so the fallback
			// happens only once.
			loaded.put(language, m);
		}
		return m;
	}

	public String getMessage(String key)
	{
		return texts.getProperty(key, key);
	}
}
