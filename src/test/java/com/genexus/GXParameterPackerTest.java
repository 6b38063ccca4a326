/*
 * Writes one value of each type with GXParameterPacker and reads them back in the same order with
 * GXParameterUnpacker, ending exactly at eof. It also checks that reading beyond the buffer
 * throws.
 */
package com.genexus;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GXParameterPackerTest
{
	@Test
	void everyTypeReadsBackInOrder()
	{
		GXParameterPacker packer = new GXParameterPacker();
		packer.writeInt(-300);
		packer.writeLong(1L << 40);
		packer.writeChar('\u00e9');
		packer.writeBoolean(true);
		packer.writeString("\u00f1and\u00fa");
		packer.writeByte(new byte[] { 1, 2, 3 });
		byte[] bytes = packer.toByteArray();
		// The int comes first, little-endian in four bytes: -300 is 0xFFFFFED4, and low byte first
		// that gives D4 FE FF FF.
		assertArrayEquals(new byte[] { (byte) 0xD4, (byte) 0xFE, (byte) 0xFF, (byte) 0xFF }, java.util.Arrays.copyOf(bytes, 4));

		GXParameterUnpacker up = new GXParameterUnpacker(bytes);
		assertEquals(-300, up.readInt());
		assertEquals(1L << 40, up.readLong());
		assertEquals('\u00e9', up.readChar());
		assertTrue(up.readBoolean());
		assertEquals("\u00f1and\u00fa", up.readString());
		assertArrayEquals(new byte[] { 1, 2, 3 }, up.readByteArray());
		assertTrue(up.eof());
	}

	@Test
	void readingPastTheEndThrows()
	{
		GXParameterPacker packer = new GXParameterPacker();
		packer.writeInt(10);
		GXParameterUnpacker up = new GXParameterUnpacker(packer.toByteArray());
		assertThrows(ArrayIndexOutOfBoundsException.class, up::readByteArray);
		// Three bytes are fewer than the four the int took in the first test, so readInt runs off
		// the end.
		assertThrows(ArrayIndexOutOfBoundsException.class, new GXParameterUnpacker(new byte[3])::readInt);
	}
}
