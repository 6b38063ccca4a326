/*
 * Draws a grid of subfile rows on an SWT canvas and fires action listeners when it is
 * double-clicked. The constructor gives each column a cloned GUI object as its cell renderer.
 * Every paint event renders titles, row borders and cells into an off-screen image and then copies
 * that image to the canvas. For each visible row, paintElement looks up the data record, loads its
 * column values into the shared renderers and calls their drawValue. paintClipped and
 * drawButtonBorder let callers repaint or decorate a part of the grid outside the paint cycle.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GUIObject;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXSubfileElement;
import com.genexus.ui.IGXSubfile;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.ISubfileControl;
import com.genexus.util.FastVector;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class SWTSubfile
	extends SWTComponentBase
	implements ISubfile, PaintListener, MouseListener, DisposeListener
{

	/**
	 * Supplies row height, visible row count, column offsets, the mapping from display row to data
	 * row, and the records themselves.
	 */
	private IGXSubfile subfile;
	private FastVector subfData;
	private GXColumna[] columns;
	private int titleHeight;
	private Image buffer;
	private static Color black=SWTColors.BLACK;
	private static Color white=SWTColors.WHITE;
	private static Color lightgray=SWTColors.LIGHTGRAY;
	private static Color gray=SWTColors.GRAY;
	private int widthColumns;
	private GUIObject[] rowCells;
	private int subfDataSize = 0;
	/**
	 * Height of the black band drawn above the titles; titles start below it and rows start below
	 * the titles.
	 */
	private int topMargin = 1;
	private Canvas canvas;
	/**
	 * Edit control that paints the text of choice cells in place of the choice control.
	 */
	private GXEdit dumyControl;
	/**
	 * Listeners notified on each double click.
	 */
	Vector actionList = new Vector();
	
	public SWTSubfile(
		GXPanel container,
		GXColumna[] columns,
		FastVector subfileData,
		int leftX,
		int topY,
		int width,
		int height,
		int titleHeight,
		int leftBorderSize,
		IGXSubfile subfile)
	{
		super(container,leftX,topY,width,height);
				
		// With NO_BACKGROUND, SWT does not clear the canvas before painting, so paintElement must
		// fill every pixel it owns; the scrollbars are created but hidden below.
		canvas = new Canvas ((Composite)container.getIPanel().getUIPeer(),SWT.NO_BACKGROUND | SWT.H_SCROLL | SWT.V_SCROLL);
		initializeBase(canvas);
		w = width;
		canvas.getVerticalBar().setVisible(false);
		canvas.getHorizontalBar().setVisible(false);
		subfData = subfileData;
		this.columns = columns;
		this.subfile = subfile;
		this.titleHeight = titleHeight;
		rowCells = new GUIObject[columns.length];
		for (int i = 0 ; i < columns.length ; i++)
		{
			// One copy per column acts as the renderer for that column in every row, and the
			// column is paired with its copy.
			rowCells[i] = (GUIObject) columns[i].getGUIObject().clone();
			columns[i].setPairComponent(rowCells[i]);
		}
		
		setFocusTraversable(false);
		canvas.addPaintListener(this);
		dumyControl = new GXEdit(container,0,"",0);
	}

	public void paint()
	{
		canvas.redraw();
	}

	public void paintControl(PaintEvent e)
	{
		// An empty damage area needs no drawing.
		if (e.width <= 0 || e.height <= 0)
		{
			return;
		}
		// The buffer is sized from the component size and rebuilt whenever that size changes.
		if (buffer==null || buffer.getBounds().width!=getSize().x || buffer.getBounds().height!=getSize().y)
		{
			if (buffer!=null)
			{
				buffer.dispose();
			}
			buffer = new Image(SWTUIFactory.getDisplay(),getSize().x,getSize().y);
		}
		// Paint into an off-screen buffer, then copy it to the canvas
		GC gc = new GC(buffer);
		gc.setForeground(e.gc.getForeground());
		gc.setBackground(e.gc.getBackground());
		gc.setFont(e.gc.getFont());
		// Passes the buffer GC's clipping rather than the event's area, so paintElement works in
		// buffer coordinates over the whole image.
		paintElement(new SWTGraphics(gc),gc.getClipping());
		e.gc.drawImage(buffer,0,0);
		// The GC is disposed only after the buffer has been copied to the canvas.
		gc.dispose();
	}
	
	public void paintClipped(Rectangle clip)
	{
		int rowHeight = subfile.getRowHeight();
		// A clip shorter than two rows is widened to three rows, one above and one below; e.g.
		// with rowHeight 20, a clip at y=100 with height 15 becomes y=80, height 60.
		if (clip.height < 2 * rowHeight )
		{
			clip.height = 3* rowHeight ;
			clip.y -= rowHeight;
		}
		canvas.redraw(clip.x,clip.y,clip.width,clip.height,false);
	}	

	public void drawButtonBorder(Rectangle rect,boolean selected)
	{
		// Draws directly on the canvas, so the bevel lasts only until the next repaint of that
		// area.
		GC g = new GC(canvas);	
		// Selected gives black top and left edges with white bottom and right edges (sunken);
		// otherwise white and light gray (raised).
		g.setForeground(selected?black:white);
		g.drawLine(rect.x+1,rect.y+1,rect.x+rect.width-2,rect.y+1);
		g.drawLine(rect.x+1,rect.y+1,rect.x+1,rect.y+rect.height-2);
		g.setForeground(selected?white:lightgray);
		g.drawLine(rect.x+rect.width-1,rect.y+1,rect.x+rect.width-1,rect.y+rect.height-2);
		g.drawLine(rect.x+2,rect.y+rect.height-2,rect.x+rect.width,rect.y+rect.height-2);
		g.dispose();
	}	

	/**
	 * Draws a black outer edge on top and left, then one pixel inside a white top and left and a
	 * gray bottom and right; e.g. x=0,y=0,w=10,h=5 gives white from (1,1) to (10,1) and gray from
	 * (1,4) to (9,4).
	 */
	private void draw3DBorderedArea(GC g,int x,int y,int w,int h)
	{
		g.setForeground(black);
		int xw = x+w;
		int yh = y+h;
		g.drawLine(x,y,xw,y);
		g.drawLine(x,y,x,yh);
		
		x++;
		y++;
		xw--;
		yh--;

		g.setForeground(white);
		g.drawLine(x,y,xw+1,y);
		g.drawLine(x,y,x,yh);

		g.setForeground(gray);
		g.drawLine(x,yh,xw,yh);
		g.drawLine(xw,y+1,xw,yh+1);
	}

	public void paintElement(com.genexus.uifactory.IGraphics ig,org.eclipse.swt.graphics.Rectangle clip)
	{
		GC g = (GC) ig.getUIPeer();
		if (g==null)
		{
			return;
		}
		int x,y,w,h;

		// Saved so that every per-column or per-cell clip can be undone.
		org.eclipse.swt.graphics.Rectangle savedClip=g.getClipping();

		int visibleRows = subfile.getVisibleRows();
		int rowHeight = subfile.getRowHeight();
		int subfLength = subfData.size();
		
		int left = subfile.getLeftBorderSize();
		int cols = columns.length;
		x = clip.x;
		y = clip.y;
		w = clip.width;
		h = clip.height;
		Rectangle r = new Rectangle(0,0,0,0);
		Color savedBackground = g.getBackground();

		
		// Draw the portion of the imaginary rows beyond the last existing 
		if (visibleRows*rowHeight + titleHeight <= y+h)
		{
			g.setBackground(lightgray);
			g.fillRectangle(0,visibleRows*rowHeight+titleHeight+1,canvas.getBounds().width,canvas.getBounds().height - (visibleRows*rowHeight+titleHeight+1));
		}
	
		// Draw the titles
		if (y<=topMargin+titleHeight)
		{
			g.setBackground(black);
			g.fillRectangle(0,0,canvas.getBounds().width,topMargin);
			if(x<=left+4) //Draw left border position:
			{
				g.setBackground(lightgray);
				g.fillRectangle(1,topMargin+1,subfile.getLeftBorderSize()-1,titleHeight-1);
				draw3DBorderedArea(g,0,topMargin,subfile.getLeftBorderSize(),titleHeight);
			}
			// x and w end up holding the last visible column, which the fill after the loop relies
			// on.
			x=y=w=0;
			for (int i=0;i<cols;i++)
			{
				GXColumna col = columns[i];
				if (col.isVisible())
				{
					x=subfile.getWidthToCol(i);
					w=col.getInternalWidth();
					// Matches a column when the clip starts inside it, ends inside it, or spans
					// its left edge.
					if (	(clip.x >= x && clip.x <= x+w)	|| (clip.x+clip.width >= x && clip.x+clip.width <= x+w) || (clip.x<=x && clip.x+clip.width>=x))
					{
						// Both colors are created for this column and disposed right after its
						// title is drawn.
						Color colColor = SWTUtil.getColor(col.getTitleBackColor());
						g.setBackground(colColor);
						g.fillRectangle(x,topMargin, w, titleHeight);
						g.setBackground(colColor);
						draw3DBorderedArea(g,x,topMargin,w+1,titleHeight);
						Color fontColor = SWTUtil.getColor(col.getTitleForeColor());
						g.setForeground(fontColor);
						g.setFont((Font) col.getTitleFont().getUIPeer());
						// Keeps long titles inside their own column.
						g.setClipping(x,4,w,titleHeight-4);
						// Alignment 0 draws left with a 4 pixel pad; any other value right-aligns,
						// e.g. x=100, w=80 and a 30 pixel title start at 146.
						if (col.getAlignment() == 0)
						{ 	
							g.drawString(col.getTitle(),x+4,3);
						}
						else
						{ 
							g.drawString(col.getTitle(),x+w-g.stringExtent(col.getTitle()).x-4,3);
						}
						g.setClipping(savedClip);
						SWTUtil.disposeColor(fontColor);
						SWTUtil.disposeColor(colColor);
					}
				}	
			}
			// reuse the earlier value of x, now has the starting point:
			g.setBackground(lightgray);
			// Fills light gray to the right of the last visible column; with no visible column x
			// and w are 0 and the fill starts at 1.
			g.fillRectangle(x+w+1,topMargin,getWidth()-w-x,titleHeight);
		}	
	
		x=y=w=0;

		// Draw the rows from top to bottom and left to right.
		for (int i = 0 ; i < visibleRows ; i++)
		{
			r.y = topMargin+titleHeight+i*rowHeight;
			if	(	(clip.y+clip.height >= r.y)	&& (clip.y <= r.y+rowHeight))
				// Only if this is somewhere inside the clipping region.
			{
				// Display rows map to data rows; a row outside the data leaves rec null and is
				// drawn as blank cells.
				int row = subfile.getDataRow(i);
				GXSubfileElement rec = null;
				if	(	(row<subfLength)
					&&	(row>=0)
					)
				{
					 rec = subfile.getElementAt(row);
				}

				// Draw left position border:
				if(clip.x<left+4) 
				{
					// A selected record's left border is shaded gray.
					if (rec!=null && rec.isSelected())
					{
						g.setBackground(gray);
					}
					else 
					{
						g.setBackground(lightgray);
					}
					g.fillRectangle(2,r.y+2,left-1,rowHeight-2);
					draw3DBorderedArea(g,0,r.y,left,rowHeight);
					// Draw the delete emphasis:
					if(rec!=null && rec.isDeleted()!=0)
					{
						// A deleted record gets a cross drawn through its left border.
						g.setForeground(black);
						g.drawLine(4,r.y+4,left-4,rowHeight+r.y-4);
						g.drawLine(4,r.y+rowHeight-4,left-4,r.y+4);
					}
				}

				for (int j = 0 ; j < cols ; j++)
				{
					GXColumna col = columns[j];

					if (col.isVisible())
					{
						x=subfile.getWidthToCol(j);
						w=col.getInternalWidth();
						if (	(clip.x+clip.width >= x)	&& (clip.x <= x+w))
						// Only if this is somewhere inside the clipping region.
						{
							// Only the first row's top line and the first column's left line are
							// black, which frames the grid.
							g.setForeground((i == 0 ? black : gray));
							g.drawLine(x,r.y,x+w+1,r.y);
							g.setForeground((j == 0 ? black: gray));
							g.drawLine(x,r.y, x, r.y + rowHeight);
							if(rec!=null)
							{
								// Restricts the renderer's drawing to this cell; the clip is
								// restored at the end of the cell.
								g.setClipping(x,r.y,w+1,rowHeight+1);
								IComponent rc = rowCells[j].getIComponent();
								// The renderers are shared by all rows, so conditional colors and
								// values are set again for each record before drawing.
								subfile.setConditionalColor(rowCells[j],rec);
								if (rec.isSelected())
								{
									g.setBackground(gray);
								}
								else
								{
									if (rc instanceof SWTSubfileImage)
									{
										g.setBackground(white);
									}
									else
									{
										// Non-image renderers are expected to be SWTComponentBase
										// so their own background can be used.
										g.setBackground(((SWTComponentBase)rc).getBackground());
									}
								}
								rec.setColumn(rowCells[j].getGXComponent(),j);
								rec.setField(j,rowCells[j].getGXComponent());
								Rectangle cell = new Rectangle(x+1,r.y+1,w,rowHeight-1);
								// Choice values are drawn through an edit control showing the column text
								if (rec.getColumn(j) != null && (rc instanceof IChoice) && !rec.getColumn(j).equals(""))
								{
									// Only non-empty column text takes this path; otherwise the
									// choice control paints itself.
									dumyControl.setValue(rec.getColumn(j));
									dumyControl.setFont(rc.getIFont());
									rc = dumyControl.getIComponent();
								}
								// Every renderer, or the edit control replacing it, must implement
								// ISubfileControl.
								ISubfileControl si = (ISubfileControl) rc;
								si.drawValue(ig,cell.x,cell.y,cell.width,cell.height);
								// A selected cell that is not accepted gets a black frame, except
								// while isTracking reports true.
								if (subfile.isCellSelectedAndNoaccepted(row,j)
									&& !subfile.isTracking()
									)
								{
									g.setForeground(black);
									g.drawRectangle(cell.x,cell.y,cell.width-1,cell.height-1);
								}
								g.setClipping(savedClip);
								g.setBackground(savedBackground);
							}
							else // data is null
							{
								
								// A row with no record gets plain white cells.
								g.setBackground(white);
								Rectangle cell = new Rectangle(x+1,r.y+1,w,rowHeight-1);
								g.fillRectangle(cell.x,cell.y,cell.width,cell.height);
								g.setBackground(savedBackground);
							}
						}					
					}					
				}
				
				g.setBackground(savedBackground);
				// Clears the rest of the row to the right of the last visible column with the
				// saved background.
				g.fillRectangle(x+w, r.y, getWidth()-w-x,rowHeight);
			}
		}
	}
	
    public boolean isFocusTraversable()
    {
    	return true;
    }
	
	public void removeActionListener(IActionListener l)
	{
		actionList.removeElement(l);
	}
		
	public void addActionListener(IActionListener l)
	{
		actionList.addElement(l);
		// The mouse listener is registered once, when the first action listener arrives.
		if (actionList.size()==1)
		{
			control.addMouseListener(this);
		}
	}
	
	public void mouseDoubleClick(MouseEvent e)
	{
		Enumeration enumeration = actionList.elements();
		while (enumeration.hasMoreElements())
		{
			((IActionListener) enumeration.nextElement()).actionPerformed(new SWTActionEvent(e.getSource(),null));
		}
	}
	
	public void mouseDown(MouseEvent e)
	{
	}
	
	public void mouseUp(MouseEvent e)
	{
	}
    
    public boolean canGetFocus()
    {
    	Control parent = canvas.getParent();
    	// A missing, hidden or disabled parent keeps the grid from taking focus.
    	boolean parentAccepts=parent!=null && parent.getVisible() && parent.getEnabled();
    	return isEnabled() && isVisible() && parentAccepts;
    }
	
	protected void dispose()
	{
		if (buffer!=null)
		{
			buffer.dispose();
			buffer=null;
		}
		// Disposes every column's title font and the peer of its renderer: an Image for image
		// cells, otherwise a Control.
		for (int i = 0 ; i < columns.length ; i++)
		{
			IComponent rc = rowCells[i].getIComponent() ;
			SWTUtil.disposeFont(columns[i].getTitleFont());
			if (rc instanceof SWTSubfileImage)
			{
				((Image) rc.getUIPeer()).dispose();
			}
			else
			{
				((Control) rc.getUIPeer()).dispose();
			}
		}
	}

	public boolean canGetFocusVisible()
	{
		return canGetFocus();
	}

	public boolean hasHorizontalScrollbar()
	{
		// The constructor hides both scrollbars, so these report false unless other code shows
		// them.
		return canvas.getHorizontalBar().isVisible();
	}
	public boolean hasVerticalScrollbar()
	{
		return canvas.getVerticalBar().isVisible();
	}
}
