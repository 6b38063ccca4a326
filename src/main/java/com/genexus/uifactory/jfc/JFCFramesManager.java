/*
 * Coordinates emulated modality among the JFrames it creates: each registered frame gets a
 * transparent ModalLayer in its layered pane. While any frame is modal, frames outside scope are
 * disabled, sent back and covered by their layer. setModal moves frames between the scoped and
 * unscoped sets, and setupModalFrames applies the result to every layer. As a global AWT listener
 * for key and input method events, eventDispatched consumes such events unless they come from
 * inside a scoped frame. getInstance builds the single instance lazily, and dispose unregisters
 * the listener and allows a new one to be built.
 */
package com.genexus.uifactory.jfc;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class JFCFramesManager implements AWTEventListener
{
	private static JFCFramesManager instance = null;

	private Hashtable 	framesData		= new Hashtable();
	private Vector 		framesWithScope	= new Vector();
	private Vector 		framesWithoutScope= new Vector();
	private Vector 		framesModal 	= new Vector();
	private boolean 	isModal = false;

	/**
	 * A transparent component sized to cover the whole layered pane; its empty mouse and key
	 * listeners make it the target of input over it, so the controls beneath get none while it is
	 * visible.
	 */
	class ModalLayer extends JComponent implements WindowListener
	{
		private JFrame theFrame;			
		
		public ModalLayer( JFrame frame )
		{
				theFrame=frame;				
			
				// The modal layer covers the whole frame pane...
				setSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setLocation(0, 0);
				// ...and it'll catch the mouse and key events
				// ...through empty listeners
				setOpaque(false);
				addMouseListener(
					new MouseAdapter() {
						});
				addKeyListener(
					new KeyAdapter(){
					});

				// starts off with scope (layer hidden, frame enabled)
				hasScope(true);
				theFrame.addWindowListener(this);
		}
				
		public Integer getLayerDepth()
		{
			// Depth 199 places the layer above JLayeredPane's palette layer (100) and just below
			// its modal layer (200).
			return new Integer(199);
		}
	
		/**
		 * true brings the frame forward, enables it and hides the layer; false sends the frame
		 * back, disables it and shows the layer.
		 */
		public void hasScope(boolean state)
		{
		
			if(state) 	theFrame.toFront();
			else	  	theFrame.toBack();

			setVisible(!state);	
			theFrame.setEnabled(state);
		}

		/**
		 * Acts only while the layer is visible, that is, while the frame is out of scope: any
		 * window event except deactivation rebuilds the frame's native peer and sends it back
		 * behind the others.
		 */
		public void handleWindowEvent(int eventID)
		{
			if(!isVisible()) return;
			if(eventID ==  WINDOW_DEACTIVATED) return;

			theFrame.removeNotify();
			theFrame.addNotify();
			theFrame.toBack();
		}
		public void windowClosed(WindowEvent e)			
		{								
			handleWindowEvent(WINDOW_CLOSED);								
		}
		public void windowOpened(WindowEvent e)			
		{					
			handleWindowEvent(WINDOW_OPENED);						
		}
		public void windowClosing(WindowEvent e)		
		{	handleWindowEvent(WINDOW_CLOSING);							
		}
		public void windowIconified(WindowEvent e)		
		{			handleWindowEvent(WINDOW_ICONIFIED);				
		}
		public void windowDeiconified(WindowEvent e)	
		{	handleWindowEvent(WINDOW_DEICONIFIED);		
		}
		public void windowActivated(WindowEvent e)		
		{														
			handleWindowEvent(WINDOW_ACTIVATED);
		}				
		public void windowDeactivated(WindowEvent e)
		{
			handleWindowEvent(WINDOW_DEACTIVATED);
		}							
	}	
	
	public static JFCFramesManager getInstance()
	{
		if( instance == null )
		{
			instance = new JFCFramesManager();
		}
		return instance;
	}
	
	private JFCFramesManager()
	{
		Toolkit tool  = Toolkit.getDefaultToolkit();
		tool.addAWTEventListener( this, AWTEvent.KEY_EVENT_MASK | 
														  AWTEvent.INPUT_METHOD_EVENT_MASK);
	}

	public void dispose()
	{
		Toolkit tool  = Toolkit.getDefaultToolkit();
		tool.removeAWTEventListener( this );
		instance = null;
	}
	
	public void add(JFrame frame)
	{
		JLayeredPane pane = frame.getLayeredPane();
		ModalLayer layer = new ModalLayer(frame);
		layer.hasScope(true);		
		pane.add(layer, layer.getLayerDepth());
		framesData.put( frame, layer );
		framesWithScope.addElement(frame);		
	}

	/**
	 * The frame must have been registered through add or getNewFrame, because its layer is looked
	 * up at the end. The first modal frame strips scope from every frame, and then only the modal
	 * frame regains it; a later modal frame joins the scoped set too. Scope returns to all frames
	 * only when the last modal frame is reset.
	 */
	public synchronized void setModal(JFrame frame, boolean state)
	{
		if (state)
		{  
			if (framesModal.isEmpty())
			{
				for (Enumeration e = framesWithScope.elements(); e.hasMoreElements();)
				{
					framesWithoutScope.addElement(e.nextElement());
				}
				framesWithScope.removeAllElements();
				isModal = true;
				setupModalFrames();
			}
			
			framesWithoutScope.removeElement(frame);
			framesWithScope.addElement(frame);			
			framesModal.addElement(frame);
		}
		else
		{       
			framesModal.removeElement(frame);
			if (framesModal.isEmpty())
			{
				for (Enumeration e = framesWithoutScope.elements(); e.hasMoreElements();)
				{
					framesWithScope.addElement(e.nextElement());
				}
				
				framesWithoutScope.removeAllElements();
				isModal = false;
				setupModalFrames();
			}
		}		
		((ModalLayer)framesData.get(frame)).hasScope(true);
	}

	private void setupModalFrames()
	{			
		for (Enumeration e = framesWithScope.elements(); e.hasMoreElements();)
		{       
			((ModalLayer)framesData.get((JFrame)(e.nextElement()))).hasScope(true);
		}	
		for (Enumeration e = framesWithoutScope.elements(); e.hasMoreElements();)
		{       
			((ModalLayer)framesData.get((JFrame)(e.nextElement()))).hasScope(false);
		}	
	}	

	public void eventDispatched(AWTEvent event)
	{               
		// Outside modal mode, every event passes untouched.
		if( ! isModal ) return;

		Component source = (Component) event.getSource();		

		for (Enumeration e = framesWithScope.elements(); e.hasMoreElements();)
		{
			if (SwingUtilities.isDescendingFrom(source, (JFrame)(e.nextElement()))) return;
		}               				
				
		// Key and input method events from any other window are consumed so they take no effect.
		if (event instanceof KeyEvent)        ((KeyEvent)       event).consume();
		if (event instanceof InputMethodEvent) ((InputMethodEvent)event).consume();
	}
	/**
	 * Registering the new frame gives it a ModalLayer and starts it in scope.
	 */
	public JFrame getNewFrame()
	{
		JFrame frm = new JFrame();
		add(frm);
		return frm;
	}
	
	/**
	 * Event codes passed to handleWindowEvent; only WINDOW_DEACTIVATED is treated differently.
	 */
	protected static final int WINDOW_CLOSED		= 1;
	protected static final int WINDOW_OPENED		= 2;
	protected static final int WINDOW_CLOSING		= 3;
	protected static final int WINDOW_ICONIFIED	= 4;
	protected static final int WINDOW_DEICONIFIED = 5;
	protected static final int WINDOW_ACTIVATED	= 6;
	protected static final int WINDOW_DEACTIVATED = 7;
				
}
