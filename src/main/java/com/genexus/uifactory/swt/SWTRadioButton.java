/*
 * A radio-style SWTGXButton created with SWT.RADIO, whose checked state is read from and written
 * to the button's selection.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioItem;

public class SWTRadioButton extends SWTGXButton implements IRadioItem
{
    public SWTRadioButton(GXPanel owner, String caption, int left, int top, int width, int height, IFont font)
    {
        super(owner, caption, left, top, width, height, font, org.eclipse.swt.SWT.RADIO);
    }

    public void select()
    {
       button.setSelection(true);
    }

	/**
	 * After disposal, it reports the selection field kept by the base class instead of reading the
	 * disposed button.
	 */
	public boolean getChecked()
	{
		if (disposed)
			return selection;
	
		return button.getSelection();
	}

	public void setChecked(boolean value)
	{
		button.setSelection(value);
	}

	public String getText()
	{
		return super.getCaption();
	}
	
	/**
	 * Registers through the base class's lazily built mouse listener.
	 */
	@Override
	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

}
