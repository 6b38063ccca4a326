/*
 * Draws and drives a custom title bar for a WorkspaceShell: it paints the window icon, the title
 * and bevelled close, maximize and minimize buttons aligned to the right, and turns mouse input
 * into moving, resizing, maximizing, minimizing or closing that window. A left press either lands
 * on a button, starts a move inside the title strip, or starts a resize whose edges come from
 * getResizingType. mouseMove applies the drag, and mouseUp either ends it or fires the button
 * under the release point. Colors, font, cursors and the default icon are static, shared by every
 * instance and built by the first constructor.
 */
package com.genexus.uifactory.swt.mdi;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public class MenuTop extends Canvas implements PaintListener, MouseListener, MouseMoveListener
{
	static Color backColorInactive;
	static Color backColor;
    static Color foreColor;
    static Color buttonColor1;
    static Color buttonColor2;
    static Color buttonColor3;
    static Color buttonColor4;
    static Color buttonForegroundActive;
    static Color buttonForegroundInactive;
    static Font titleFont;
    static Cursor moveCursor;
    static Cursor normalCursor;
    static Cursor resizeCursorUL;
    static Cursor resizeCursorU;
    static Cursor resizeCursorUR;
    static Cursor resizeCursorDL;
    static Cursor resizeCursorD;
    static Cursor resizeCursorDR;
    static Cursor resizeCursorL;
    static Cursor resizeCursorR;
    /**
     * Indexed by a resizingType bitmask, so UP|LEFT (4|1=5) yields resizeCursorUL and DOWN|RIGHT
     * (8|2=10) yields resizeCursorDR.
     */
    static Cursor[] resizeCursors;
    static Image defaultImage;
    int style;
    
    WorkspaceShell window;
    public int titleDisplacementX = 20;
    public int titleDisplacementY = 1;
    boolean hasMaximize;
    boolean hasMinimize;
    boolean hasClose;
	Image img;
	/**
	 * Distances from the right edge of the bar to each button's left side, set by
	 * setupControlButtonDisplacement; totalButtonsDisplacement is the strip kept free of title
	 * text.
	 */
	int minimizeDisplacement = 0;
	int maximizeDisplacement = 0;
	int closeDisplacement = 0;
	int totalButtonsDisplacement = 0;
	public static final int ICON_SIDE = 16;
	// Window title height:
	public int MENU_HEIGHT = 19;
	public static int MIN_RESIZE_WIDTH = 72;
	public static int MINIMIZED_WIDTH = 128;
	boolean menuTopVisible = true;
	
	public int RIGHT_BUTTON_GAP   = 2;
	public int UP_BUTTON_GAP      = 2;
	public int CONTROL_BUTTON_SIZE_X  = 15;
	public int CONTROL_BUTTON_SIZE_Y  = 13;
	/**
	 * Evaluated once during field initialization, so later changes to CONTROL_BUTTON_SIZE_X or
	 * RIGHT_BUTTON_GAP do not alter it.
	 */
	public int BUTTON_DISPLACEMENT   = CONTROL_BUTTON_SIZE_X+RIGHT_BUTTON_GAP;

	boolean isDragging;
    public static final int RESIZING_NONE     = 0x0;
    public static final int RESIZING_LEFT     = 0x1;
    public static final int RESIZING_RIGHT    = 0x2;
    public static final int RESIZING_UP       = 0x4;
    public static final int RESIZING_DOWN     = 0x8;
    /**
     * OR of the RESIZING_* flags for the edges being dragged or hovered, and the index into
     * resizeCursors.
     */
    int resizingType;
    boolean isMoving;
    /**
     * Pointer position in this canvas at mouseDown, the anchor from which mouseMove measures dx
     * and dy.
     */
    int dragPosX;
    int dragPosY;
    /**
     * Window bounds captured when a resize starts; left and top changes accumulate into it, while
     * right and bottom changes are added to it without updating it.
     */
    Rectangle dragBounds;

    boolean isMinimizingButton = false;
	boolean isMaximizingButton = false;
	boolean isClosingButton = false;

    public void setImage(Image img)
    {
    	// Reads the display from window, so window must already be set; rescaling to ICON_SIDE
    	// lets any source image fit the 16-pixel slot drawn at (1,2).
    	this.img = new Image(window.getDisplay(),img.getImageData().scaledTo(ICON_SIDE, ICON_SIDE));
    }
    
    /**
     * Returns the window's size rather than this canvas's own bounds, so button positions and the
     * title clip follow the window width.
     */
    public Rectangle getBounds()
    {
    	return new Rectangle(0,0,window.getSize().x,window.getSize().y);
    }
    
	public MenuTop(WorkspaceShell parent, int style)
	{
		super(parent,SWT.NONE);
		Display display = parent.getDisplay();
		if (backColor == null)
		{
			moveCursor     = new Cursor(display, SWT.CURSOR_SIZEALL);
	        normalCursor   = new Cursor(display, SWT.CURSOR_ARROW);
	        resizeCursorUL = new Cursor(display, SWT.CURSOR_SIZENW);
	        resizeCursorUR = new Cursor(display, SWT.CURSOR_SIZENE);
	        resizeCursorU  = new Cursor(display, SWT.CURSOR_SIZEN);
	        resizeCursorDL = new Cursor(display, SWT.CURSOR_SIZESW);
	        resizeCursorD  = new Cursor(display, SWT.CURSOR_SIZES);
	        resizeCursorDR = new Cursor(display, SWT.CURSOR_SIZESE);
	        resizeCursorL  = new Cursor(display, SWT.CURSOR_SIZEW);
	        resizeCursorR  = new Cursor(display, SWT.CURSOR_SIZEE);
		    // The NONE_x positions are never referenced.
		    resizeCursors = new Cursor[] { normalCursor,
	                                       resizeCursorL,
	                                       resizeCursorR,
	                                       normalCursor,
	                                       resizeCursorU,
	                                       resizeCursorUL,
	                                       resizeCursorUR,
	                                       normalCursor,
	                                       resizeCursorD,
	                                       resizeCursorDL,
	                                       resizeCursorDR,
	                                       normalCursor,
	                                       normalCursor,
	                                       normalCursor,
	                                       normalCursor,
	                                       normalCursor };
			backColor = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT);
			foreColor = display.getSystemColor(SWT.COLOR_TITLE_FOREGROUND);
			backColorInactive = display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT);
			buttonColor1=new Color(display,new RGB(216, 208, 200));
			buttonColor2=display.getSystemColor(SWT.COLOR_BLACK);
			buttonColor3=new Color(display,new RGB(120, 96, 88));
			buttonColor4=new Color(display,new RGB(168, 152, 144));
			buttonForegroundActive=display.getSystemColor(SWT.COLOR_BLACK);
			buttonForegroundInactive=display.getSystemColor(SWT.COLOR_DARK_GRAY);
			FontData fd = new FontData("Arial", 10, SWT.BOLD);
			titleFont = new Font(display,fd);
			
			defaultImage = new Image(display, new ImageData(2, 2, 8,new PaletteData(0xFF, 0xFF, 0xFF),2,new byte [] {0,-1,-1,0}));
		}
		this.style = style;
		// window is assigned before setImage and setWidth, which both read it, and the has* flags
		// are set before setupControlButtonDisplacement, which reads them.
		this.window = parent;
		setImage(defaultImage);
		hasMaximize = (style & SWT.MAX)==SWT.MAX;
		hasMinimize = (style & SWT.MIN)==SWT.MIN;
		hasClose = (style & SWT.CLOSE)==SWT.CLOSE;
		setupControlButtonDisplacement();
		setFont(titleFont);
	    setBackground(backColor);
	    addMouseListener(this);
	    addMouseMoveListener(this);
		addPaintListener(this);
		setLocation(0, 0);
	    setWidth(parent.getWidth());
	    setVisible(true);
	}
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		menuTopVisible = visible;
	}
		
	public boolean getMenuTopVisible(){
		return menuTopVisible;	
	}
	
	/**
	 * Lays buttons out from right to left: close first after an extra gap, then maximize, then
	 * minimize, each BUTTON_DISPLACEMENT (17) further left. With all three, close=19, maximize=36,
	 * minimize=53 and total=53, so on a 300-wide bar close spans x 281 to 296. Without close,
	 * maximize gets 17 and minimize 34.
	 */
	protected void setupControlButtonDisplacement()
	{
		int _totalButtonsDisplacement = 0;
		if (hasClose)
		{
		    _totalButtonsDisplacement+= RIGHT_BUTTON_GAP + BUTTON_DISPLACEMENT;
		    closeDisplacement = _totalButtonsDisplacement;
		}
		if (hasMaximize)
		{
			_totalButtonsDisplacement += BUTTON_DISPLACEMENT;
			maximizeDisplacement = _totalButtonsDisplacement;
		}
		if (hasMinimize)
		{
			_totalButtonsDisplacement += BUTTON_DISPLACEMENT;
			minimizeDisplacement = _totalButtonsDisplacement;
		}
		totalButtonsDisplacement = _totalButtonsDisplacement;
	}
	
	public void paintControl(PaintEvent e)
	{
		// The background is chosen only here, on each paint, so the bar follows activation changes
		// only when it is redrawn.
		setBackground(window.isActive() ? backColor : backColorInactive);
		GC gc = e.gc;
		gc.setBackground(window.isActive() ? backColor : backColorInactive);
		gc.drawImage(img, 1,2);
		// Buttons are drawn before the clip is set, so they are not cut off; the clip then stops a
		// long title from running into the button strip.
		paintControlButtons(gc);
		gc.setClipping(0,0,this.getBounds().width - totalButtonsDisplacement,this.getBounds().height);
		// paintButton leaves the glyph color in the GC, so the title color must be set again;
		// transparent drawing keeps the background behind the text.
		gc.setForeground(foreColor);
		gc.drawString(window.getTitle(), titleDisplacementX, titleDisplacementY,true);
	}
	
	/**
	 * Each button is a bevel from paintButton followed by a glyph in the foreground color it
	 * leaves set: a two-pixel-wide X for close, a box with a thick top for maximize, and a
	 * two-pixel bar for minimize, with the restore glyph replacing the last two while maximized or
	 * minimized.
	 */
	private void paintControlButtons(GC gc) {
		int w = getBounds().width;
		if (hasClose) {
			paintButton(gc,w - closeDisplacement); //close mark
			gc.drawLine(w-closeDisplacement+4,UP_BUTTON_GAP+3, w-closeDisplacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4);
			gc.drawLine(w-closeDisplacement+5,UP_BUTTON_GAP+3, w-closeDisplacement+CONTROL_BUTTON_SIZE_X-4, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4);
			
			gc.drawLine(w-closeDisplacement+4,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4, w-closeDisplacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+3);
			gc.drawLine(w-closeDisplacement+5,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4, w-closeDisplacement+CONTROL_BUTTON_SIZE_X-4, UP_BUTTON_GAP+3);
		}
		if (hasMaximize) {
			paintButton(gc,w - maximizeDisplacement); //maximize mark
			if (window.isMaximized()) {
				paintRestore(gc,w,maximizeDisplacement);
			}
			else {
				gc.drawRectangle(w-maximizeDisplacement+3,UP_BUTTON_GAP+2, CONTROL_BUTTON_SIZE_X-7, CONTROL_BUTTON_SIZE_Y-5);
				gc.drawLine(w-maximizeDisplacement+3,UP_BUTTON_GAP+3, w-maximizeDisplacement+CONTROL_BUTTON_SIZE_X-4, UP_BUTTON_GAP+3);
			}
		}
		if (hasMinimize) {
			paintButton(gc,w -minimizeDisplacement); //minimize mark
			if (window.isMinimized()) {
				paintRestore(gc,w,minimizeDisplacement);
			}
			else {
				gc.drawLine(w-minimizeDisplacement+4,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-3, w-minimizeDisplacement+CONTROL_BUTTON_SIZE_X-6, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-3);
				gc.drawLine(w-minimizeDisplacement+4,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4, w-minimizeDisplacement+CONTROL_BUTTON_SIZE_X-6, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-4);
			}
		}
	}
	
	/**
	 * Draws two overlapping window outlines. With UP_BUTTON_GAP 2 and CONTROL_BUTTON_SIZE_Y 13,
	 * the front box's top line is at y 6 and its 5x4 box spans y 7 to 11, while the rear window's
	 * thick top is at y 3 and 4 and its right side reaches y 8.
	 */
	private void paintRestore(GC gc, int w, int displacement) {
		gc.drawLine(w-displacement+3,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-9, w-displacement+CONTROL_BUTTON_SIZE_X-7, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-9);
		gc.drawRectangle(w-displacement+3,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-8, 5, 4);
		
		gc.drawLine(w-displacement+5,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-12, w-displacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-12);
		gc.drawLine(w-displacement+5,UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-11, w-displacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-11);
		gc.drawPoint(w-displacement+5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-10);
		gc.drawLine(w-displacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-10, w-displacement+CONTROL_BUTTON_SIZE_X-5, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-7);
		gc.drawPoint(w-displacement+CONTROL_BUTTON_SIZE_X-6, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-7);
	}


	/**
	 * Raised bevel over a 15x13 box: light top and left, black bottom and right, a darker inner
	 * shadow, then the face fill. The final foreground is the glyph color that callers draw their
	 * mark with.
	 */
	private void paintButton(GC gc, int buttonPosition) {
		gc.setForeground(buttonColor1);
		gc.drawLine(buttonPosition, UP_BUTTON_GAP, buttonPosition + CONTROL_BUTTON_SIZE_X, UP_BUTTON_GAP);
		gc.drawLine(buttonPosition, UP_BUTTON_GAP, buttonPosition, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y);
		
		gc.setForeground(buttonColor2);
		gc.drawLine(buttonPosition, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y, buttonPosition + CONTROL_BUTTON_SIZE_X, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y);
		gc.drawLine(buttonPosition + CONTROL_BUTTON_SIZE_X, UP_BUTTON_GAP, buttonPosition + CONTROL_BUTTON_SIZE_X, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y);
		
		gc.setForeground(buttonColor3);
		gc.drawLine(buttonPosition+1, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-1, buttonPosition + CONTROL_BUTTON_SIZE_X-1, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-1);
		gc.drawLine(buttonPosition + CONTROL_BUTTON_SIZE_X-1, UP_BUTTON_GAP+1, buttonPosition + CONTROL_BUTTON_SIZE_X-1, UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y-2);
		
		gc.setBackground(buttonColor4);
		gc.fillRectangle(buttonPosition+1, UP_BUTTON_GAP+1, CONTROL_BUTTON_SIZE_X-2, CONTROL_BUTTON_SIZE_Y-2);
		
		gc.setForeground(window.isActive() ? buttonForegroundActive:buttonForegroundInactive);
	}
	


	/**
	 * The canvas spans the window's full height, and moveBelow(null) puts it at the bottom of the
	 * drawing order so the window's other children draw over it.
	 */
	public void setWidth(int width) {
		setBounds(0, 0, width, window.getSize().y);
		super.moveBelow(null);
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (e.button != Workspace.BUTTON_LEFT) 
			return;
		if (hasMaximize) {
			window.setMaximized(!window.isMaximized());
		}
	}

	/**
	 * Hit tests use strict inequalities, so a press on a button's outline misses it; they run
	 * close, maximize, minimize and stop at the first hit. Button presses and presses on a
	 * maximized window start no drag, so mouseUp treats the release as a click.
	 */
	public void mouseDown(MouseEvent e) {
		if (e.button != Workspace.BUTTON_LEFT) return;

		dragPosX = e.x;
		dragPosY = e.y;
		int titleBarWidth = this.getBounds().width;
		if (hasClose) {
			if (dragPosX > ( titleBarWidth - closeDisplacement) && dragPosX < ( titleBarWidth - closeDisplacement + CONTROL_BUTTON_SIZE_X) &&
				dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
				isClosingButton = true;
				return;
			}
		}
		if (hasMaximize) {
			if (dragPosX > ( titleBarWidth - maximizeDisplacement) && dragPosX < ( titleBarWidth - maximizeDisplacement + CONTROL_BUTTON_SIZE_X) &&
					dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
				isMaximizingButton = true;
				return;
			}
		}
		if (hasMinimize) {
			if (dragPosX > ( titleBarWidth - minimizeDisplacement) && dragPosX < ( titleBarWidth - minimizeDisplacement + CONTROL_BUTTON_SIZE_X) &&
					dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
				isMinimizingButton = true;
				return;
			}
		}
		
		if (window.isMaximized()) {
			return;
		}
		
		isDragging = true;
		int borderthick = window.getBorderWidth();
		// Inside the border on the left, right and top and above the bottom of the title strip
		// means a move; anything else is a border press that starts a resize, except on a
		// minimized window, where the drag is cancelled.
		if ((e.x > borderthick &&
				getSize().x - e.x > borderthick &&
				e.y > borderthick &&
				e.y<MENU_HEIGHT-borderthick)){
			setCursor(moveCursor);
			isMoving = true;
		} 
		else if (window.isMinimized()) {
			isDragging = false;
		} else {
			dragBounds = window.getBounds();
			resizingType = getResizingType(e);
			setCursor(resizeCursors[resizingType]);
		}
	}
	
	/**
	 * Corner zones reach MENU_HEIGHT along each edge. A point within MENU_HEIGHT of a side counts
	 * as that side only if it is also within the border of the top or bottom. Vertical flags are
	 * added within MENU_HEIGHT of the top or bottom only once a side flag is set. With border 4
	 * and MENU_HEIGHT 19, the point (10,2) gets LEFT and then UP, giving 5 and the UL cursor.
	 */
	public int getResizingType(MouseEvent e) {

	    int resizingType = RESIZING_NONE;
	    int borderthick = window.getBorderWidth();
	    // Add RESIZING_RIGHT, RESIZING_LEFT, RESIZING_NONE
	    if (e.x > borderthick &&
	            (e.x > MENU_HEIGHT ||
	             (e.y > borderthick &&
	              getSize().y - e.y > borderthick)))
	    {
	        //check right border
	        if (getSize().x - e.x <= borderthick ||
	                (getSize().x - e.x <= MENU_HEIGHT &&
	                 !(e.y > borderthick &&
	                   getSize().y - e.y > borderthick)))
	        {

	            resizingType = resizingType | RESIZING_RIGHT;
	        }
	    }
	    else
	    {
	        resizingType = resizingType | RESIZING_LEFT;
	    }

	    // Add RESIZING_UP and RESIZING_DOWN, RESIZING_NONE
	    if (e.y > borderthick &&
	            (e.y >= MENU_HEIGHT ||
	             resizingType == RESIZING_NONE))
	    {
	        // check bottom border
	        if (getSize().y - e.y > borderthick &&
	                (getSize().y - e.y >= MENU_HEIGHT ||
	                 resizingType == RESIZING_NONE)) {

	            // ok
	        }
	        else
	        {
	            resizingType = resizingType | RESIZING_DOWN;
	        }
	    }
	    else {
	        resizingType = resizingType | RESIZING_UP;
	    }

	    return resizingType;
	}

	public void mouseUp(MouseEvent e) {
		isMinimizingButton = false;
		isMaximizingButton = false;
		isClosingButton = false;
		// A finished move or resize ends here, and the workspace recomputes its scroll bars
		// because the window may have moved or changed size.
		if (isDragging || isMoving) {
            isDragging = false;
            isMoving = false;
            resizingType = RESIZING_NONE;
            setCursor(normalCursor);
            this.window.getWorkspace().updateScrollBars(true);
        } else {
        	// With no drag, the release point picks the action, using the same strict hit tests
        	// and order as mouseDown.
        	dragPosX = e.x;
        	dragPosY = e.y;
        	int titleBarWidth = this.getBounds().width;
        	if (hasClose) {
        		if (dragPosX > ( titleBarWidth - closeDisplacement) && dragPosX < ( titleBarWidth - closeDisplacement + CONTROL_BUTTON_SIZE_X) &&
        				dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
        			window.close();
        			return;
        		}
        	}
        	if (hasMaximize) {
        		if (dragPosX > ( titleBarWidth - maximizeDisplacement) && dragPosX < ( titleBarWidth - maximizeDisplacement + CONTROL_BUTTON_SIZE_X) &&
        				dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
        			window.setMaximized(!window.isMaximized());
        			return;
        		}
        	}
        	if (hasMinimize) {
        		if (dragPosX > ( titleBarWidth - minimizeDisplacement) && dragPosX < ( titleBarWidth - minimizeDisplacement + CONTROL_BUTTON_SIZE_X) &&
        				dragPosY > UP_BUTTON_GAP && dragPosY < UP_BUTTON_GAP+CONTROL_BUTTON_SIZE_Y) {
        			window.setMinimized(!window.isMinimized());
        			return;
        		}
        	}
		}
	}

	public void mouseMove(MouseEvent e) {
		// When hovering, setCursor is called only when the edge set changes; a minimized window
		// keeps its cursor because it cannot be resized.
		if (!isDragging) {
			if (window.isMinimized()) return;
	        int resType = getResizingType(e);
	        if (resType != resizingType) {
	            resizingType = resType;
	            setCursor(resizeCursors[resizingType]);
	        }
	    }
		else{
			int dx = e.x - dragPosX;
			int dy = e.y - dragPosY;

			// The canvas moves with the window, so after each setLocation the pointer is back at
			// dragPos in canvas coordinates, and dx and dy act as per-event steps.
			if (isMoving) {
				window.setLocation(
						window.getLocation().x + dx,
						window.getLocation().y + dy);
			} else {
				// Deltas on axes that are not being dragged are zeroed, so a side drag never
				// changes height; RESIZING_DOWN+RESIZING_UP is the mask 12.
				if ((resizingType & RESIZING_DOWN+RESIZING_UP) == 0)
					dy = 0;
				if ((resizingType & RESIZING_LEFT+RESIZING_RIGHT) == 0)
					dx = 0;

				// Top and left drags move this canvas's origin, so their deltas are per event and
				// accumulate into dragBounds. Right and bottom drags leave the origin fixed, so
				// their deltas are totals added to the snapshot.
				if ((resizingType & RESIZING_UP) == RESIZING_UP) {
					// Clamps the height at MENU_HEIGHT: height 100 with dy 90 would give 10, so dy
					// becomes 81 and the height ends at 19.
					if (dragBounds.height - dy <= MENU_HEIGHT)
						dy = dragBounds.height - MENU_HEIGHT;
					dragBounds.y += dy;
					dragBounds.height -= dy;
					if ((resizingType & RESIZING_LEFT) == RESIZING_LEFT) {
						// The same clamp against MIN_RESIZE_WIDTH: width 100 with dx 40 would give
						// 60, so dx becomes 28 and the width ends at 72.
						if (dragBounds.width - dx <= MIN_RESIZE_WIDTH)
							dx = dragBounds.width - MIN_RESIZE_WIDTH;
						dragBounds.x += dx;
						dragBounds.width -= dx;
						window.setBounds(dragBounds.x, dragBounds.y, dragBounds.width, dragBounds.height);
					} else if (dragBounds.width + dx > MIN_RESIZE_WIDTH) {
						window.setBounds(dragBounds.x, dragBounds.y, dragBounds.width + dx, dragBounds.height);
					}   
				} else {
					// Bottom clamp: height 100 with dy -90 becomes dy -81, so the height ends at
					// 19.
					if (dragBounds.height + dy <= MENU_HEIGHT)
						dy = MENU_HEIGHT - dragBounds.height;
					if ((resizingType & RESIZING_LEFT) == RESIZING_LEFT) {
						if (dragBounds.width - dx <= MIN_RESIZE_WIDTH)
							dx = dragBounds.width - MIN_RESIZE_WIDTH;
						dragBounds.x += dx;
						dragBounds.width -= dx;
						window.setBounds(
								dragBounds.x,
								dragBounds.y,
								dragBounds.width,
								dragBounds.height + dy);
					} else if (dragBounds.width + dx > MIN_RESIZE_WIDTH) {
						window.setBounds(
								dragBounds.x,
								dragBounds.y,
								dragBounds.width + dx,
								dragBounds.height + dy);
					}
				}
				this.setWidth(window.getWidth());
			}
		}
	}
 }
