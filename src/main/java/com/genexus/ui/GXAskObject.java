/*
 * One GXAsk row: the GUI object being edited, its label text, and a length that GXAsk turns into a
 * field (length+1) characters wide.
 */
package com.genexus.ui;

public class GXAskObject
{
  	private GUIObject gui;
   	private String text;
   	private int length;

   	public GXAskObject(GUIObject gui, String text, int length)
   	{
      	this.gui = gui;
      	this.text = text;
      	this.length = length;
   	}

   	public GUIObject getGUIObject()
   	{
      	return gui;
   	}

   	public String getText()
   	{
      	return text;
   	}

   	public int getLength()
   	{
      	return length;
   	}
}
