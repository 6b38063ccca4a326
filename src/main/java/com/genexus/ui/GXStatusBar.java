/*
 * Builds a panel with one label spanning it and docks it at the frame's south edge. The text of
 * each numbered status panel is kept in a list, and all of them are joined into the label's
 * caption on every change.
 */
package com.genexus.ui;

import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

import java.util.Vector;

/**
 * A line of text panels at the foot of a window; the panels show side by side, separated by
 * a bar.
 */
public class GXStatusBar
{
	private GXPanel panel;
	private ILabel label;
	private Vector texts = new Vector();
	private int height;

	public GXStatusBar()
	{
	}

	public GXStatusBar(int x, int y, int width, int height, boolean visible, GXWorkpanel workpanel)
	{
		this.height = height;
		panel = new GXPanel(UIFactory.getPanel(), width, height);
		// The label is inset 2 pixels and made 4 pixels narrower than the panel; setWidth keeps
		// that margin.
		label = UIFactory.getLabel(panel, "", 0, Integer.MAX_VALUE, UIFactory.getColor(18), UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, 2, 0, width - 4, height);
		panel.getIPanel().setVisible(visible);
		// With no work panel or no frame, the bar is built but never docked.
		if (workpanel != null && workpanel.getFrame() != null)
			workpanel.getFrame().addStatusBar(panel.getIPanel(), "South");
	}

	public Object getUIPeer()
	{
		return panel.getUIPeer();
	}

	public void setStatusPanelText(int index, String text)
	{
		// Missing slots up to index are filled with empty strings. For example, setting index 2 on
		// an empty bar gives the caption " |  | text".
		while (texts.size() <= index)
			texts.addElement("");
		texts.setElementAt(text, index);
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < texts.size(); i++)
			line.append(i == 0 ? "" : " | ").append(texts.elementAt(i));
		label.setCaption(line.toString());
	}

	public void setWidth(int width)
	{
		panel.setSize(width, height);
		panel.setComponentWidth(label, width - 4);
	}
}
