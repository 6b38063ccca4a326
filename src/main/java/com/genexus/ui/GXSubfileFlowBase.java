package com.genexus.ui;

/**
 * Base of a grid's flow: by default the grid has no search condition.
 */
public abstract class GXSubfileFlowBase
{
	/**
	 * Whether the grid searches a row to start on.
	 */
	public boolean getSearch()
	{
		return false;
	}

	/**
	 * By default there is nothing to reset.
	 */
	public void resetSearchConditions(boolean isRefresh)
	{
	}
}
