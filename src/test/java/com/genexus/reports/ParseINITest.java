/*
 * Loads an ini file holding a comment line, a general key and two sections, reads booleans,
 * changes values, saves, and compares the written text as a whole.
 */
package com.genexus.reports;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParseINITest
{
	@Test
	void savedFileKeepsGeneralKeysSectionsAndOrder(@TempDir Path dir) throws Exception
	{
		Path file = dir.resolve("PDFReport.ini");
		Files.writeString(file, "; fonts\nEmbeed Fonts = false\n[Embeed Fonts]\nArial=TRUE\nCourier New=yes\n[Other]\nk=v\n");
		ParseINI ini = new ParseINI(file.toString());
		assertTrue(ini.getBooleanProperty("Embeed Fonts", "Arial", false));
		// "yes" does not read as true while "TRUE" does, and a missing key falls back to the given
		// default.
		assertFalse(ini.getBooleanProperty("Embeed Fonts", "Courier New", false));
		assertTrue(ini.getBooleanProperty("Embeed Fonts", "Verdana", true));
		assertNull(ini.getSection("Missing"));

		ini.setProperty("Embeed Fonts", "Courier New", "true");
		ini.setGeneralProperty("SearchNewFontsOnce", "true");
		ini.setProperty("New", "a", "b");
		ini.save();
		// The saved text drops the comment line and the spaces around '=', adds the new general
		// key after the existing one and puts the new section last. Line separators are normalised
		// so the check holds on any platform.
		assertEquals("Embeed Fonts=false\nSearchNewFontsOnce=true\n[Embeed Fonts]\nArial=TRUE\nCourier New=true\n[Other]\nk=v\n[New]\na=b\n",
			Files.readString(file).replace(System.lineSeparator(), "\n"));
		assertEquals("false", new ParseINI(file.toString()).getGeneralProperty("Embeed Fonts", null));
		// Splitting "/a; ;/b c ;;" on ";" trims each piece and drops the empty ones.
		assertEquals(java.util.List.of("/a", "/b c"), ParseINI.parseLine("/a; ;/b c ;;", ";"));
	}
}
