/*
 * The base UI component contract that most widget interfaces here extend. It covers the native
 * peer, layout refresh, visibility and enabled state, int-coded colours, font, geometry, and focus
 * and key listeners. Because colours are plain ints, values from IColorConstants pass straight
 * into setIBackground and setIForeground.
 */
package com.genexus.uifactory;

import com.genexus.ui.IFocusableControl;

public interface IComponent extends IFocusableControl
{

	/**
	 * Takes a bare Object, such as the one an event's getSource returns, to test where an event
	 * came from.
	 */
	boolean isEventSource(Object src);
	
	Object getUIPeer();



	
	void validate();
	void invalidate();
	void repaint();
	
	boolean isVisible();
	boolean isEnabled();
	
	void setEnabled(boolean enabled);
	void setVisible (boolean visible);




	int getParentIBackground();	
	int getIForeground();
	int getIBackground();
	
	void setIBackground(int color);
	void setIForeground(int color);
	IFont getIFont();
	void setIFont(IFont font);


	void setLocation(int x, int y);
	void setSize(int width, int height);
	void setBounds(int x, int y, int witdh, int height);
	
	void addFocusListener(IFocusListener focusListener);
	void addKeyListener(IKeyListener keyListener);
	
}
