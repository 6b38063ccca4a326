/*
 * Contract for an editable text control that can also act as a subfile cell through
 * ISubfileControl, and that carries a tooltip and a popup menu. It covers text, caret, selection,
 * clipboard actions, key and text-change listeners, password and IME switches, and a suggestion
 * list filled from a StringCollection. IPasswordField builds on it.
 */
package com.genexus.uifactory;

import com.genexus.internet.StringCollection;

public interface ITextArea extends IComponent, ISubfileControl, ITooltipable, IPopupMenuable
{
	/**
	 * Aliases of ITextAreaConstants, so SCROLLBARS_VERTICAL_ONLY is 1 and SCROLLBARS_NONE is 3.
	 */
	int SCROLLBARS_VERTICAL_ONLY = ITextAreaConstants.SCROLLBARS_VERTICAL_ONLY;
	int SCROLLBARS_NONE = ITextAreaConstants.SCROLLBARS_NONE;
	
	void	setAlignment					(int EditAlignment);
	void setGXWidth						(int width);
	void	setScrollbars					(int HorizontalValue, int HorizontalScrollbarWidth, int VerticalValue, int VerticalScrollbarWidth);
	void	setBorderType					(int value);
	void	requestFocus					();
	
	int	getCaretPosition				();
	void	setCaretPosition				(int pos);
	
	void	setText							(String text);
	
	String	getText							();										
	String	getSelectedText				();
	int	getSelectionStart				();
	int	getSelectionEnd				();
	void	setSelectionEnd				(int pos);
	void	setSelectionStart				(int pos);
	void	selectAll						();
	
	void	selectAllLeft					();
	void	setColumns						(int value);
	
	boolean isFocusOwner					();										
	
	void	addMouseListener				(IMouseListener mouseListener);
	void	addActionListener				(IActionListener actionListener);
	void	removeKeyListener				(IKeyListener keyListener);
	void	addGXKeyListener				(IGXKeyListener gxKeyListener);
	void	removeGXKeyListener				(IGXKeyListener gxKeyListener);
	void	addTextChangedListener			(ITextChangedListener textChangedListener);
	void	removeTextChangedListener		(ITextChangedListener textChangedListener);
	void	deselectAll						();
	void	toUpperCase						(IKeyEvent event);
	/**
	 * doCut, doCopy, doPaste, doSelectAll and doDelete match by name the idx_ constants of
	 * IPopupMenuable, which this interface extends.
	 */
	void	doCut							();
	void	doCopy							();
	void	doPaste							();
	void	doSelectAll						();
	void	doDelete						();
	void	setIsPassword					(int value);
	byte	getIsPassword					();
	void	setIMEMode						(int value);
	void	suggestListBoxSetValue			(StringCollection list);
}
