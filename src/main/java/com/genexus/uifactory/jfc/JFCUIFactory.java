/*
 * Builds the Swing versions of the controls listed above and adds event-thread helpers. Every MDI
 * call goes through the static JFCMDIFrame.instance, and the shown ones do nothing or return false
 * when it is null, except getMDIFrame, which then returns null. The common dialogs forward their
 * arguments unchanged to the static methods of JFCCommonDialogs, which fill the passed arrays and
 * return the results.
 */
package com.genexus.uifactory.jfc;

import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;
import com.genexus.uifactory.IScrollbar;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.awt.AWTUIFactory;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Swing factory: frames, MDI, panels, menus, toolbar, lists, choices, radio buttons, scrollbars,
 * colours and common dialogs come from this package; the other controls are the AWT ones, which
 * the Swing panels hold through their peers.
 */
public class JFCUIFactory extends AWTUIFactory
{
	/**
	 * Each border is created once, when the class loads, and the same object is used wherever it
	 * is assigned.
	 */
	public static Border Border3d = BorderFactory.createLoweredBevelBorder();
	public static Border BorderNone = BorderFactory.createEmptyBorder();

	/**
	 * Blocks until r has run on the Swing event thread, where the peers of the AWT controls inside
	 * Swing panels repaint; called from that thread, r runs at once.
	 */
	public void invokeInEventThread(Object context, Runnable r)
	{
		// invokeAndWait throws an Error when called on the dispatch thread, so r runs directly
		// there.
		if (EventQueue.isDispatchThread())
			r.run();
		else
			try
			{
				EventQueue.invokeAndWait(r);
			}
			catch (Exception e)
			{
				// An interruption, or an exception thrown by r and wrapped by invokeAndWait,
				// reaches the caller as the cause of this unchecked exception.
				throw new RuntimeException(e);
			}
	}

	public boolean isEventDispatchThread(Object container)
	{
		return EventQueue.isDispatchThread();
	}

	/**
	 * On the Swing event thread, runs the events already queued (a grid's end of load waiting
	 * for it among them) before it returns.
	 */
	public void doEvents()
	{
		// Off the dispatch thread there is no queue to pump, so the call only yields.
		if (!EventQueue.isDispatchThread())
		{
			Thread.yield();
			return;
		}
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		// Because the current thread is the dispatch thread, this exit cannot run until enter
		// starts pumping, and it runs after the events queued before it.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				loop.exit();
			}
		});
		// enter blocks while it keeps dispatching events, and it returns when the queued exit
		// runs.
		loop.enter();
	}

	public IFrame getFrame(boolean modal)
	{
		// A child frame is made whenever an MDI frame exists, and a top-level frame otherwise.
		return getFrame(modal, JFCMDIFrame.instance != null);
	}

	public IFrame getFrame(boolean modal, boolean child)
	{
		return child ? (IFrame) new JFCChildFrame(modal) : (IFrame) new JFCFrame(modal);
	}

	public IFrame getFrame(String key)
	{
		// Always returns a new non-modal top-level frame.
		return new JFCFrame(false);
	}

	public IMDIFrame getMDIFrame()
	{
		return JFCMDIFrame.instance;
	}

	public void disableMDIClose()
	{
		if (JFCMDIFrame.instance != null)
			JFCMDIFrame.instance.disableMDIClose();
	}

	public void disableMDIMaximizeButton()
	{
		if (JFCMDIFrame.instance != null)
			JFCMDIFrame.instance.disableMDIMaximizeButton();
	}

	public void disableMDIMinimizeButton()
	{
		if (JFCMDIFrame.instance != null)
			JFCMDIFrame.instance.disableMDIMinimizeButton();
	}

	public boolean isObjectOpened(String name)
	{
		// The null check short-circuits, so without an MDI frame the result is false.
		return JFCMDIFrame.instance != null && JFCMDIFrame.instance.isObjectOpened(name);
	}

	public boolean objectSetFocus(String name)
	{
		return JFCMDIFrame.instance != null && JFCMDIFrame.instance.objectSetFocus(name);
	}

	public IPanel getPanel()
	{
		return new JFCPanel();
	}

	public IMenuBar getMenuBar(GXWorkpanel parent)
	{
		return new JFCMenuBar();
	}

	public IMenu getMenu(String caption, String name, String link, int nodeType, boolean isHelpMenu)
	{
		return new JFCMenu(caption, name, link, nodeType, isHelpMenu);
	}

	public IMenuItem getMenuItem(String text, String name, String shortCut, int mask, boolean canCheck, boolean enabled, boolean canProcess, int key)
	{
		return new JFCMenuItem(text, name, shortCut, mask, canCheck, enabled, canProcess, key);
	}

	public IToolBar getToolBar(GXWorkpanel parent)
	{
		return new JFCToolBar();
	}

	public IChoice getChoice(GXPanel parent)
	{
		return new JFCChoice();
	}

	public IList getList(GXPanel parent)
	{
		return new JFCList();
	}

	public IScrollbar getScrollbar(Object parent, int orientation, int value, int visible, int min, int max)
	{
		return new JFCScrollbar(orientation, value, visible, min, max);
	}

	public IRadioButton getRadioButton(String caption)
	{
		return new JFCRadioButton(caption);
	}

	public IRadioButtonGroup getRadioButtonGroup()
	{
		return new JFCRadioButtonGroup();
	}

	public int getColor(int systemColor)
	{
		return JFCColors.mapColor(systemColor);
	}

	public boolean isCombobox(Object o)
	{
		// Recognises the Swing choice first and then falls back to the AWT test.
		return o instanceof JFCChoice || super.isCombobox(o);
	}

	public boolean isRadioButton(Object o)
	{
		return o instanceof JFCRadioButton || super.isRadioButton(o);
	}

	public String[] gxselmulfiles(String initDir, String filters, String title, String initSlct, long flags)
	{
		// Forwards unchanged to the shared dialog code, as do the other gx dialog methods below.
		return JFCCommonDialogs.gxselmulfiles(initDir, filters, title, initSlct, flags);
	}

	public void gxnewfile(String[] fileName, String initDir, String defaultFileName, String filters, String title)
	{
		JFCCommonDialogs.gxnewfile(fileName, initDir, defaultFileName, filters, title);
	}

	public int gxselfile(String[] fileNames, String initDir, String filters, String initSlct, String title, long flags)
	{
		return JFCCommonDialogs.gxselfile(fileNames, initDir, filters, initSlct, title, flags);
	}

	public void gxselpict(String[] fileName, String initDir, String fileName1, String filters, String title)
	{
		JFCCommonDialogs.gxselpict(fileName, initDir, fileName1, filters, title);
	}

	public void gxselprn(String[] prnSettings)
	{
		JFCCommonDialogs.gxselprn(prnSettings);
	}

	public int gxseldir(String[] dirName, String initDir, String title)
	{
		return JFCCommonDialogs.gxseldir(dirName, initDir, title);
	}

	public int gxselfont(String[] name, double[] size, String[] style)
	{
		return JFCCommonDialogs.gxselfont(name, size, style);
	}

	public int gxselcolor(int[] color, int initColor)
	{
		return JFCCommonDialogs.gxselcolor(color, initColor);
	}

	public double gxcalculate()
	{
		return JFCCommonDialogs.gxcalculate();
	}
}
