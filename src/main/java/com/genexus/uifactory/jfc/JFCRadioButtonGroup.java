/*
 * Groups radio buttons through a Swing ButtonGroup so that at most one is selected; every
 * IRadioButton passed in must have a JRadioButton as its UI peer.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class JFCRadioButtonGroup implements IRadioButtonGroup
{
	ButtonGroup bg;
	public JFCRadioButtonGroup()
	{
		bg = new ButtonGroup();
	}
	public void add(IRadioButton rb)
	{
		bg.add((JRadioButton)rb.getUIPeer());
	}
	public void setSelected(IRadioButton rb)
	{
		((JRadioButton)rb.getUIPeer()).getModel().setSelected(true);
		bg.setSelected(((JRadioButton)rb.getUIPeer()).getModel(),true);		
	}	
	public boolean isSelected(IRadioButton rb)
	{
		// Compares model identity, so this is true only for the button whose model the group holds
		// as its selection.
		return (((JRadioButton)rb.getUIPeer()).getModel() == bg.getSelection());
	}
	public void remove(IRadioButton rb)
	{
		((JRadioButton)rb.getUIPeer()).setVisible(false);
		// The button is hidden first and then released from the group, but it stays in its
		// container.
		bg.remove((JRadioButton)rb.getUIPeer());
		
	}

}
