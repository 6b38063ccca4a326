/*
 * Supplies the default menu bar as a GXMenuBarDefault built for the given workpanel.
 */
package com.genexus.ui;

public class ApplicationUI {
    public static GXMenuBar getDefaultMenuBar(GXWorkpanel workPanel) {
		return new GXMenuBarDefault(workPanel);
	}
}
