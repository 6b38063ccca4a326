package com.genexus.db;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.GXRuntimeException;
import com.genexus.ModelContext;
import com.genexus.db.driver.GXConnection;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the cursors of a data-store helper for one handle. execute's parameters are the cursor's
 * number (int) followed by its parameter values in the cursor's types; it opens the cursor and
 * answers its first block. readNext(number) answers the following blocks. A block packs up to the
 * cursor's block size rows, each as its column values in order; the empty array marks the end
 * of the data, and again on every later readNext until the cursor is closed or executed again.
 * Cached cursors go through ResultCache. Errors are GXRuntimeException.
 */
public class RemoteDataStoreProviderSkel
{
	private ModelContext context;
	private int handle;
	private IRemoteDataStoreHelper helper;
	private Hashtable open = new Hashtable();
	private int lastCursor;

	/**
	 * The state of one executed cursor. While resultSet is open, rows are read from the database
	 * and blocks are collected for the cache. Once resultSet is null, blocks are replayed from
	 * index next.
	 */
	private static class OpenCursor
	{
		Cursor cursor;
		GXConnection connection;
		PreparedStatement statement;
		ResultSet resultSet;
		Vector blocks = new Vector();
		int next;
		String cacheKey;
	}

	public RemoteDataStoreProviderSkel(ModelContext context, int handle, IRemoteDataStoreHelper helper)
	{
		this.context = context;
		this.handle = handle;
		this.helper = helper;
	}

	public byte[] execute(byte[] parms)
	{
		GXParameterUnpacker p = new GXParameterUnpacker(parms);
		int number = p.readInt();
		// Executing a cursor number again discards its previous run.
		close(number);
		lastCursor = number;
		OpenCursor oc = new OpenCursor();
		oc.cursor = helper.getCursors()[number];
		open.put(new Integer(number), oc);
		if (oc.cursor.isCached())
		{
			// The key is namespace.datasource, the sentence and the raw parameter bytes after the
			// 4-byte cursor number. ISO-8859-1 maps every byte to one char, so no byte is lost.
			String key = DBConnectionManager.getInstance(context).getUserInformation(handle).getNamespace().getName() + "." + helper.getDataSourceName()
				+ "\n" + oc.cursor.getSQL() + "\n" + new String(parms, 4, parms.length - 4, StandardCharsets.ISO_8859_1);
			Vector blocks = ResultCache.getInstance().get(oc.cursor.getSQL(), oc.cursor.getTTL(), key);
			if (blocks != null)
			{
				oc.blocks = blocks;
				// A cache hit opens no connection or statement; its blocks are replayed.
				return readNext(number);
			}
			// cacheKey is set only on a miss, and readNext collects blocks only when it is set.
			oc.cacheKey = key;
		}
		try
		{
			oc.connection = DBConnectionManager.getInstance(context).getConnection(handle, helper.getDataSourceName(), true);
			oc.statement = oc.connection.getJDBCConnection().prepareStatement(oc.cursor.getSQL());
			oc.cursor.setParameters(oc.statement, p);
			oc.resultSet = oc.statement.executeQuery();
			oc.connection.cursorOpened();
		}
		catch (SQLException e)
		{
			close(number);
			throw new GXRuntimeException(e);
		}
		return readNext(number);
	}

	public byte[] readNext(int number)
	{
		OpenCursor oc = (OpenCursor) open.get(new Integer(number));
		if (oc == null)
			throw new GXRuntimeException("Cursor " + number + " is not open");
		if (oc.resultSet == null)
			return oc.next < oc.blocks.size() ? (byte[]) oc.blocks.elementAt(oc.next++) : new byte[0];
		try
		{
			GXParameterPacker packer = new GXParameterPacker();
			int rows = 0;
			// The block-size test comes first, so no row is fetched beyond a full block.
			while (rows < oc.cursor.getBlockSize() && oc.resultSet.next())
			{
				oc.cursor.writeRow(oc.resultSet, packer);
				rows++;
			}
			byte[] block = packer.toByteArray();
			// Empty blocks are not kept, so a cached replay also ends with the empty array.
			if (rows > 0 && oc.cacheKey != null)
				oc.blocks.addElement(block);
			// A short block ends the data. With block size 10 and 25 rows, the blocks hold 10, 10
			// and 5 rows. With exactly 20 rows, a third call returns 0 rows and ends it.
			if (rows < oc.cursor.getBlockSize())
			{
				closeResultSet(oc);
				// Moves next past every block, so later readNext calls answer empty instead of
				// replaying.
				oc.next = oc.blocks.size();
				if (oc.cacheKey != null)
					ResultCache.getInstance().put(oc.cursor.getSQL(), oc.cursor.getTTL(), oc.cacheKey, oc.blocks);
			}
			return block;
		}
		catch (SQLException e)
		{
			close(number);
			throw new GXRuntimeException(e);
		}
	}

	public void close(int number)
	{
		OpenCursor oc = (OpenCursor) open.remove(new Integer(number));
		if (oc == null)
			return;
		try
		{
			closeResultSet(oc);
		}
		catch (SQLException e)
		{
			throw new GXRuntimeException(e);
		}
	}

	/**
	 * Closes the cursors still open.
	 */
	public void release()
	{
		// Iterates a copy, because close removes entries from open.
		for (Enumeration e = ((Hashtable) open.clone()).keys(); e.hasMoreElements(); )
			close(((Integer) e.nextElement()).intValue());
	}

	private void closeResultSet(OpenCursor oc) throws SQLException
	{
		if (oc.statement == null)
			return;
		// cursorClosed pairs with cursorOpened only while the result set is still open; reaching
		// the end already cleared it, so the count never drops twice.
		if (oc.resultSet != null)
			oc.connection.cursorClosed();
		oc.resultSet = null;
		PreparedStatement statement = oc.statement;
		// Cleared before closing, so calling this again does nothing even if close throws.
		oc.statement = null;
		statement.close();
	}

	/**
	 * The number of the cursor that execute opened last.
	 */
	public int getLastCursor()
	{
		return lastCursor;
	}
}
