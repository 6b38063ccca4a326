package com.genexus.uifactory.jfc;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JViewport;

/**
 * Keeps the desktop's preferred size as large as the union of its frames (and never smaller than
 * the visible area), so the enclosing scroll pane scrolls to frames dragged or resized past the
 * edge.
 */
public class MDIDesktopManager extends DefaultDesktopManager
{
	private JFCMDIFrame desktop;
	/** Set while setNormalSize resizes the desktop, whose frames are about to be laid out again. */
	private boolean normalizing;

	public MDIDesktopManager(JFCMDIFrame desktop)
	{
		this.desktop = desktop;
	}

	/**
	 * Moving a frame to the front sets its layer, on which its title pane revalidates and leaves the
	 * frame invalid; JFCMDIFrame.invalidate keeps that from the desktop, so nothing validates the
	 * frame again. AWT leaves the heavyweight controls of an invalid frame out of the frames'
	 * stacking: they would show through the frames in front of them and take their clicks.
	 */
	public void activateFrame(JInternalFrame f)
	{
		super.activateFrame(f);
		JInternalFrame[] frames = desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
			frames[i].validate();
	}

	public void endDraggingFrame(JComponent f)
	{
		super.endDraggingFrame(f);
		resizeDesktop();
	}

	public void endResizingFrame(JComponent f)
	{
		super.endResizingFrame(f);
		resizeDesktop();
	}

	/**
	 * Restores maximized frames and shrinks the desktop back to the visible area, so cascade and
	 * tile lay the frames out inside what the user sees.
	 */
	public void setNormalSize()
	{
		JInternalFrame[] frames = desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			try
			{
				// A frame that vetoes un-maximizing stays maximized; the layout goes on with the
				// rest.
				if (frames[i].isMaximum())
					frames[i].setMaximum(false);
			}
			catch (PropertyVetoException e)
			{
			}
		}
		Dimension view = getViewSize();
		if (view != null)
		{
			// While set, resizeDesktop does nothing, so the desktop is not grown back to its
			// frames while it shrinks to the view.
			normalizing = true;
			desktop.setAllSize(view);
			desktop.setSize(view);
			normalizing = false;
		}
	}

	public void resizeDesktop()
	{
		Dimension view = getViewSize();
		// Outside a viewport there is nothing to scroll, and the size is left alone.
		if (view == null || normalizing)
			return;
		int width = view.width;
		int height = view.height;
		JInternalFrame[] frames = desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			// Hidden and iconified frames do not widen the desktop.
			if (!frames[i].isVisible() || frames[i].isIcon())
				continue;
			Rectangle r = frames[i].getBounds();
			// With an 800x600 view and a 300x200 frame at (700, 500), the desktop becomes
			// 1000x700.
			width = Math.max(width, r.x + r.width);
			height = Math.max(height, r.y + r.height);
		}
		setDesktopSize(width, height);
	}

	private Dimension getViewSize()
	{
		if (desktop.getParent() instanceof JViewport)
			return ((JViewport) desktop.getParent()).getExtentSize();
		return null;
	}

	private void setDesktopSize(int width, int height)
	{
		Dimension d = new Dimension(width, height);
		// Revalidates only on a real change, so repeated drag ends do not lay the desktop out
		// again.
		if (!d.equals(desktop.getPreferredSize()))
		{
			desktop.setAllSize(d);
			desktop.revalidate();
		}
	}
}
