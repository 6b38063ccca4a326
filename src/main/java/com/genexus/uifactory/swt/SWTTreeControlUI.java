/*
 * Replaces a combo box with a tree control on the same panel and copies the combo's elements into
 * it. `selectRootNode` sends later additions to the root.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ITree;

public class SWTTreeControlUI extends GXComboBox implements ITree {

	public SWTTreeControlUI(GXComboBox component,String rootName,IGXButton[] menuList,GXWorkpanel handler)
	{
		super(new SWTTreeControl(((SWTComponentBase)component.getIComponent()).getPanel(),rootName,component,menuList,handler));
		component.copyElements(this);

	}
	public void selectRootNode() {
		((SWTTreeControl)this.getIComponent()).select(-1);
	}

}
