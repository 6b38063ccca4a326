package com.genexus.uifactory;

/**
 * Grid component that draws its cells itself and takes listeners for the whole grid.
 */
public interface ISubfile extends IComponent
{
	// Drawing methods
	boolean canGetFocusVisible		();
	boolean canGetFocus				();
	void    requestFocus 			();
	void    paintClipped			(java.awt.Rectangle rect);
	void paint							();
	/**
	 * pressed chooses between the raised and sunken look of the border.
	 */
	void	drawButtonBorder			(java.awt.Rectangle rect, boolean pressed);
	
	// Listener attaching methods. This is done at once instead of peer by peer in the subfile.
	void	addMouseListener			(IMouseListener mouseListener);
	void	addKeyListener				(IKeyListener keyListener);
	void	addActionListener			(IActionListener actionListener);
	void	addMouseMoveListener		(IMouseMoveListener mouseMoveListener);
	
	// Size properties
	int	getHeight					();
	int	getWidth						();
	
	// Cursors methods
	void	setWaitCursor				();
	void	setNormalCursor			();
	int	getMouseCursor				();
	void	setMouseCursor				(int cursorType);
}
