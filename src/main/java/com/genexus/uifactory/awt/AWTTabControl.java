/*
 * Shows one page at a time under a strip of tabs TAB_HEIGHT pixels high, with the active page's
 * peer filling the bordered area below the strip. add appends a page, hides its peer and activates
 * the first page added. layoutTabs stores each tab's horizontal span on its AWTTabPage through
 * setBegin/setEnd, and processMouseEvent and paint both read those spans. setBounds reruns the
 * layout and resizes the active peer, while every other page is sized only when it is activated.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Tab pages under a row of tabs; clicking a tab shows its page and tells the item listeners.
 * With fixedTabWidth every tab is as wide as the widest title.
 */
public class AWTTabControl extends AWTPanel implements ITabControl
{
	/**
	 * Pages start at this y, and paint puts the frame's top edge one row above it.
	 */
	private static final int TAB_HEIGHT = 22;

	/**
	 * Holds ITabPage objects, but layoutTabs, processMouseEvent and paint cast each one to
	 * AWTTabPage, so only AWTTabPage instances may be added.
	 */
	private Vector pages = new Vector();
	private Vector itemListeners = new Vector();
	/**
	 * Index into pages, or -1 while no page has been added.
	 */
	private int activePage = -1;
	private boolean fixedTabWidth;

	public AWTTabControl(int width, int height, int multiLine, int imageIndex, int skipCol, boolean fixedTabWidth)
	{
		this.fixedTabWidth = fixedTabWidth;
		// With no layout manager, the bounds that setActivePage and setBounds give the page peers
		// stay as they are set.
		setLayout((java.awt.LayoutManager) null);
		setSize(width, height);
		// Lets processMouseEvent receive presses even when no mouse listener is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void add(ITabPage page)
	{
		pages.addElement(page);
		Component peer = (Component) page.getUIPeer();
		add(peer);
		// Each page starts hidden, and only setActivePage shows a peer.
		peer.setVisible(false);
		if (activePage == -1)
			setActivePage(0);
		layoutTabs();
	}

	public void setActivePage(int index)
	{
		// An out-of-range or already active index returns at once, so nothing is hidden, shown or
		// repainted; with no pages, every index is out of range.
		if (index < 0 || index >= pages.size() || index == activePage)
			return;
		if (activePage != -1)
			((Component) ((ITabPage) pages.elementAt(activePage)).getUIPeer()).setVisible(false);
		activePage = index;
		Component peer = (Component) ((ITabPage) pages.elementAt(index)).getUIPeer();
		Dimension size = getSize();
		// Fills the area inside the one-pixel frame: for a 300x200 control the peer gets (1,22)
		// and a size of 298x177.
		peer.setBounds(1, TAB_HEIGHT, size.width - 2, size.height - TAB_HEIGHT - 1);
		peer.setVisible(true);
		validate();
		repaint();
	}

	public int getActivePage()
	{
		return activePage;
	}

	public void addItemListener(IItemListener listener)
	{
		itemListeners.addElement(listener);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		layoutTabs();
		if (activePage != -1)
			((Component) ((ITabPage) pages.elementAt(activePage)).getUIPeer()).setBounds(1, TAB_HEIGHT, width - 2, height - TAB_HEIGHT - 1);
	}

	private void layoutTabs()
	{
		// Falls back to Dialog at size 12 when no font is set yet, so the tab widths can still be
		// measured.
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
		int widest = 0;
		for (Enumeration e = pages.elements(); e.hasMoreElements(); )
			widest = Math.max(widest, fm.stringWidth(((ITabPage) e.nextElement()).getTitle()) + 16);
		// Tabs are packed from x=2, and each tab's end is the next tab's begin. With titles 40 and
		// 60 pixels wide the spans are 2..58 and 58..134, or 2..78 and 78..154 when fixedTabWidth
		// makes both 76 wide.
		int x = 2;
		for (Enumeration e = pages.elements(); e.hasMoreElements(); )
		{
			AWTTabPage page = (AWTTabPage) e.nextElement();
			page.setBegin(x);
			x += fixedTabWidth ? widest : fm.stringWidth(page.getTitle()) + 16;
			page.setEnd(x);
		}
	}

	protected void processMouseEvent(MouseEvent e)
	{
		// Only presses inside the tab strip can switch pages; presses over the page area pass
		// straight on.
		if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getY() < TAB_HEIGHT)
		{
			for (int i = 0; i < pages.size(); i++)
			{
				AWTTabPage page = (AWTTabPage) pages.elementAt(i);
				// Begin is inclusive and end is exclusive, so a press on a shared edge hits one
				// tab only, and pressing the active tab notifies no one.
				if (e.getX() >= page.getBegin() && e.getX() < page.getEnd() && i != activePage)
				{
					// The page switches before the listeners run, so getActivePage already returns
					// the new index when they are called.
					setActivePage(i);
					for (Enumeration l = itemListeners.elements(); l.hasMoreElements(); )
						((IItemListener) l.nextElement()).itemStateChanged(new AWTItemEvent(this));
				}
			}
		}
		// Calling super keeps any registered AWT mouse listeners informed, including for presses
		// that switched the page.
		super.processMouseEvent(e);
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();
		g.setColor(Color.gray);
		// Frames the page area; its top edge runs along row TAB_HEIGHT-1, under the tabs.
		g.drawRect(0, TAB_HEIGHT - 1, size.width - 1, size.height - TAB_HEIGHT);
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < pages.size(); i++)
		{
			AWTTabPage page = (AWTTabPage) pages.elementAt(i);
			// The active tab starts at row 0 in the background colour and the others start 3 rows
			// lower in light gray, so the active tab stands higher.
			int top = i == activePage ? 0 : 3;
			g.setColor(i == activePage ? getBackground() : Color.lightGray);
			// The active tab's fill covers rows 0..21, painting over the frame's top edge so the
			// tab opens into its page.
			g.fillRect(page.getBegin(), top, page.getEnd() - page.getBegin(), TAB_HEIGHT - top);
			g.setColor(Color.gray);
			// An inactive outline is one row shorter, so its bottom falls on the frame line at row
			// 21.
			g.drawRect(page.getBegin(), top, page.getEnd() - page.getBegin(), TAB_HEIGHT - top - (i == activePage ? 0 : 1));
			g.setColor(getForeground());
			// Centres the baseline vertically in the tab: for the active tab with ascent 12 and
			// descent 3, y = 0 + (22 + 12 - 3) / 2 = 15.
			g.drawString(page.getTitle(), page.getBegin() + 8, top + (TAB_HEIGHT - top + fm.getAscent() - fm.getDescent()) / 2);
		}
		super.paint(g);
	}
}
