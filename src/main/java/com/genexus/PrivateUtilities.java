/*
 * Static helpers for streams, strings, mnemonic marks, reflection and file names. Each method
 * works alone, and none of them keep state between calls.
 */
package com.genexus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class PrivateUtilities
{
	public static String getStackTraceAsString(Throwable e)
	{
		StringWriter writer = new StringWriter();
		// The writer flushes on each println, so all of the stack trace reaches the StringWriter
		// before it is read.
		e.printStackTrace(new PrintWriter(writer, true));
		return writer.toString();
	}

	public static byte[] readToByteArray(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		// Reads until the end of the stream, 8192 bytes at most per read. Closing the stream is
		// left to the caller.
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	public static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException
	{
		while (length > 0)
		{
			// A read may return fewer bytes than asked for, so the loop repeats. If the stream
			// ends early, EOFException is thrown and the buffer is left partly filled.
			int read = in.read(buffer, offset, length);
			if (read < 0)
				throw new java.io.EOFException();
			offset += read;
			length -= read;
		}
	}

	public static long getDateAsTime(Date date)
	{
		return date.getTime();
	}

	public static String replaceString(String text, String from, String to)
	{
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		// The search resumes after each match, so matches never overlap. For example, "a-b-c" with
		// "-" replaced by "+" gives "a+b+c".
		while ((index = text.indexOf(from, start)) != -1)
		{
			result.append(text.substring(start, index)).append(to);
			start = index + from.length();
		}
		return result.append(text.substring(start)).toString();
	}

	/**
	 * The character after the first single '&', or a blank when there is none.
	 */
	public static char getMnemonic(String text)
	{
		// The loop stops one character before the end, so a trailing '&' has nothing after it and
		// gives a blank.
		for (int i = 0; i < text.length() - 1; i++)
		{
			if (text.charAt(i) == '&')
			{
				if (text.charAt(i + 1) != '&')
					return text.charAt(i + 1);
				// "&&" is skipped as a pair, so "&&a&b" gives 'b'.
				i++;
			}
		}
		return ' ';
	}

	/**
	 * Sets a field of an object, however private; an object without that field is left alone.
	 */
	public static void setFieldValue(Object obj, String fieldName, Object value)
	{
		// getDeclaredField sees only the fields declared in one class, so the loop walks up
		// through the superclasses. Any exception, including a field that does not exist or a
		// value of the wrong type, moves the search on to the next superclass.
		for (Class c = obj.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				java.lang.reflect.Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(obj, value);
				return;
			}
			catch (Exception e)
			{
			}
		}
	}

	public static void printTrace()
	{
		Thread.dumpStack();
	}

	public static boolean isClassPresent(String className)
	{
		try
		{
			// Class.forName also initializes the class, which runs its static initializers. Any
			// Throwable, linkage errors included, counts as the class being absent.
			Class.forName(className);
			return true;
		}
		catch (Throwable e)
		{
			return false;
		}
	}

	/**
	 * The text without its mnemonic marks: "&File" gives "File" and "&&" gives "&".
	 */
	public static String removeMnemonicKey(String text)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// A '&' with a character after it yields that character, so "&&" keeps one '&'. A lone
			// '&' at the end is dropped.
			if (c == '&' && i + 1 < text.length())
				c = text.charAt(++i);
			else if (c == '&')
				continue;
			result.append(c);
		}
		return result.toString();
	}

	/**
	 * The text without any blank.
	 */
	public static String trimSpaces(String text)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
			if (text.charAt(i) != ' ')
				result.append(text.charAt(i));
		return result.toString();
	}

	public static boolean hasExtension(String fileName, String extension)
	{
		// The match ignores case, so "A.TXT" has the extension "txt".
		return fileName.toLowerCase().endsWith("." + extension.toLowerCase());
	}

	/**
	 * The file name with its extension replaced (or added).
	 */
	public static String setExtension(String fileName, String extension)
	{
		int dot = fileName.lastIndexOf('.');
		// A dot at or before the last path separator is not an extension. So "dir.d/file" with
		// "cfg" gives "dir.d/file.cfg".
		if (dot <= Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')))
			dot = fileName.length();
		return fileName.substring(0, dot) + "." + extension;
	}
}
