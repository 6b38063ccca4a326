/*
 * Shows the standard SWT file-save, file-open, directory, font and colour dialogs for GeneXus
 * built-in functions. Each returns the choice through return values or one-element output arrays.
 * Every dialog is parented on the frame of the last calling work panel, or on a new hidden shell
 * when that frame can't be found. Filter strings are split on '|', and cancelling leaves the
 * outputs at empty or zero defaults.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXWorkpanel;

import java.io.File;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Shell;

public class SWTCommonDialogs 
{

	/**
	 * Any failure along the chain, such as no last caller or a peer that is not a Shell, yields
	 * null.
	 */
	protected static Shell getLastShell()
	{
		try{
			return (Shell)(GXWorkpanel.lastCaller().getFrame().getUIPeer());
		}catch (Exception e)
		{
			return null;		
		}

	}
	public static String[] gxnewfile(	String defaultDir, String defaultFile, 
										String filter, String dialogTitle) 
	{	 
		// Cancel result: a single empty name.
		String [] filenames = new String[1];
		filenames[0]= "";
		boolean disposeShell = false;
		
		Shell shell = getLastShell();
		
		if (shell == null)
		{
			shell = new Shell(SWTUIFactory.getDisplay());
			shell.setVisible(false);
		}
	
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
	
		dialog.setFilterPath(defaultDir.trim());
		
		StringTokenizer tokens = new StringTokenizer(filter,"|", false);
		String [] filterNames = null;	
		// Filter parsing: no tokens gives "*.*", one token is used as is, and more tokens are
		// joined in pairs. For example, "Text|*.txt|All|*.*" gives {"Text ; *.txt", "All ; *.*"}.
		switch(tokens.countTokens()) {
		  case 0:
			  filterNames = new String [] {"*.*"};
			  break;
		  case 1:
			  filterNames = new String[1];
			  filterNames[0] = tokens.nextToken().trim();
			  break;
		  default:
			  // With an odd token count, the final unpaired token makes nextToken throw, which
			  // ends the loop; three tokens, for example, yield one entry.
			  try {
			  	filterNames = new String[tokens.countTokens()/2];
			  	int i=0;
			  	while(tokens.hasMoreTokens()) {
			  		filterNames[i] = tokens.nextToken().trim() + " ; " + tokens.nextToken().trim(); 
			  		i++;
			  	}
			  	
			  }catch(NoSuchElementException e)
			  {
			  }
			  
		  	
		}
		
		dialog.setFilterExtensions(filterNames);
		dialog.setText(dialogTitle);
		dialog.setFileName(defaultFile.trim());
		String filePath = dialog.open();
		if (filePath != null) 
		{	
			// getFileNames returns bare names, so each is prefixed with the chosen file's
			// directory plus a trailing separator; for example, C:\docs\a.txt gives C:\docs\ +
			// a.txt.
			String absolute = new File(filePath).getAbsoluteFile().getParent();
			// A path with no parent leaves the names unprefixed.
			if (absolute == null)
			{
				absolute = "";	
			}
			else 
				if (!absolute.endsWith(File.separator))
					absolute = absolute + File.separator;
					 
			filenames = dialog.getFileNames();
			for (int i = 0; i<filenames.length ; i++)
				filenames[i]= absolute + filenames[i];
		}
		if (disposeShell)
		{
			shell.dispose();
		}
		return filenames;
	}
	public static String[] gxselmulfiles(	String defaultDir, String filter, 
									String dialogTitle, String title, long flags,
									boolean multiple)
	{
		String [] filenames = new String[1];
		filenames[0]= "";
		boolean disposeShell = false;
		
		Shell shell = getLastShell();
		
		if (shell == null)
		{
			shell = new Shell(SWTUIFactory.getDisplay());
			shell.setVisible(false);
		}
		
		// SWT.MULTI lets the user pick several files, each returned as its own array entry.
		int selOptions = 	SWT.OPEN | 
							( multiple ? SWT.MULTI : 0);
		
		FileDialog dialog = new FileDialog(shell, selOptions);
		dialog.setFilterPath(defaultDir.trim());
		StringTokenizer tokens = new StringTokenizer(filter,"|", false);
		String [] filterNames = null;	
		// Same filter parsing as gxnewfile.
		switch(tokens.countTokens()) {
		  case 0:
			  filterNames = new String [] {"*.*"};
			  break;
		  case 1:
			  filterNames = new String[1];
			  filterNames[0] = tokens.nextToken().trim();
			  break;
		  default:
			  try {
			  	filterNames = new String[tokens.countTokens()/2];
			  	int i=0;
			  	while(tokens.hasMoreTokens()) {
			  		filterNames[i] = tokens.nextToken().trim() + " ; " + tokens.nextToken().trim(); 
			  		i++;
			  	}
			  	
			  }catch(NoSuchElementException e)
			  {
			  }
		  	
		}
		 	
		String filePath;
		dialog.setFilterExtensions(filterNames);
		dialog.setText(dialogTitle);
		// No initial file name is set here, unlike in gxnewfile.
		filePath = dialog.open();
		if (filePath != null) 
		{	
			String absolute = new File(filePath).getAbsoluteFile().getParent();
			if (absolute == null)
			{
				absolute = "";	
			}
			else 
				if (!absolute.endsWith(File.separator))
					absolute = absolute + File.separator;
			filenames = dialog.getFileNames();			
			for (int i = 0; i<filenames.length ; i++)
				filenames[i]= absolute + filenames[i];
			
		}
		if (disposeShell)
		{
			shell.dispose();
		}
		return filenames;
	
	
	}
	public static int gxseldir(	String[] dirName, String rootDir, 
								String dialogTitle)
	{
		// The result goes in dirName[0]; the return is 1 for a chosen folder and 0 on cancel.
		dirName[0]= "";
		
		boolean disposeShell = false;
		
		Shell shell = getLastShell();
		
		if (shell == null)
		{
			shell = new Shell(SWTUIFactory.getDisplay());
			shell.setVisible(false);
		}
		
		DirectoryDialog dlg = new DirectoryDialog(	shell, 
													SWT.NONE
												);
		// rootDir is passed untrimmed, unlike the trimmed defaultDir of the file dialogs.
		dlg.setFilterPath(rootDir);
		dlg.setMessage(dialogTitle);

		String dir = dlg.open();
		int ret = 1;
		if (dir != null)		 	
		{
			dirName[0]= dir;
		}
		else
		{
			ret = 0;
		}
		if (disposeShell)
			shell.dispose();	
		return ret;		
	}
	public static int gxselfont(	String[] fontName, double[] size, String[] style)
	{
		fontName[0]= "";
		style[0]="";
		size[0] = 0;
		
		boolean disposeShell = false;
		
		Shell shell = getLastShell();
		
		if (shell == null)
		{
			shell = new Shell(SWTUIFactory.getDisplay());
			shell.setVisible(false);
		}
		
		FontDialog fontDlg = new FontDialog(shell, SWT.NONE);
		// A null FontData means the dialog was cancelled.
		FontData data = fontDlg.open();
		
		int ret = 1;
		if (data != null)
		{

			fontName[0]= data.getName();
			size[0]=data.getHeight();
			// style becomes "B", "I", "BI" or empty, and size holds the font height in points.
			if ((data.getStyle() & SWT.BOLD) != 0)
				style[0] = style[0]+"B";					
			if ((data.getStyle() & SWT.ITALIC) != 0)
				style[0]= style[0]+"I";
		}
		else
		{
			ret = 0;
		}
		if(disposeShell)
			shell.dispose();
		
		return ret;
	}
	public static int gxselcolor(	int[] color, int initialColor)
	{
		color[0]=0;
		boolean disposeShell = false;
		
		Shell shell = getLastShell();
		
		if (shell == null)
		{
			shell = new Shell(SWTUIFactory.getDisplay());
			shell.setVisible(false);
		}
					
		ColorDialog colorDialog = new ColorDialog(shell, SWT.NONE);
		// On cancel color[0] stays 0 and 0 is returned.
		colorDialog.setRGB(SWTUtil.getRGB(initialColor));
		// The chosen RGB is packed back into an int of the same form as initialColor.
		RGB newColor = colorDialog.open();
		int ret = 1;
		if (newColor != null)
			color[0] = SWTUtil.getRGB(newColor);
		else
			ret = 0;
		if (disposeShell)
			shell.dispose();
		return ret;
	}

	
}
