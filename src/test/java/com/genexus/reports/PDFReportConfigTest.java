/*
 * Tests PDFReportConfig by starting it in a separate JVM through PDFFontDriver, which clicks the
 * given labels, and then reading back the ini file left in the working directory. The child
 * process runs with the temp directory as its working directory, so the config finds PDFReport.ini
 * there. An exit code of zero means the driver reached its last click without failing.
 */
package com.genexus.reports;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFReportConfigTest
{
	@Test
	void fontMovedToEmbeddedListIsSaved(@TempDir Path dir) throws Exception
	{
		Path fonts = Files.createDirectory(dir.resolve("fonts"));
		Files.createFile(fonts.resolve("ARIAL.TTF"));
		Path ini = dir.resolve("PDFReport.ini");
		// Arial starts outside the embedded list and has a matching font file under FontsLocation,
		// while Verdana is already embedded, so after ">" moves Arial both must read true.
		Files.writeString(ini, "Embeed Fonts=false\nFontsLocation=" + fonts + "\n[Embeed Fonts]\nArial=false\nVerdana=true\n");
		assertEquals(0, run(dir, "Arial", ">", "Save", "Close"));

		ParseINI saved = new ParseINI(ini.toString());
		assertTrue(saved.getBooleanProperty("Embeed Fonts", "Arial", false));
		assertTrue(saved.getBooleanProperty("Embeed Fonts", "Verdana", false));
		assertEquals("true", saved.getGeneralProperty("Embeed Fonts", ""));
		assertEquals("true", saved.getGeneralProperty("SearchNewFontsOnce", ""));
		assertEquals(fonts.toString(), saved.getGeneralProperty("FontsLocation", ""));
	}

	@Test
	void missingFileIsToldAndEndsTheProgram(@TempDir Path dir) throws Exception
	{
		// With no PDFReport.ini, the only click is Ok on the message, and the program must end
		// without creating the file.
		assertEquals(0, run(dir, "Ok"));
		assertFalse(Files.exists(dir.resolve("PDFReport.ini")));
	}

	private static int run(Path dir, String... clicks) throws Exception
	{
		// Uses the same java binary and class path as the test JVM, so the driver and
		// PDFReportConfig load the same classes.
		List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), PDFFontDriver.class.getName()));
		command.addAll(List.of(clicks));
		Process run = new ProcessBuilder(command).directory(dir.toFile()).inheritIO().start();
		try
		{
			// waitFor gives false when the 60 seconds pass with the process alive, which fails the
			// test before exitValue could throw for a running process.
			assertTrue(run.waitFor(60, TimeUnit.SECONDS), "window still open");
			return run.exitValue();
		}
		finally
		{
			// Kills the child even after a failed wait, so no window outlives the test.
			run.destroyForcibly();
		}
	}
}
