/*
 * Provides static pickers on AWT FileDialog, each modal and owned by a new unshown Frame. Results
 * go into the first slot of a caller's String array and are written only when a choice is made, so
 * a cancel leaves the slot as it was. The picture, printer and font pickers leave their arrays
 * untouched, and the color picker only prints a message.
 */
package com.genexus.uifactory.awt;

import java.awt.FileDialog;
import java.awt.Frame;

class AWTCommonDialogs
{
	/**
	 * Multi-select falls back to single selection: the result always has one element, "" when the
	 * dialog is cancelled.
	 */
	public static String[] gxselmulfiles(String path, String extension, String filter, String captions, long flags)
	{
		String[] selected = new String[1];
		selected[0] = "";
		gxselfile(selected, path, extension, filter, captions, flags);
		return selected;
	}
	public static void gxselcolor(int[] selected, int defaultColor)
	{
		System.err.println("Selcolor not implemented for AWT.");
	}
	public static void gxnewfile(String[] selected, String path, String defaultFileName, String filter, String captions)
	{
		// path must not be null because of trim.
		FileDialog fileChooser = new FileDialog(new Frame(), captions, FileDialog.SAVE);
		fileChooser.setDirectory(path.trim());
		fileChooser.setFile(defaultFileName);
		fileChooser.show();
		if (fileChooser.getDirectory() != null && fileChooser.getFile() != null)
		{
			// getDirectory normally ends with a separator, so appending the file name gives a full
			// path.
			selected[0] = fileChooser.getDirectory()+fileChooser.getFile();
		}	
	}
	public static void gxselfile(String[] selected, String path, String extension, String filter, String captions, long flags)
	{
		// The filter string becomes the dialog title; extension, captions and flags are not used.
		FileDialog fileChooser = new FileDialog(new Frame(), filter, FileDialog.LOAD);
		fileChooser.setDirectory(path.trim());
		fileChooser.show();
		if (fileChooser.getDirectory() != null && fileChooser.getFile() != null)
		{
			selected[0] = fileChooser.getDirectory()+fileChooser.getFile();
		}	
	}
	public static void gxselpict(String[] selected, String path, String extension, String filter, String captions)
	{
	}
	public static void gxselprn(String[] selected)
	{
	}
	public static void gxseldir(String[] selected, String path, String title)
	{
		FileDialog fileChooser = new FileDialog(new Frame(), title);
		fileChooser.setDirectory(path.trim());
		fileChooser.show();
		String dir = fileChooser.getDirectory();
		// Drops the last character, taken to be the trailing separator: "C:\data\" becomes
		// "C:\data". A null or empty directory leaves the slot unchanged.
		if (dir != null && dir.length() > 0)
			selected[0] = dir.substring(0, dir.length() - 1);
	}
	
	public static void gxselfont(String[] font, double[] size, String[] style)
	{
	}
	public static double gxcalculate()
	{
		// Shows the calculator and converts its result to a double.
		return com.genexus.ui.Calculator.showCalculator(0).getResult().doubleValue();
	}
}
