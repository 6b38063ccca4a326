package com.genexus.ui;

/**
 *  Esta clase implementa un timer simple usando threads.
 *  Funciona como event source solo para un requerimiento de sincronizacion
 *  con el programa, pudiendo llamar solo a una clase registrada.
 */
class Timer extends Thread
{
	private ITimerSink sink;
	private long timeout;
	private boolean enabled;
	private boolean mustEnd;

	public Timer(ITimerSink sink)
	{
		this.sink = sink;
		this.enabled = true;
		this.mustEnd = false;
	}

	/**
	 * Configura el tiempo que debe esperar el timer hasta llamar un evento
	 */
	public void setTimeout(int milliseconds)
	{
		timeout = milliseconds;
	}

	/**
	 * Habilita o deshabilita disparar eventos
	 */
	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * Se debe llamar a este metodo para el timer termine el thread.
	 */
	public void stopTimer()
	{
		mustEnd = true;
	}

	/**
	 * Sleeps before each event, so the first event fires only after one timeout. stopTimer takes
	 * effect after the current sleep, and no event fires once it is set.
	 */
	public void run()
	{
		do
		{
			try
			{
				sleep(timeout);
			} catch (InterruptedException e) {}
			if (mustEnd)
				return;
			if (enabled)
				sink.timerEvent();
		} while (!mustEnd);
	}
}
