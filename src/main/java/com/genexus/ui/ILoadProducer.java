/*
 * Contract for a Runnable that loads records into a buffer, possibly on its own thread; runLoad
 * and nextLoad may end with GXLoadInterruptException.
 */
package com.genexus.ui;

public interface ILoadProducer extends Runnable
{
	public void loadToBuffer();

	public void runLoad() throws GXLoadInterruptException;

	public void closeCursors();

	public void stopThread();

	public void createThread();

	public boolean next(int recordsCurPage);

	public boolean next();

	public boolean isEof();

	public void setFirst(boolean b);

	public void nextLoad() throws GXLoadInterruptException;

	public boolean isLoadInNewThread();
}
