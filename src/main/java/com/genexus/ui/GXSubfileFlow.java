package com.genexus.ui;

/**
 * What a grid asks of the form that owns it: new rows, the search and colour conditions, and
 * the refreshes of the form around it.
 */
public interface GXSubfileFlow
{
	boolean isLoadAtStartup();
	void autoRefresh(GXSubfile subfile, boolean cachedFlowOutput);
	void resetSubfileConditions();
	GXSubfileElement getNewSubfileElement();
	void refreshScreen();
	boolean getSearch(GXSubfileElement element);
	void setConditionalColor(GUIObject control, GXSubfileElement element);
	/**
	 * True means the row takes no input there; the grid always passes true as securityResult.
	 */
	boolean getNoaccept(int row, GXSubfileElement element, boolean securityResult);
	void refresh();
}
