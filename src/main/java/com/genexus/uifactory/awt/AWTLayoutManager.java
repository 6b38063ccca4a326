/*
 * Adapts DialogLayout to ILayoutManager by unwrapping each IContainer or IComponent through
 * getUIPeer and delegating to the matching AWT overload.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.DialogLayout;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContainer;
import com.genexus.uifactory.ILayoutManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

public class AWTLayoutManager extends DialogLayout implements ILayoutManager
{
	public AWTLayoutManager (IContainer container, int width, int height) 
	{
		// The container's peer must be an AWT Container, and each component's peer an AWT
		// Component, or the cast throws ClassCastException.
		super ((Container) container.getUIPeer(), width, height);
	}

    /**
     * The layout is itself the AWT object, so it is its own peer.
     */
    public Object getUIPeer()
    {
        return this;
    }

	public void setShape (IComponent component, Rectangle r)
	{
		
		setShape ((Component) component.getUIPeer(), r);
	}

	public void setShape (IComponent component, int x, int y, int width, int height)
	{
		setShape ((Component) component.getUIPeer(), x, y, width, height);
	}

	public Rectangle getShape (IComponent component)
	{
		return getShape ((Component) component.getUIPeer());
	}

	public Rectangle getGXShape (IComponent component)
	{
		return getGXShape ((Component) component.getUIPeer());
	}    
}
