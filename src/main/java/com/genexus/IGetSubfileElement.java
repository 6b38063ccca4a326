package com.genexus;

import com.genexus.ui.GXSubfileElement;

/**
 * Returns the GXSubfileElement for a given integer control ID.
 */
public interface IGetSubfileElement
{
	GXSubfileElement getSubfileElement(int controlID);
}
