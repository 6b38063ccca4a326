/*
 * Static helpers that show Swing file, directory and color choosers and hand results back through
 * one-element arrays used as out parameters, returning 1 when the user confirms and 0 otherwise.
 * The file dialogs share one filter parser that turns "description|extensions" text into choosable
 * filters, the first of which starts selected. contents is never assigned in this class, so the
 * dialogs open with a null parent.
 */
package com.genexus.uifactory.jfc;

import com.genexus.Application;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;

class JFCCommonDialogs
{
	private static Component contents;

	public static String[] gxselmulfiles( String initDir, String filters, String title, String initSlct, long flags)
	{
		// Only one path can come back, in slot 0; it stays "" when the dialog is cancelled.
		String[] fileNames = new String[1];
		fileNames[0] = "";
	    // Arguments are passed in the order of gxselfile's parameters.
	    gxselfile(fileNames, initDir, filters, initSlct, title, flags);
		return fileNames;
	}
	public static int gxselcolor(int colors[], int initColor)
	{
		new JColorChooser();
		Color chosenColor = JColorChooser.showDialog(contents,
											 Application.getClientMessages().getMessage("GXM_colordialog"),
											 new Color(initColor));
		// On cancel showDialog returns null, so colors[0] keeps initColor and the result is 0.
		colors[0] = (chosenColor == null) ? initColor: chosenColor.getRGB();
		return (chosenColor == null) ? 0: 1;
	}
	public static void gxnewfile( String[] fileName, String initDir, String defaultFileName, String filters, String title)
	{
		JFileChooser dlg = new JFileChooser(initDir);
		dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
		setFileChooserFilters (dlg, filters);
		// Preselects the default name; fileName[0] keeps whatever the caller put there unless Save
		// is approved.
		dlg.setSelectedFile(new File (defaultFileName));
		if (dlg.showSaveDialog(contents) == JFileChooser.APPROVE_OPTION)
			fileName[0] = dlg.getSelectedFile().getAbsolutePath();
	}
	public static int gxselfile(String fileNames[],String initDir,String filters, String initSlct,String title, long flags)
	{
		// initDir is trimmed here, unlike in gxnewfile and gxseldir, so a padded directory string
		// still resolves.
		JFileChooser dlg = new JFileChooser(initDir.trim());
		dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
		setFileChooserFilters (dlg, filters);
		// showDialog takes title as the approve button text of a custom dialog.
		if (dlg.showDialog(contents, title) == JFileChooser.APPROVE_OPTION)
		{
			fileNames[0] = dlg.getSelectedFile().getAbsolutePath();
			return 1;
		}
		return 0;
	}
	public static void gxselpict(String[] fileName, String initDir, String fileName1, String filters, String title)
	{
	}
	public static void gxselprn(String[] prnSettings)
	{
	}
	public static int gxseldir(String[] dirName, String initDir, String title)
	{
		JFileChooser dlg = new JFileChooser(initDir);
		dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		if (dlg.showOpenDialog(contents) == JFileChooser.APPROVE_OPTION){
			dirName[0] = dlg.getSelectedFile().getAbsolutePath();
			return 1;
    	}
    	return 0;
	}
	public static int gxselfont(String name[], double size[], String style[])
	{
		return 0;
	}
	public static double gxcalculate()
	{
		return com.genexus.ui.Calculator.showCalculator(0).getResult().doubleValue();
	}
	// Filters come as "description|extensions|description|extensions..."
	private static void setFileChooserFilters ( JFileChooser dlg, String filters)
	{
		GXFileFilter filter;
		boolean first = true;
		// Tokens are read two at a time: "Text|*.txt|All|*.*" gives the pairs "Text|*.txt" and
		// "All|*.*", while a lone last token such as "Images" forms a pair with no '|'.
		// StringTokenizer merges adjacent delimiters, so empty fields are skipped.
		StringTokenizer tokenizer = new StringTokenizer(filters.trim(), "|", false);
		while (tokenizer.hasMoreTokens())
		{
			String pair = tokenizer.nextToken();
			if (tokenizer.hasMoreTokens())
				pair = pair + "|" + tokenizer.nextToken();
			filter = new GXFileFilter(getExtensions(pair), getDescription(pair));
			dlg.addChoosableFileFilter(filter);
			if (first)
			{
				dlg.setFileFilter(filter);
				first = false;
			}
		}
	}
	/**
	 * Returns the text before the first '|', or "" when there is none.
	 */
	private static String getDescription (String filter)
	{
		if (filter.indexOf('|') < 0)
			return "";
		return filter.substring(0, filter.indexOf('|'));
	}
	private static int getCharCount (String str, char character)
	{
		int count = 0;

		for (int i = str.length() - 1; i >= 0; i--)
			if (str.charAt(i) == character)
				count++;

		return count;
	}
	/**
	 * Strips a leading "*." from each ';'-separated pattern: "*.jpg;*.png" gives {"jpg","png"},
	 * "data?.bin" stays as it is, and a pair with no '|' gets {"*.*"}.
	 */
	private static String[] getExtensions (String filter)
	{
		if (filter.indexOf('|') < 0)
			return new String[]{"*.*"};

		String filters = filter.substring(filter.indexOf('|') + 1);
		// Sized by counting ';' so each token has a slot; two patterns joined by one ';' need 2.
		String[] extensions = new String[getCharCount(filters, ';') + 1];
		int i = 0;
		StringTokenizer tokenizer = new StringTokenizer (filters, ";", false);
		while (tokenizer.hasMoreTokens())
		{
			filter = tokenizer.nextToken();
			if (filter.startsWith("*."))
				extensions[i++] = filter.substring(2);
			else
				extensions[i++] = filter;
		}

		return extensions;
	}
}
