/*
 * Exposes the GXPanel that an object belongs to.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXPanel;

public interface IGetPanel
{
	GXPanel getPanel();
}
