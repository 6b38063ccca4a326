/*
 * Paints a 3D box that is raised normally and sunken while pressed, with the image centred and
 * clipped to the margins, or the caption when no image size is known yet. A press sets pressed, a
 * release inside the bounds clears it and fires the action, and leaving the button clears it
 * without firing. fireAction sends one ActionEvent, with the caption as its command, first to the
 * AWT listener chain and then, wrapped in an AWTActionEvent, to each IActionListener.
 */
package com.genexus.uifactory.awt;

import com.genexus.PrivateUtilities;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A button that shows an image (and its caption when it has no image), drawn raised and
 * sunken while pressed. A click fires an action to its listeners.
 */
public class GXButtonImage extends AWTComponent implements IButton
{
	private Image image;
	private String caption = "";
	/**
	 * Space in pixels kept on each side of the image, both in getPreferredSize and when the image
	 * is clipped in paint.
	 */
	private int margin = 2;
	/**
	 * True from a press until the matching release or exit; it decides the sunken look and whether
	 * a release fires.
	 */
	private boolean pressed = false;
	private boolean firesEvents = true;
	/**
	 * AWT listeners are chained by AWTEventMulticaster, while IActionListeners are kept separately
	 * in actionList.
	 */
	private ActionListener actionListener;
	private Vector actionList = new Vector();

	public GXButtonImage()
	{
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public GXButtonImage(GXPanel panel, int x, int y, int width, int height)
	{
		this();
		// Adds the button to the panel at the given position and size.
		panel.add(this, x, y, width, height);
	}

	public void setImage(Image image)
	{
		this.image = image;
		repaint();
	}

	public void setMargin(int margin)
	{
		// Takes effect at the next paint or size query; no repaint is requested here.
		this.margin = margin;
	}

	public void setCaption(String caption)
	{
		// The mnemonic marker is removed, so the stripped text is what is painted and what
		// getCaption and getLabel return.
		this.caption = PrivateUtilities.removeMnemonicKey(caption);
		repaint();
	}

	public String getCaption()
	{
		return caption;
	}

	public void setLabel(String text)
	{
		setCaption(text);
	}

	public String getLabel()
	{
		return caption;
	}

	public void setFiresEvents(boolean firesEvents)
	{
		this.firesEvents = firesEvents;
	}

	public boolean firesEvents()
	{
		return firesEvents;
	}

	public void addActionListener(ActionListener listener)
	{
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	public void addActionListener(IActionListener listener)
	{
		actionList.addElement(listener);
	}

	public void dispose()
	{
		actionListener = null;
		actionList.removeAllElements();
		if (image != null)
			image.flush();
	}

	public Dimension getPreferredSize()
	{
		// Without an image the size is 24x24; a 16x16 image with margin 2 gives 20x20.
		if (image == null)
			return new Dimension(24, 24);
		return new Dimension(image.getWidth(this) + 2 * margin, image.getHeight(this) + 2 * margin);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		// While disabled, the press state never changes, but super still dispatches the event to
		// listeners.
		if (isEnabled())
		{
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
			{
				pressed = true;
				repaint();
			}
			else if (e.getID() == MouseEvent.MOUSE_RELEASED && pressed)
			{
				pressed = false;
				repaint();
				// The release must land inside the button for the action to fire.
				if (contains(e.getPoint()))
					fireAction();
			}
			else if (e.getID() == MouseEvent.MOUSE_EXITED && pressed)
			{
				// Leaving while pressed cancels the click, and coming back in does not restore it.
				pressed = false;
				repaint();
			}
		}
		super.processMouseEvent(e);
	}

	private void fireAction()
	{
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, caption);
		if (actionListener != null)
			actionListener.actionPerformed(event);
		// Iterates over a copy, so a listener added during dispatch is first called on the next
		// click.
		for (Enumeration e = ((Vector) actionList.clone()).elements(); e.hasMoreElements(); )
			((IActionListener) e.nextElement()).actionPerformed(new AWTActionEvent(event));
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();
		g.setColor(getBackground() == null ? Color.lightGray : getBackground());
		// The last argument is true for a raised box, so the box turns sunken while pressed.
		g.fill3DRect(0, 0, size.width, size.height, !pressed);
		// Shifts the content 1 pixel down and right while pressed.
		int shift = pressed ? 1 : 0;
		// The width stays non-positive until the image's size is known; until then the caption is
		// drawn if there is one.
		if (image != null && image.getWidth(this) > 0)
		{
			// The image is shrunk to fit inside the margins but never enlarged: a 32x32 image in a
			// 24x24 button with margin 2 is drawn 20x20 at (2,2).
			int w = Math.min(image.getWidth(this), size.width - 2 * margin);
			int h = Math.min(image.getHeight(this), size.height - 2 * margin);
			g.drawImage(image, (size.width - w) / 2 + shift, (size.height - h) / 2 + shift, w, h, this);
		}
		else if (caption.length() > 0)
		{
			FontMetrics fm = g.getFontMetrics();
			g.setColor(isEnabled() ? getForeground() : Color.gray);
			// Centres the caption horizontally and places its baseline in the vertical middle.
			g.drawString(caption, (size.width - fm.stringWidth(caption)) / 2 + shift, (size.height + fm.getAscent() - fm.getDescent()) / 2 + shift);
		}
	}
}
