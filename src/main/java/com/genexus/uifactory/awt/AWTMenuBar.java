/*
 * Adapts java.awt.MenuBar to IMenuBar and adds menus by their AWT peers. It reports a client
 * height of 19 when NativeFunctions.isMicrosoft or isNetscape holds, otherwise 0.
 */
package com.genexus.uifactory.awt;

import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;

public class AWTMenuBar extends java.awt.MenuBar implements IMenuBar
{
    public int getClientHeight()
    {
	if (NativeFunctions.isMicrosoft() || NativeFunctions.isNetscape())
	    return 19;
	else
	return 0;
    }

    public IMenu add( IMenu item )
    {
	this.add((java.awt.Menu) item.getUIPeer()  );
	return item;
    }
    public void dispose()
    {
    }

  public Object getUIPeer() {
    return this;
  }
}
