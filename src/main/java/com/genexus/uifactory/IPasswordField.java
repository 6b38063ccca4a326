/*
 * Text area variant that sets an echo character and can cancel its context menu.
 */
package com.genexus.uifactory;

public interface IPasswordField extends ITextArea
{
	void setEchoChar(char c);
	void cancelContextMenu();

}
