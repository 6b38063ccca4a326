/*
 * Hosts internal frames in a desktop pane that is the view of a scroll pane inside its own
 * top-level JFrame, which is sized and centered on the screen from the mdi.widthpercent and
 * mdi.heightpercent properties. Frames enter through add, which offsets them and records the
 * selected frame as their caller, and leave through frameDisposed. Modality is kept as a stack:
 * setModal pushes or pops frames, and the top frame is raised to the modal layer above a
 * transparent ModalLayer that blocks mouse input to the frames beneath and consumes key events
 * outside the modal frame and the frames opened while it was current. When the stack empties, all
 * frames are re-enabled and the recorded caller is reselected. The pane can also paint a
 * background image behind its frames, stretched or centered, and offers cascade, tile and
 * window-list commands.
 */
package com.genexus.uifactory.jfc;

import com.genexus.Application;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IMDIFrame;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class JFCMDIFrame
    extends JDesktopPane
    implements
		IMDIFrame
	{
    private static final boolean OUTLINE_DRAG_MODE = false;
    /**
     * Percentages of the usable screen area taken by the main window, read from the
     * mdi.widthpercent and mdi.heightpercent system properties with 100 as default; the
     * constructor may lower both to 75.
     */
    public static int widthPercent = Integer.getInteger("mdi.widthpercent",100).intValue();
    public static int heightPercent = Integer.getInteger("mdi.heightpercent",100).intValue();

    /**
     * Single instance, created lazily by getInstance.
     */
    static JFCMDIFrame instance;
    private JFrame parent;

    /**
     * Step in pixels between successive frames, used both to place a new frame relative to the
     * first one and to cascade.
     */
    private static int FRAME_OFFSET = 20;
    private MDIDesktopManager manager;
    private JMenuBar menuBar = null;
	private JComponent toolBar = null;

    private JLayeredPane layeredPane;
    /**
     * Maps each added frame to the frame that was selected when it was added; setModal uses it to
     * reselect that caller once the modal stack empties.
     */
    private Hashtable callersMapping = new Hashtable();

    /**
     * Shield placed at layer 199, just under JLayeredPane.MODAL_LAYER (200), so the current modal
     * frame sits above it and every frame on DEFAULT_LAYER (0) sits below it.
     */
    private ModalLayer modalLayer = new ModalLayer();

    /**
     * Set by add and cleared by frameDisposed.
     */
    protected JInternalFrame lastCreatedFrame = null;
    private JScrollPane scrollPane;

    private JComponent _rootPane = null;
    private JComponent _layeredPane = null;
    private RepaintManager rootPaneRepainter = null;
    private RepaintManager layeredPaneRepainter = null;

    private static int count = 0;
    /**
     * View rectangle seen on the last paint; paintChildren compares against it to detect scrolling
     * or resizing, and setMDIBitmap resets it to an empty rectangle so the next paint counts as a
     * change.
     */
    Rectangle lastRect = new Rectangle(0, 0, 0, 0);
    /**
     * Background image, its copy stretched to the view, and the drawing mode set by setMDIBitmap:
     * type 1 stretches, any other value centers.
     */
    Image     img,
              scaled;
    int       type;
    /**
     * Top of modalFramesStack, or null when no frame is modal.
     */
    private JInternalFrame currentModalFrame = null;
    /**
     * Modal frames in the order they were made modal; when the top one is released, the new last
     * element becomes current again.
     */
    private Vector modalFramesStack = new Vector();

    /**
     * Frames added while a modal frame was current; their key events pass the modal filter and
     * they are listed as accessible next to the modal frame. setModalFrames empties it whenever a
     * frame becomes modal.
     */
    private Vector ACTIVE_WINDOWS = new Vector();
    /**
     * When set, closing the main window neither runs the MDI client cleanup nor closes the window.
     */
    private boolean closeDisabled = false;

    public JFCMDIFrame() {
	int maxWidth, maxHeight;
        this.parent = new JFrame("");
        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Subtract the screen insets (taskbar etc.) when the toolkit supports it
	try
	{
		// getScreenInsets is looked up by reflection; if it cannot be called, no insets are
		// subtracted and both percentages are capped at 75 instead.
		Insets	insets = (Insets) Toolkit.class.getMethod("getScreenInsets", new Class[] { GraphicsConfiguration.class }).invoke(Toolkit.getDefaultToolkit(),
    	       	new Object[] {
    	       	GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                } );

		desktopSize.width -= insets.left + insets.right;
		desktopSize.height -= insets.top + insets.bottom;
	}
	catch (Throwable e)
	{
		widthPercent = Math.min(widthPercent, 75);
		heightPercent  = Math.min(heightPercent, 75);
	}
	maxWidth = desktopSize.width * widthPercent / 100;
	maxHeight  = desktopSize.height * heightPercent / 100;
        this.parent.setSize( maxWidth, maxHeight );
	int newX, newY;
	// The window is centered in the leftover margin using integer division: at 80 percent of a
	// 1000-pixel width the window is 800 wide and sits (1000 * 10) / 100 = 100 pixels from the
	// left edge.
	newX = ( desktopSize.width * ((100 - widthPercent)/2)) / 100;
	newY = ( desktopSize.height * ((100 - heightPercent)/2)) / 100;
        this.parent.setLocation(newX, newY);

        try{
		// Applies the desktop's MDI background colour property; errors from the lookup or the cast
		// are ignored and the current background is kept.
		super.setBackground( (Color)Toolkit.
			getDefaultToolkit().
			       getDesktopProperty("win.mdi.backgroundColor") );			       
	}catch(Throwable e){}

        // The window is shown before the desktop pane is placed into it.
        this.parent.setVisible( true );
        // Closing the main window cleans up the MDI client unless disableMDIClose was called.
        parent.addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
		if (!closeDisabled)
			Application.cleanupMDIClient();
            }
        });

        this.scrollPane = new JScrollPane();
        // The desktop becomes the scroll pane's view; getViewPortPosition and paintChildren read
        // the visible region from this viewport.
        this.scrollPane.getViewport().add(this);

        // The desktop is its own layered pane, so DEFAULT_LAYER, the shield's layer 199 and
        // MODAL_LAYER all refer to layers of this pane.
        this.layeredPane= this;
        layeredPane.add( this.modalLayer, this.modalLayer.getLayerDepth());

        this.parent.getContentPane().setLayout(new BorderLayout());
        this.parent.getContentPane().add(scrollPane, BorderLayout.CENTER);
        // The desktop manager is installed near the end of construction; checkDesktopSize does
        // nothing until it exists.
        this.manager = new MDIDesktopManager(this);
        super.setDesktopManager( manager );

	// Repaint managers of the frame's root and layered panes, kept so invalidate can mark both
	// completely dirty.
	this._rootPane = this.parent.getRootPane();
	this._layeredPane = this.parent.getLayeredPane();
	this.rootPaneRepainter =
	    RepaintManager.currentManager(this._rootPane);
	this.layeredPaneRepainter =
	    RepaintManager.currentManager(this._layeredPane);



	}


  public java.awt.Point getViewPortPosition()
  {
	return scrollPane.getViewport().getViewPosition();
  }



  public java.awt.Dimension getViewPortDimension()
  {
    return scrollPane.getViewport().getSize();
  }



    /**
     * The first call creates, and thereby shows, the single MDI window.
     */
    public static JFCMDIFrame getInstance( ) {
        if (instance == null) {
            instance = new JFCMDIFrame();
        }
        return instance;
    }

	public JFrame getWindow()
	{
		return parent;
	}

    /**
     * Replaces any previous tool bar; position is a BorderLayout constraint such as
     * BorderLayout.NORTH, since the center is taken by the scroll pane.
     */
    public void setToolBar(JComponent toolBar, String position)
    {
	removeToolBar();
        this.toolBar = toolBar;
        parent.getContentPane().add(this.toolBar, position);

    }

	public void removeToolBar()
	{
		if (toolBar != null)
		{
			parent.getContentPane().remove(toolBar);
			toolBar = null;
		}
	}




    /**
     * Replaces any previous menu bar on the main window.
     */
    public void setMenuBar( JMenuBar menuBar ) {
	removeMenuBar();
        this.menuBar = menuBar;
        parent.setJMenuBar(this.menuBar);
    }

	public void removeMenuBar()
	{
		if (menuBar != null)
		{
			parent.setJMenuBar(null); 
			menuBar = null;
		}
	}

    /**
     * Does not call super.invalidate; instead it marks both panes completely dirty and revalidates
     * and repaints the whole window. The repaint managers and parent stay null until the
     * constructor assigns them, so a call before then ends in the NullPointerException swallowed
     * here.
     */
    public void invalidate() {
        try {
            rootPaneRepainter.markCompletelyDirty(this._rootPane);
            layeredPaneRepainter.markCompletelyDirty(this._layeredPane);
            parent.validate();
            parent.repaint();
        } catch( NullPointerException npe ) {
        }
    }

   public void paint(Graphics g)
   {
	// Painting is serialized on the desktop's own monitor.
	synchronized (this)
	{
	        super.paint(g);
	}
    }



    /**
     * Draws the background image, if one is set, under the frames before the children are painted.
     */
    public void paintChildren(Graphics g)
    {

	if (this.img != null)
	{
	  Rectangle rect = scrollPane.getViewport().getViewRect();

	   // When the visible region has changed, nothing is drawn on this pass: the new rectangle is
	   // stored and invalidate requests a full repaint, on which the rectangles match and the
	   // image is drawn.
	   if (lastRect.equals(rect) == false)
	   {


      	    // A stretched image is rescaled only when the view grew in width or height; after
      	    // shrinking, the larger scaled copy is kept and drawn from the view's top-left corner,
      	    // so it is clipped.
      	    if ((this.type == 1) && ((lastRect.width < rect.width)	|| (lastRect.height < rect.height)))
		{
	      	  scaled = this.img.getScaledInstance(rect.width, rect.height,Image.SCALE_FAST);
	
		  // MediaTracker blocks until the scaled image is fully produced, so the next paint draws
		  // it complete; interruption or other errors are ignored.
		  MediaTracker t = new MediaTracker(this);
		  t.addImage(scaled, 0);
		  try
		  {
		    t.waitForAll();
		  }catch(Exception e){}
		}

		lastRect = rect;
		invalidate();
	   }
		else
		{
	      switch (type)
	      {
	        case 1:
			g.drawImage(this.scaled, rect.x, rect.y, this);
			break;
	        default:
			// Centers the original image in the view: with a view 800 wide at x 0 and an image 200
			// wide, x is (800 - 200) >> 1 = 300.
			g.drawImage(this.img, rect.x + ((rect.width - this.img.getWidth(this)) >> 1), rect.y + ((rect.height - this.img.getHeight(this)) >> 1), this);


		}
    	}
      }
         // Frames are painted after the image, so they appear on top of it.
         super.paintChildren(g);


    }



    /**
     * Loads the image without waiting and resets the stretched copy to the original and lastRect
     * to empty, so the next paint rescales for type 1; always returns 0.
     */
    public short setMDIBitmap( String filename, int type )
    {
	this.img = JFCUIFactory.getImageNoWait(filename);
	this.scaled = this.img;
	this.type = type;
	this.lastRect = new Rectangle(0, 0, 0, 0);
	invalidate();
	return 0;
    }


    public void setBounds( int x, int y, int w, int h ) {
        // Any change of the desktop's bounds, as with remove, lets the desktop manager resize the
        // desktop.
        super.setBounds( x, y, w, h );
        checkDesktopSize();
    }

    /**
     * Called when a frame goes away. If the frame held the selection and no other frame is modal,
     * the selection passes to the first other frame in getAllFrames order that accepts it; frames
     * that veto are deselected and skipped.
     */
    public void frameDisposed( JInternalFrame frame ) {
        if ( frame.isSelected() ) {
          if( ( this.currentModalFrame == null ) || ( this.currentModalFrame == frame ) ) {
            try {
                frame.setSelected( false );
            } catch( Exception ex ) {
            }
            JInternalFrame[] frames = getAllFrames();
            for ( int i = 0; i < frames.length; i++ ) {
                if ( frames[i] != frame ) {
                    try {
                        frames[i].setSelected( true );
                        frames[i].moveToFront();
                        break;
                    } catch( Exception ex ) {
                        try {
                            frames[i].setSelected( false );
                        } catch( Exception ex2 ) {
                        }
                    }
                }
            }
          }
       }
       // Modality must be released before the callersMapping entry is removed, because setModal
       // looks up the caller there to reselect it.
       setModal( frame, false );
       ACTIVE_WINDOWS.removeElement( frame );
       callersMapping.remove( frame );
       lastCreatedFrame = null;
    }

    /**
     * Maintains the modal stack. Making a frame modal demotes the previous modal frame to
     * DEFAULT_LAYER, pushes the new one and lets setModalFrames lock out the rest; a frame already
     * on the stack is ignored, and so is releasing a frame that is not on it.
     */
    public void setModal( JInternalFrame frame, boolean modal )
    {
	if (modal)
	{
        	if( !this.modalFramesStack.contains(frame))
		{
			if( this.currentModalFrame != null )
			{
				layeredPane.setLayer(currentModalFrame,JLayeredPane.DEFAULT_LAYER.intValue());
			}


        		this.modalFramesStack.addElement ( frame );
			currentModalFrame = frame;
			setModalFrames ( );
			
		}
	}
	else
	{
		if (this.modalFramesStack.contains(frame))
		{
		 this.modalFramesStack.removeElement(frame);
             
		 // With the stack now empty, every frame is re-enabled, and the frame that was selected
		 // when the released frame was added gets selection and focus; without a recorded caller
		 // the method returns after the reset.
		 if (this.modalFramesStack.isEmpty()) //No more modal frames
		 {
			 this.currentModalFrame = null;
			 resetModalFrames ();
			JInternalFrame caller;
                        if (callersMapping.containsKey(frame))
			{
				
				caller = (JInternalFrame)callersMapping.get (frame);	
			}
			else
			{
				return;
			}
			
			try{
	                        	caller.setSelected(true);
        	                }catch(Exception e){}

			caller.moveToFront();
			caller.grabFocus();
        	 }
		 else //More frames in modal stack
		 {
			 // Releasing a frame below the top leaves the current modal frame in place; releasing
			 // the top makes the new last element current and locks out the others again.
			 if (frame == currentModalFrame)
			 {
		        	this.currentModalFrame = (JInternalFrame) modalFramesStack.lastElement();
				setModalFrames ( );
			 }
		 }
		}
	}
	
    }

     /**
      * Undoes setModalFrames: hides the shield and stops the key filter, then enables, deselects
      * and lowers every frame to DEFAULT_LAYER. The second pass selects and fronts each frame in
      * turn, so the last frame in getAllFrames order that accepts selection ends up in front.
      */
     private void resetModalFrames ( )
     {
         this.modalLayer.setModal( false );
        JInternalFrame[] frames = getAllFrames();
        for (int i = 0; i < frames.length; i++)
        {
                    JInternalFrame frame = frames[i];
                    try
                    {
                        frame.setEnabled(true);
                    }
                    catch( Exception ex )
                    {
                    }
                    try
                    {
                        frame.setSelected(false);
                    }
                    catch( Exception ex )
                    {
                    }
                    layeredPane.setLayer(frame, JLayeredPane.DEFAULT_LAYER.intValue());
        }

	for (int i = 0; i < frames.length; i++)
        {
                    JInternalFrame frame = frames[i];
                    try
                    {
	                        frame.setSelected(true);
				frame.moveToFront();
                    }
                    catch( Exception ex )
                    {
        	                try
                	        {
                        	        frame.setSelected(false);
	                        }
        	                catch( Exception ex2 )
                	        {
                        	}

                    }
        }
     }

     /**
      * Locks the desktop to currentModalFrame, which must not be null: every other frame is
      * deselected, disabled and put on DEFAULT_LAYER, while the modal frame is enabled, selected,
      * fronted and raised to MODAL_LAYER above the shield. Emptying ACTIVE_WINDOWS removes the
      * key-filter pass of frames opened under an earlier modal frame.
      */
     private void setModalFrames ( )
     {
	ACTIVE_WINDOWS.removeAllElements();
        JInternalFrame[] frames = getAllFrames();
        for (int i = 0; i < frames.length; i++)
        {
                if ( (frames[i] != currentModalFrame ) )
                {
                    try
		    {
                        frames[i].setSelected( false );
                    } catch( Exception ex ) {
                    }

                    try
		    {
                        frames[i].setEnabled( false );
                    } catch( Exception ex ) {
                    }
                    layeredPane.setLayer( frames[i], JLayeredPane.DEFAULT_LAYER.intValue() );
                }
        }
    try {
                currentModalFrame.setEnabled( true );
            } catch( Exception ex ) {
            }

            try {
                currentModalFrame.setSelected( true );
              } catch (Exception ex) {
            }

            try {
                        moveToFront(currentModalFrame);
            } catch (Exception ex) {
            }

            layeredPane.setLayer(currentModalFrame, JLayeredPane.MODAL_LAYER.intValue());
          this.modalLayer.setModal( true );
     }

    /**
     * The new frame's caller is the first selected frame found. It goes on DEFAULT_LAYER, or,
     * while a modal frame is current, on MODAL_LAYER and into ACTIVE_WINDOWS.
     */
    public Component add( JInternalFrame frame )
    {
        // The snapshot is taken before adding, so the new frame is never its own caller and plays
        // no part in the placement below.
        JInternalFrame[] allFrames = getAllFrames();

        boolean found = false;
        for ( int i = 0; !found && (i < allFrames.length); i++ ) {
            if ( allFrames[i].isSelected() ) {
                callersMapping.put( frame, allFrames[i] );
                found = true;
            }
        }
        if ( currentModalFrame == null ) {
	    layeredPane.add( frame, JLayeredPane.DEFAULT_LAYER );
        } else {
            layeredPane.add( frame, JLayeredPane.MODAL_LAYER );
            ACTIVE_WINDOWS.addElement(frame);
        }
        lastCreatedFrame = frame;
        checkDesktopSize();

        // The new frame is placed FRAME_OFFSET pixels right of and below the first frame in
        // getAllFrames order, or at the origin on an empty desktop: a first frame at (40, 40) puts
        // the new one at (60, 60).
        Point pos = null;
        if ( allFrames.length > 0 ) {
            pos = allFrames[0].getLocation();
            pos.x = pos.x + FRAME_OFFSET;
            pos.y = pos.y + FRAME_OFFSET;
        } else {
            pos = new Point( 0, 0 );
        }

        frame.setLocation( pos.x, pos.y );
	if (frame.isResizable())
	{
        // Resizable frames get two thirds of the desktop but never less than their minimum size: a
        // 900x600 desktop gives 900 - 300 = 600 by 600 - 200 = 400.
        int width = super.getWidth() - super.getWidth() / 3;
        int height = super.getHeight() - super.getHeight() / 3;

        if (width < frame.getMinimumSize().width)
            width = frame.getMinimumSize().width;
        if (height < frame.getMinimumSize().height)
            height = frame.getMinimumSize().height;

        frame.setSize(width, height);
	}



        moveToFront( frame );
        // If the selection is vetoed, the frame is sent behind the others.
        try {
            frame.setSelected( true );
        } catch( Exception ex ) {
            frame.toBack();
        }

        invalidate();
        return frame;
    }

    public void remove(Component c) {
		super.remove( c );
		checkDesktopSize();
    }

    /**
     * Lays frames out diagonally from the origin in steps of FRAME_OFFSET, walking getAllFrames
     * from the end, so the last frame sits at (0, 0) and the first one at the largest offset.
     */
    public void cascadeFrames()
    {
        int x = 0;
        int y = 0;
        JInternalFrame allFrames[] = getAllFrames();
        this.manager.setNormalSize();
        int heightOffset = allFrames.length * FRAME_OFFSET;
        int widthOffset = allFrames.length * FRAME_OFFSET;

        // Frames larger than the space left after all offsets are shrunk so the cascade fits: 3
        // frames on an 800x600 desktop are limited to 735 by 535.
        int newHeight = this.getBounds().height - 5 - heightOffset;
        int newWidth = this.getBounds().width - 5 - widthOffset;

        for ( int i = allFrames.length - 1; i >= 0; i-- ) {

            if ( newWidth < allFrames[i].getWidth() )
                allFrames[i].setSize( newWidth, allFrames[i].getHeight() );

            if ( newHeight < allFrames[i].getHeight() )
                allFrames[i].setSize( allFrames[i].getWidth(), newHeight );

            allFrames[i].setLocation( x, y );
            allFrames[i].invalidate();

            x = x + FRAME_OFFSET;
            y = y + FRAME_OFFSET;
        }

        invalidate();
    }

    public void tileFrames() {
        JInternalFrame allFrames[] = getAllFrames();
        manager.setNormalSize();
        // The square root is rounded up whenever its fractional part is at least 0.05, giving a
        // square grid: 5 frames give 3 and 4 frames give 2, and an empty desktop still gets 1.
        int sqrt = Math.max( 1, (int)( Math.sqrt( allFrames.length ) + .95 ) );
        int rows = sqrt;
        int cols = sqrt;
        // Frames fill column by column: with 5 frames on 900x600 the cells are 300x200, and
        // frame 3 goes to (300,0).
        int cellHeight = getBounds().height / rows;
        int cellWidth = getBounds().width / cols;
        // Grid cells beyond the last frame make the index run past the array; the exception ends
        // the loop and leaves those cells empty, and on an empty desktop it is thrown at once.
        try {
            for ( int x = 0; x < rows; x++ ) {
                for ( int y = 0; y < cols; y++ ) {
                    allFrames[( x * rows ) + y].setBounds( x * cellWidth, y * cellHeight,
                                                           cellWidth, cellHeight );
                }
            }
        } catch( ArrayIndexOutOfBoundsException e ) {
        }
        invalidate();
    }

    public void setAllSize( Dimension d ) {
        // Pins minimum, maximum and preferred size to the same dimension.
        setMinimumSize( d );
        setMaximumSize( d );
        setPreferredSize( d );
    }



    public void setAllSize( int x, int y ) {
        setAllSize( new Dimension( x, y ) );
    }

    /**
     * Resizes only once the pane is in a container, visible and the manager exists, so setBounds
     * calls made before the constructor installs the manager are skipped.
     */
    private void checkDesktopSize() {
        if ( getParent() != null && isVisible() && manager != null ) {
            manager.resizeDesktop();
        }
    }

    public void disableMDIClose()
    {
	// Closing the main window then does nothing: the window stays open and the listener skips the
	// cleanup.
	closeDisabled = true;
	this.parent.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    public void disableMDIMaximizeButton()
    {
	// Only makes the window non-resizable.
	this.parent.setResizable(false);
    }

    public void disableMDIMinimizeButton()
    {
	//No minimize button	
    }

    /**
     * Titles come in the same order as listAccessibleFrames, so a position in this list is the
     * index switchWindow expects.
     */
    public String[] listWindows( ) {
        JInternalFrame[] framesList = listAccessibleFrames();
        String[] titleList = new String[framesList.length];
        for (int i = 0; i < titleList.length; i++) {
          titleList[i] = framesList[i].getTitle();
        }
        return titleList;
    }

	/**
	* Lists all window accessible from the currently active (selected) one.
	*/
	public JInternalFrame[] listAccessibleFrames()
	{
		if (this.currentModalFrame == null)
		{
			return getAllFrames();
		}

		else
		{
			// Under a modal frame, only that frame and the frames opened while it was current can
			// be reached, with the modal frame first.
			JInternalFrame[] accessibleFrames = new JInternalFrame[ACTIVE_WINDOWS.size() + 1];
			int counter = 0;
			accessibleFrames[counter++] = currentModalFrame;

			Enumeration tmpEnum = ACTIVE_WINDOWS.elements();
			while (tmpEnum.hasMoreElements())
			{
				accessibleFrames[counter++] = (JInternalFrame) tmpEnum.nextElement();
			}

			return accessibleFrames;
		}
	}

    /**
     * Activates the accessible frame at index only if its title still matches, ignoring case;
     * index must lie inside the current list, since it is not range-checked.
     */
    public void switchWindow( String title, int index ) {
		JInternalFrame[] framesList = listAccessibleFrames();
		if ( framesList[index].getTitle().equalsIgnoreCase(title) ) {
            try {
                framesList[index].setSelected( true );
                framesList[index].moveToFront();
            } catch( Exception ex ) {
                try {
                    framesList[index].setSelected( false );
                } catch( Exception ex2 ) {
                }
            }
        }  
    }

    /**
     * The first character of objectName is dropped before a case-insensitive comparison with each
     * frame's ObjectName client property: "Xorders" matches a frame whose property is "ORDERS".
     * Frames without the property throw on the comparison and are skipped. All frames are
     * searched, blocked ones included.
     */
    public boolean isObjectOpened( String objectName ) {
        boolean ret = false;
        if (objectName == null || objectName.length() == 0)
            return ret;
        objectName = objectName.substring( 1 );
        JInternalFrame[] allFrames = getAllFrames();
        for ( int i = 0; i < allFrames.length; i++ ) {
            try{
                String name = ( String )( allFrames[i].getClientProperty( "ObjectName" ));
                if( name.equalsIgnoreCase( objectName ) ) {
                    ret = true;
                    break;
                }
            }catch( Exception ex ) {
            }
        }
        return ret;
    }

	/**
	 * Same matching as isObjectOpened, but only among accessible frames, so a frame blocked by a
	 * modal one is not focused; returns true on a name match even if the selection was vetoed.
	 */
	public boolean objectSetFocus( String objectName )
	{
		if (objectName == null || objectName.length() == 0)
			return false;
		objectName = objectName.substring( 1 );
		JInternalFrame[] accessFrames = listAccessibleFrames();
		for ( int i = 0; i < accessFrames.length; i++ ) {
			try
			{
				String name = (String) accessFrames[i].getClientProperty("ObjectName");
				if( name.equalsIgnoreCase( objectName ) )
				{
					try {
                    				accessFrames[i].setSelected( true );
                    				accessFrames[i].moveToFront();
                	
                			} catch( Exception ex ) {
                    				try {
							accessFrames[i].setSelected( false );
                        			} catch( Exception ex2 ) {
					
	                    			}
                		    	}
		 	    	return true;
				}
			}catch(Exception e){}
		}
		return false;
	}

	public boolean getVisible()
	{
		return this.isVisible();
	}

	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
	}



	/**
	 * Transparent shield spanning the whole desktop. While it is visible, its empty mouse
	 * listeners make Swing deliver mouse events to it rather than to frames on lower layers, and
	 * as an AWT event listener it filters key events.
	 */
	class ModalLayer
                extends JComponent
		implements AWTEventListener
	{
   		private  Window parent;
        	private boolean threadSuspended = false;
        	private boolean wasEventDispatchThread = false;

        	public ModalLayer()
        	{
         	   setSize( Integer.MAX_VALUE, Integer.MAX_VALUE  );
         	   setLocation( 0, 0 );
    		   setOpaque( false );
 	       	   setModal( false );  
		
                	addMouseListener(new MouseAdapter() {});
                	addKeyListener(new KeyAdapter() {});
        	}

        	/**
        	 * Consumes every key event whose source lies outside the current modal frame and
        	 * outside each frame in ACTIVE_WINDOWS. The listener is registered on the toolkit, so
        	 * it sees key events of every window in the application; only key events are
        	 * subscribed, so the cast holds.
        	 */
        	public void eventDispatched( AWTEvent event )
		{	
		        if ( SwingUtilities.isDescendingFrom ( (Component) event.getSource(), currentModalFrame ) )
	                	return ;

			Enumeration tmpEnum = ACTIVE_WINDOWS.elements();
			while (tmpEnum.hasMoreElements())
			{
				if ( SwingUtilities.isDescendingFrom ( (Component) event.getSource(), (Component) tmpEnum.nextElement() ) )
	                		return ;
			}
		
			((KeyEvent) event).consume ();
        	}

        	public Integer getLayerDepth() {
	    		return new Integer ( 199 );
        	}

        	public Integer getEnabledDepth() {
            		return new Integer( 1023 );
        	}

        	/**
        	 * Shows the shield and registers the key filter for true; hides it and unregisters for
        	 * false, which is the state the constructor starts in. The owning window is looked up
        	 * lazily, because there is none before the layer is added to the desktop.
        	 */
        	public void setModal( boolean modal )
        	{
		    	setVisible( modal );
                    	if( parent == null)
                    	{
                    		parent = SwingUtilities.windowForComponent(this);
                    	}
		    
		    	if( modal )
			{
				Toolkit.getDefaultToolkit ().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
		    	}
                    	else
			{
                    		Toolkit.getDefaultToolkit ().removeAWTEventListener(this);
                    	}
        	}
	}


	/**
	 * Builds a new status bar with the given bounds for the work panel on each call.
	 */
	public GXStatusBar getMDIStatusBar( int x, int y, int width, int height, GXWorkpanel workpanel)
	{
		return new GXStatusBar( x, y, width, height, true, workpanel );
	}


}
