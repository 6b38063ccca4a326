/*
 * Draws a grid of rows and columns as an AWT component, painting into an off-screen buffer and
 * then copying that buffer to the screen. The constructor clones each column's control once and
 * pairs the clone with its column, so one control per column is reused to draw that column's cell
 * in every row. paint works out a clip rectangle, hands the buffer's Graphics to paintElement,
 * then copies the buffer out. paintElement draws the title strip, the row headers and each visible
 * row. For each row it asks the subfile which data row is shown there, loads that row's values
 * into the shared cell controls and lets each control draw its value. The action-listener wrapper
 * is created on first add or remove.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GUIObject;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXSubfileElement;
import com.genexus.ui.IGXSubfile;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.ISubfileControl;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.FastVector;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

public final class AWTSubfile
	extends AWTComponent
	implements ISubfile
{
	private GraphicBuffer buffer = new GraphicBuffer();
	private IGXSubfile subfile;
	private FastVector subfData;
	private GXColumna[] columns;
	private int x, y, w, h;
	private int titleHeight;
	private int widthColumns;
	private GUIObject[] rowCells;
	/**
	 * Vertical offset in pixels above the title strip; rows start at topMargin + titleHeight.
	 */
	int topMargin = 1;
	
	/**
	 * Fill colour for the title corner and for unselected row headers, looked up once from the
	 * factory's colour table.
	 */
	private static Color grayColor = new Color(UIFactory.getColor(15));
	
	private AWTActionListener ActionListener;

	// For non visual interface
    public void update(Graphics g){}


	/**
	 * Stores the geometry and column data; leftMargin is accepted but not kept.
	 */
	public AWTSubfile(GXColumna[] columns, FastVector subfData, int x, int y, int w, int h, int titleHeight, int leftMargin, IGXSubfile subfile)
	{
		this.subfData = subfData;
		this.columns = columns;
		this.subfile = subfile;
		this.x = x;
		this.y = y;
		this.h = h;
		this.w = w;
		this.titleHeight = titleHeight;
		
        rowCells = new GUIObject[columns.length];
		for (int i = 0; i < columns.length; i++)
		{
			// Each column gets its own clone, and paintElement reuses that single clone for every
			// row, setting the row's value before each draw.
			rowCells[i] = (GUIObject) columns[i].getGUIObject().clone();
			columns[i].setPairComponent(rowCells[i]);
        }
		// Makes AWT deliver mouse events to this component even when no mouse listener is
		// registered.
		this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	
	/**
	 * Falls back to the constructor width until layout gives a nonzero width; bounds width 0 with
	 * w 300 returns 300.
	 */
	public int getWidth()
	{
		return getBounds().width == 0 ? w : getBounds().width;
	}
	public int getHeight()
	{
		return getBounds().height == 0 ? h : getBounds().height;
	}
	public void paint()
	{
		paint(getGraphics());
	}
	public void paint(Graphics g)
	{
		// Nothing is drawn before the component has a size, or when getGraphics returns null.
		if (g == null || getBounds().width == 0 || getBounds().height == 0)
			return;
		Rectangle r = g.getClipBounds();
		if (r == null)
		{
			r = new Rectangle(0, 0, getBounds().width, getBounds().height);
		}
		else
		{
			// An existing clip is shrunk by 2 pixels on every side, so a clip of (0,0,100,50)
			// becomes (2,2,96,46).
			r.y += 2;
			r.height -= 4;
			r.x += 2;
			r.width -= 4;
		}
		// Everything is painted into the off-screen image first, and then copied to g in one step.
		Graphics virtual = buffer.getGraphics(this);
		paintElement(new AWTGraphics(virtual), r);
	    buffer.paint(g);
	}
	
/**
 * Restricts the component's Graphics to r before painting, so paint takes the clip-bounds path and
 * only rows and columns that meet r are redrawn.
 */
public void paintClipped(Rectangle r)
{
	Graphics g = getGraphics();
	if (g != null)
	{
		g.setClip(r);
		paint(g);
	}
}
public void drawButtonBorder(Rectangle r, boolean pressed)
{
	drawButtonBorder(getGraphics(), r, pressed);
}

/**
 * Raised when pressed is false: the top and left edges are white, and the right and bottom edges
 * are lightGray. Pressed: the top and left edges are black, and the right and bottom edges are
 * white.
 */
public void drawButtonBorder(Graphics g, Rectangle r, boolean pressed)
{
	g.setColor(pressed ? Color.black : Color.white);
	g.drawLine(r.x + 1, r.y + 1, r.x + r.width - 1, r.y + 1); // top
	g.drawLine(r.x + 1, r.y + 1, r.x + 1, r.y + r.height - 1); // left
	g.setColor(pressed ? Color.white : Color.lightGray);
	g.drawLine(r.x + r.width, r.y + 1, r.x + r.width, r.y + r.height - 1); // right
	g.drawLine(r.x + 2, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1); // bottom
}

/**
 * Fills a raised area one pixel inside the box in the caller's current colour, then outlines the
 * whole box in black, so callers set the fill colour first.
 */
private void draw3DBorderedArea(Graphics g, int x, int y, int w, int h)
{
	g.fill3DRect(x + 1, y + 1, w - 1, h - 1, true);
	g.setColor(Color.black);
	g.drawRect(x ,y ,w ,h);
}


/**
 * Draws on the AWT Graphics behind graphics, and returns without drawing if there is none; only
 * titles, rows and cells that meet clip are drawn.
 */
public void paintElement(IGraphics graphics, Rectangle clip)
{
Graphics g = (Graphics) graphics.getUIPeer();
if (g == null)
	return;
	// Restored after each drawn cell so that any clip left by a cell control's drawValue does not
	// carry over into later cells.
	Shape oldClip= g.getClip();
    	int y = topMargin + titleHeight;
	int rowHeight = subfile.getRowHeight();

	int visibleRows = subfile.getVisibleRows();
			
	int size = subfData.size();
	
	int leftBorderSize = subfile.getLeftBorderSize();
	
	int clipx = clip.x;
	int clipy = clip.y;
	int clipw = clip.width;
	int cliph = clip.height; 
	
	int x = 0;
	int w = 0;
	int idx = 0;
	
	// Titles are redrawn only when the clip top reaches the title strip: with topMargin 1 and
	// titleHeight 20, a clipy of 21 redraws them but 22 does not.
	if (clipy <= topMargin + titleHeight) // Titles
	{
		if (clipx <= leftBorderSize)
		{
			g.setColor(grayColor);
			draw3DBorderedArea(g, 0, topMargin, leftBorderSize, titleHeight);
		}
		for (int col = 0; col < columns.length; col++)
		{
			GXColumna column = columns[col];
			if (! column.isVisible())
				continue;
			x = subfile.getWidthToCol(col);
			w = column.getInternalWidth();
			// Matches when the clip's left edge lies inside the column, when its right edge does,
			// or when it spans the column's left edge; a column at x 50, w 40 with a clip at x 10,
			// width 100 matches the third test.
			if ((clipx >= x && clipx <= x + w) || (clipx + clipw >= x && clipx + clipw <= x + w) ||  (clipx <= x && clipx + clipw >= x))
			{
				g.setColor(new Color(column.getTitleBackColor()));
				g.fill3DRect(x + 1, topMargin + 1, w , titleHeight - 1, true);
				g.setColor(new Color(column.getTitleForeColor()));
				g.setFont((Font) column.getTitleFont().getUIPeer());
				// Alignment 0 puts the title 4 pixels in from the left; any other value
				// right-aligns it 2 pixels from the column's edge, using the font's measured
				// width.
				if (column.getAlignment() == 0)
					g.drawString(column.getTitle(), x + 4, titleHeight - 5);
				else // right
				{
					int stringw = g.getFontMetrics().stringWidth(column.getTitle());
					g.drawString(column.getTitle(), x + w - stringw - 2, titleHeight - 5);
				}
				g.setColor(Color.black);
				g.drawLine(x, topMargin, x, titleHeight);
				g.drawLine(x, topMargin, x + w, topMargin);
			}			
		}
		g.setColor(Color.lightGray);
		// x and w still hold the last visible column, so this fills light gray from just past its
		// right edge up to the component width.
		g.fillRect(x + w + 1, topMargin, getWidth() - w - x + 1, titleHeight);
	}

	x = 0;
	w = 0;
	GXSubfileElement element = null;
	// Row slot r starts at topMargin + titleHeight + r * rowHeight; with 1, 20 and 18 that puts
	// row 2 at 57, and rows outside the clip's vertical span are skipped.
	for (int row = 0; row < visibleRows; row++)
	{
		y = topMargin + titleHeight + row * rowHeight;
		if (clipy + cliph >= y && clipy <= y + rowHeight)
		{
			idx = subfile.getDataRow(row);			
			element = null;	
			// A data index outside 0..size-1 leaves element null, and that row's cells are painted
			// white.
			if (idx < size && idx >= 0)
				element = subfile.getElementAt(idx);
			// The row header turns darker gray for a selected element and gets an X across it when
			// isDeleted is nonzero.
			if (clipx < leftBorderSize)
			{
				if (element != null && element.isSelected())
					g.setColor(Color.gray);
				else
					g.setColor(grayColor);
				draw3DBorderedArea(g, 0, y, leftBorderSize, rowHeight);
				if (element != null && element.isDeleted() != 0)
				{
					g.setColor(Color.black);
					g.drawLine(4, y + 4, leftBorderSize - 4, y + rowHeight - 4);
					g.drawLine(4, y + rowHeight - 4, leftBorderSize - 4, y + 4);
				}
					
			}
			for (int col = 0; col < columns.length; col++)
			{
				GXColumna column = columns[col];
				if (! column.isVisible())
					continue;
				x = subfile.getWidthToCol(col);
				w = column.getInternalWidth();
				// A column that runs past the subfile's width is cut to end one pixel before it: x
				// 280, w 40 and width 300 give w 19.
				if (x + w > subfile.getWidth())
					w = subfile.getWidth() - x - 1;
				
				if (clipx + clipw >= x && clipx <= x + w) // Intersection
				{
					// Cell borders: black on the first row and column, gray elsewhere
					g.setColor(row == 0 ? Color.black : Color.gray);
					g.drawLine(x, y, x + w, y);
					g.setColor(col == 0 ? Color.black : Color.gray);
					g.drawLine(x, y, x, y + rowHeight - 1);
					if (element != null) // element is null when it is a row out of range
					{
						// Loads this row's value into the column's shared control and applies
						// conditional colours; the next row overwrites the same control.
						element.setColumn(rowCells[col].getGXComponent(), col);
						subfile.setConditionalColor(rowCells[col],element);
						
						
						if (element.isSelected())
							g.setColor(Color.gray);
						else
							g.setColor(new Color(rowCells[col].getIComponent().getIBackground()));
						
						// Draw the cell value with the column's control
						((ISubfileControl) rowCells[col].getIComponent()).drawValue(graphics, x + 1, y + 1, w, rowHeight - 1);
					
						// The black cell frame appears only when isCellSelectedAndNoaccepted is
						// true and the subfile is not tracking.
						if (subfile.isCellSelectedAndNoaccepted(idx, col) && ! subfile.isTracking())
						{
							g.setColor(Color.black);
							g.drawRect(x + 1, y + 1, w - 1, rowHeight - 2);
						}
						g.setClip(oldClip);
					}
					else // Out of bound row
					{
						g.setColor(Color.white);
						g.fillRect(x + 1, y + 1, w, rowHeight - 1);
					}
				}
			}
			// Out of bound columns
			g.setColor(Color.lightGray);
			// Fills light gray from the end of the last visible column to the component's right
			// edge.
			g.fillRect(x + w, y, getWidth() - w - x, rowHeight);
		}
	}
}

	/**
	 * Built on first use and kept, so add and remove work on the same listener list.
	 */
	private AWTActionListener getActionListener()
	{
		if (ActionListener == null)
			ActionListener = new AWTActionListener(this);
		return ActionListener;
	}
	public void removeActionListener(IActionListener l)
	{
		getActionListener().removeListener(l);
	}

	public void addActionListener(IActionListener l)
	{
		getActionListener().addListener(l);
	}
	
	
	/**
	 * Focus is possible only when this component and its parent are both visible and enabled; with
	 * no parent the result is false.
	 */
	public boolean canGetFocus()
		{
			Container parent = getParent();
			boolean parentShowing = (parent != null && parent.isVisible() && parent.isEnabled());
			return isEnabled() && isVisible() && parentShowing;
		}
		
		public boolean canGetFocusVisible()
		{
			return canGetFocus();
		}

}
