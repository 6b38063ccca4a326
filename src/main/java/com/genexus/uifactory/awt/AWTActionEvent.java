/*
 * Wraps a standard AWT ActionEvent behind the toolkit-neutral IActionEvent interface, either
 * building a new event or adopting an existing one.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IActionEvent;

import java.awt.event.ActionEvent;

public class AWTActionEvent implements IActionEvent{
	ActionEvent event;

	public AWTActionEvent(Object src, int i, String str) {
		event = new ActionEvent(src,i,str);
	}

	public AWTActionEvent(ActionEvent ev)
	{
		event = ev;
	}
	public Object getSource() {
	  return event.getSource();	
	}
}
