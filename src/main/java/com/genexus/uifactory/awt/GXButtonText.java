/*
 * AWT button used as GXButton's text variant: it strips the mnemonic marker from every caption it
 * shows and adds itself to the panel at the given bounds when constructed.
 */
package com.genexus.uifactory.awt;

import com.genexus.PrivateUtilities;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;

public class GXButtonText extends AWTButton
{
	private String text;
	private GXPanel panel;


	public GXButtonText(GXPanel panel,String caption, int x,int y,int w,int h, IFont font)
	{
		super(PrivateUtilities.removeMnemonicKey(caption));
		this.panel=panel;
		panel.add(this,x,y,w,h);
		setIFont(font);
	}

	public void setCaption(String caption)
	{
		setLabel(PrivateUtilities.removeMnemonicKey(caption));		
	}

	public String getCaption()
	{
		return getLabel();
	}
}
