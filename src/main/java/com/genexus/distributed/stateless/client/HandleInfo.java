/*
 * Holds the per-handle data sent ahead of every stateless request and packs it into wire form; a
 * second constructor reads the same form back. The layout is an int handle, a flag and an array
 * for properties, a flag and an array for locale info, and then the namespace bytes, which are
 * always written.
 */
package com.genexus.distributed.stateless.client;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;

public class HandleInfo
{
	private byte[] properties = null;
	private byte[] localeInfo = null;
	private int handle = -1;
	private String nameSpace = null;
	
	public HandleInfo(int h)
	{
		handle = h;
	}

	public int getHandle()
	{
		return handle;
	}
	
	public void setProperties(byte[] props)
	{
		properties = props;
	}

	public void setLocaleInfo(byte[] loc)
	{
		localeInfo = loc;
	}
	
	public byte[] getProperties()
	{
		return properties;
	}

	public byte[] getLocaleInfo()
	{
		return localeInfo;
	}
	
	public void setNameSpace(String nameSpace)
	{
		this.nameSpace = nameSpace;
	}
	
	public String getNameSpace()
	{
		return nameSpace;
	}
	
	public byte[] getBytes()
	{
		GXParameterPacker pp = new GXParameterPacker();

		pp.writeInt(handle);

		// A false flag stands for null, and the reading constructor then leaves the field null.
		if (properties != null)
		{
			pp.writeBoolean(true);
			pp.writeByte(properties);			
		}
		else
			pp.writeBoolean(false);

		if (localeInfo != null)
		{
			pp.writeBoolean(true);
			pp.writeByte(localeInfo);			
		}
		else
			pp.writeBoolean(false);

		// A null namespace goes out as a zero-length array, and the reading constructor maps a
		// zero-length name back to null.
		if ( nameSpace == null )
			pp.writeByte("".getBytes());
		else
			pp.writeByte(nameSpace.getBytes());

		return pp.toByteArray();
	}
	
	/**
	 * Reads the fields in the exact order getBytes writes them, so a change to one must be
	 * mirrored in the other.
	 */
	public HandleInfo(byte[] buff)
	{
		GXParameterUnpacker up = new GXParameterUnpacker(buff);

		handle = up.readInt();

		if (up.readBoolean())
			properties = up.readByteArray();

		if (up.readBoolean())
			localeInfo = up.readByteArray();

		// Decodes with the platform default charset, matching the encoding in getBytes.
		nameSpace = new String(up.readByteArray());

		if ( nameSpace.equals("") )
			nameSpace = null;
	}
}
