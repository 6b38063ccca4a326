/*
 * Joins the AWT Checkbox peers of radio buttons into one CheckboxGroup, so AWT keeps at most one
 * selected. add and remove attach or detach the peer's group, and each radio's peer must be a
 * java.awt.Checkbox.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;

public class AWTRadioButtonGroup implements IRadioButtonGroup
{
    
    CheckboxGroup bg;
    public AWTRadioButtonGroup()
    {
	bg=new CheckboxGroup();
    }
    
    public void add(IRadioButton radio)
    {
	((Checkbox)(radio.getUIPeer())).setCheckboxGroup(bg);
    }
    
    public void setSelected(IRadioButton radio)
    {
	bg.setSelectedCheckbox((Checkbox)(radio.getUIPeer()));
    }

    public boolean isSelected(IRadioButton radio)
    {
	return (bg.getSelectedCheckbox()==radio);
    }

    public void remove(IRadioButton radio)
    {
	((Checkbox)(radio.getUIPeer())).setCheckboxGroup(null);
    }
}
