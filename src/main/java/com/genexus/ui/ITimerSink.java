package com.genexus.ui;

/**
 * Esta interfaz debe ser implementada por las clases que quieran sincronizar
 * eventos de timer.
 */
interface ITimerSink
{
	/**
	 * Called by the timer each time its timeout elapses while it is enabled.
	 */
	public void timerEvent();
}
