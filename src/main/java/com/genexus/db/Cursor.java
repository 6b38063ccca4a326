package com.genexus.db;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * One cursor of a data-store helper: its sentence, the types of its parameters and of its
 * columns as one letter each (I int, L long, S String, T date-time as the milliseconds in a
 * long; a null column is sent as 0 or ""), how many rows go in a block, and for a cached cursor
 * the seconds its results live in ResultCache (0: until dropped for room).
 */
public class Cursor
{
	private String sql;
	private String parameterTypes;
	private String columnTypes;
	private int blockSize;
	private int ttl;

	public Cursor(String sql, String parameterTypes, String columnTypes, int blockSize)
	{
		// A ttl of -1 marks the cursor as not cached, because isCached tests ttl >= 0.
		this(sql, parameterTypes, columnTypes, blockSize, -1);
	}

	public Cursor(String sql, String parameterTypes, String columnTypes, int blockSize, int ttl)
	{
		this.sql = sql;
		this.parameterTypes = parameterTypes;
		this.columnTypes = columnTypes;
		this.blockSize = blockSize;
		this.ttl = ttl;
	}

	public String getSQL()
	{
		return sql;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public boolean isCached()
	{
		return ttl >= 0;
	}

	public int getTTL()
	{
		return ttl;
	}

	void setParameters(PreparedStatement statement, GXParameterUnpacker p) throws SQLException
	{
		// Values are read from the unpacker in the order of the type letters; JDBC parameter
		// indexes start at 1.
		for (int i = 0; i < parameterTypes.length(); i++)
		{
			switch (parameterTypes.charAt(i))
			{
				case 'I':
					statement.setInt(i + 1, p.readInt());
					break;
				case 'L':
					statement.setLong(i + 1, p.readLong());
					break;
				case 'T':
					statement.setTimestamp(i + 1, new Timestamp(p.readLong()));
					break;
				// Any letter other than I, L and T, S included, is read as a String.
				default:
					statement.setString(i + 1, p.readString());
			}
		}
	}

	void writeRow(ResultSet resultSet, GXParameterPacker p) throws SQLException
	{
		for (int i = 0; i < columnTypes.length(); i++)
		{
			switch (columnTypes.charAt(i))
			{
				case 'I':
					p.writeInt(resultSet.getInt(i + 1));
					break;
				case 'L':
					p.writeLong(resultSet.getLong(i + 1));
					break;
				case 'T':
					Timestamp value = resultSet.getTimestamp(i + 1);
					// A null date-time is sent as 0, which the receiver cannot tell apart from the
					// epoch.
					p.writeLong(value == null ? 0 : value.getTime());
					break;
				default:
					String text = resultSet.getString(i + 1);
					p.writeString(text == null ? "" : text);
			}
		}
	}
}
