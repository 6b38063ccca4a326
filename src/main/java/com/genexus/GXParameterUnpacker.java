/*
 * Decodes a packed buffer value by value, moving one position forward through it as each value is
 * read.
 */
package com.genexus;

import java.io.UnsupportedEncodingException;

/**
 * Reads what GXParameterPacker wrote, in the same order and encoding. Reading past the end of
 * the buffer throws ArrayIndexOutOfBoundsException.
 */
public class GXParameterUnpacker
{
	private byte[] buffer;
	/**
	 * This is the index of the next unread byte. reset puts it back at 0, so one unpacker can read
	 * several buffers in turn.
	 */
	private int position;

	public GXParameterUnpacker(byte[] buffer)
	{
		reset(buffer);
	}

	public void reset(byte[] buffer)
	{
		this.buffer = buffer;
		this.position = 0;
	}

	public boolean eof()
	{
		return position >= buffer.length;
	}

	public int readInt()
	{
		return (int) readLittleEndian(4);
	}

	public long readLong()
	{
		return readLittleEndian(8);
	}

	public char readChar()
	{
		return (char) readLittleEndian(2);
	}

	public boolean readBoolean()
	{
		return readByte() != 0;
	}

	public byte readByte()
	{
		// There is no bounds check here: reading at the end throws from the array access itself.
		return buffer[position++];
	}

	public byte[] readByteArray()
	{
		int length = readInt();
		// A negative length can only come from corrupt data. Without this check it would fail
		// later as a NegativeArraySizeException instead.
		if (length < 0)
			throw new ArrayIndexOutOfBoundsException(length);
		byte[] value = new byte[length];
		System.arraycopy(buffer, position, value, 0, length);
		position += length;
		return value;
	}

	public String readString()
	{
		try
		{
			return new String(readByteArray(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new InternalError(e.getMessage());
		}
	}

	private long readLittleEndian(int size)
	{
		// The check comes before any read, so a short buffer throws without moving position
		// partway.
		if (position + size > buffer.length)
			throw new ArrayIndexOutOfBoundsException(position + size - 1);
		long value = 0;
		for (int i = 0; i < size; i++)
		{
			// The mask & 0xFF stops sign extension. For example, the bytes FF 00 00 00 give 255
			// and not -1. readInt then casts to int, so the top byte sets the sign.
			value |= ((long) (buffer[position++] & 0xFF)) << (i * 8);
		}
		return value;
	}
}
