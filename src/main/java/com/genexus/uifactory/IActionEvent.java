/*
 * An action event that exposes its source; 1001 matches AWT's ACTION_PERFORMED id.
 */
package com.genexus.uifactory;

public interface IActionEvent{

	Object getSource();

	public static final int ACTION_PERFORMED = 1001;
}
