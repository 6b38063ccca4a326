/*
 * Container contract whose resize support reads and writes a child's left, top, width and height
 * through the panel, with the child passed as who. It also marks the main panel, switches between
 * wait and normal cursors and reports the panel's own size.
 */
package com.genexus.uifactory;

public interface IPanel extends IContainer
{
	// common
	void	validateParent 				();
	// for resize
	void 	setShape						(IComponent who,int PosX, int PosY, int Width, int Height);
	void	setComponentLeft				(IComponent who,int x);
	void	setComponentTop				(IComponent who,int y);
	void	setComponentWidth				(IComponent who,int width);
	void	setComponentHeight			(IComponent who,int height);
	/**
	 * Each getter mirrors one of the four setters above and is keyed by the same child argument.
	 */
	int	getComponentLeft				(IComponent who);
	int	getComponentTop				(IComponent who);
	int	getComponentWidth				(IComponent who);
	int	getComponentHeight			(IComponent who);
	void	refreshResizeComponent	();
	// for setLocation method in java; may be simulated
	void	setLocation					(IComponent who, int x, int y);
	void	setMainPanel				(boolean value);
	boolean getMainPanel				();
	// Cursors methods
	void	setWaitCursor				();
	void	setNormalCursor			();
	int	getHeight					();
	int	getWidth					();
}
