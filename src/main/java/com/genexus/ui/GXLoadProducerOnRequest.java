package com.genexus.ui;

/**
 * A grid loader that runs on the caller's thread: run() loads rows until the data ends or the
 * number of rows asked for is reached.
 */
public abstract class GXLoadProducerOnRequest implements ILoadProducer
{
	protected boolean eof = false;
	protected boolean first = true;
	private int recordsToLoad = Integer.MAX_VALUE;
	private int loaded;

	public void setRecordsToLoad(int records)
	{
		recordsToLoad = records;
	}

	public void run()
	{
		loaded = 0;
		eof = false;
		try
		{
			runLoad();
			// eof is set only when runLoad returns. A stop at the row limit leaves eof false and
			// the cursors open for a later run.
			eof = true;
		}
		catch (GXLoadInterruptException e)
		{
		}
		finally
		{
			if (eof)
				closeCursors();
		}
	}

	public void nextLoad() throws GXLoadInterruptException
	{
		loadToBuffer();
		// With recordsToLoad 10, the tenth row is buffered and then the load stops. A limit of 0
		// or less stops after the first row.
		if (++loaded >= recordsToLoad)
			throw new GXLoadInterruptException();
	}

	public boolean next()
	{
		// Always false here, so next(n) is false for n > 0 and true for n <= 0.
		return false;
	}

	public boolean next(int recordsCurPage)
	{
		for (int i = 0; i < recordsCurPage; i++)
			if (!next())
				return false;
		return true;
	}

	public boolean isEof()
	{
		return eof;
	}

	public void setFirst(boolean first)
	{
		this.first = first;
	}

	public void createThread()
	{
	}

	public void stopThread()
	{
	}

	public boolean isLoadInNewThread()
	{
		return false;
	}
}
