package com.genexus;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Packs values into the byte buffer that every remote protocol of the runtime carries.
 * The encoding, shared with GXParameterUnpacker: int as 4 bytes, long as 8 bytes and char as
 * 2 bytes, least significant byte first; boolean and byte as one byte (1 for true); a String
 * as its UTF-8 length (int) followed by its UTF-8 bytes; a byte array as its length (int)
 * followed by its bytes.
 */
public class GXParameterPacker
{
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeInt(int value)
	{
		writeLittleEndian(value, 4);
	}

	public void writeLong(long value)
	{
		writeLittleEndian(value, 8);
	}

	public void writeChar(char value)
	{
		// A char widens without sign, so exactly its two bytes are written.
		writeLittleEndian(value, 2);
	}

	public void writeBoolean(boolean value)
	{
		out.write(value ? 1 : 0);
	}

	public void writeString(String value)
	{
		try
		{
			// The length written is the UTF-8 byte count, not the String length: "é" writes length
			// 2.
			writeByte(value.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new InternalError(e.getMessage());
		}
	}

	public void writeByte(byte[] value)
	{
		writeInt(value.length);
		out.write(value, 0, value.length);
	}

	public byte[] toByteArray()
	{
		return out.toByteArray();
	}

	private void writeLittleEndian(long value, int size)
	{
		for (int i = 0; i < size; i++)
		{
			// Byte i of the value, lowest first: writeInt(258) writes 02 01 00 00.
			out.write((int) (value >> (i * 8)) & 0xFF);
		}
	}
}
