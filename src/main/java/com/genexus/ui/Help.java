/*
 * Shows help for a URI: in WINHTML mode it calls the native help viewer with apphlp.chm; otherwise
 * it opens the configured help base URL with the URI appended.
 */
package com.genexus.ui;

import com.genexus.ModelContext;
import com.genexus.platform.NativeFunctions;

class Help
{
	public static void showHelp(ModelContext context, Object parent, String helpUri)
	{
		if (context.getClientPreferences().getHELP_MODE().equals("WINHTML"))
		{
			NativeFunctions.getInstance().showHelp(context, parent, "apphlp.chm", helpUri);		// Local HelpFile
		}
		else
		{
			NativeFunctions.getInstance().openDocument(context.getClientPreferences().getHELP_BASEURL() + helpUri,
							2);
		}
	}
}
