/*
 * Two JFCUIFactory checks. The first calls gxselfile on the test thread while a driver thread
 * polls the open windows every 200 ms, finds the JFileChooser, records what its current filter
 * accepts, then selects notes.TXT and approves. The call must then return 1 with that path. The
 * second builds frames through getFrame and checks that the MDI desktop holds two internal frames
 * that tile without overlapping. It also checks that the desktop's preferred width grows to reach
 * a frame moved past its edge and falls back after cascading.
 */
package com.genexus.uifactory.jfc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class JFCUIFactoryTest
{
	/**
	 * Depth first: the first chooser found wins, and null comes back if there is none.
	 */
	static JFileChooser findChooser(java.awt.Container c)
	{
		for (java.awt.Component child : c.getComponents())
		{
			if (child instanceof JFileChooser)
				return (JFileChooser) child;
			if (child instanceof java.awt.Container)
			{
				JFileChooser found = findChooser((java.awt.Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	@Timeout(60)
	void fileChooserFiltersByExtensionAndReturnsTheChosenFile(@TempDir File dir) throws Exception
	{
		File txt = new File(dir, "notes.TXT");
		File doc = new File(dir, "letter.doc");
		txt.createNewFile();
		doc.createNewFile();
		AtomicReference<String> seen = new AtomicReference<>();
		Thread driver = new Thread(() -> {
			try
			{
				while (true)
				{
					Thread.sleep(200);
					for (Window w : Window.getWindows())
					{
						// Hidden windows are skipped, so only a chooser on screen is driven.
						JFileChooser chooser = w.isShowing() ? findChooser(w) : null;
						if (chooser == null)
							continue;
						// The filter is read and the selection made on the event thread, as Swing
						// requires.
						SwingUtilities.invokeAndWait(() -> {
							FileFilter f = chooser.getFileFilter();
							// Expected "Text files true false true": the first filter in the spec
							// matches notes.TXT despite its upper-case extension, rejects
							// letter.doc and still accepts the directory.
							seen.set(f.getDescription() + " " + f.accept(txt) + " " + f.accept(doc) + " " + f.accept(dir));
							chooser.setSelectedFile(txt);
							chooser.approveSelection();
						});
						// Only the first chooser is driven; without one the loop keeps polling
						// until the 60 s timeout.
						return;
					}
				}
			}
			catch (Exception e)
			{
				seen.set(e.toString());
			}
		});
		driver.start();
		String[] result = { "" };
		// The filter spec alternates description and pattern, and the chosen path comes back in
		// result[0].
		int rc = new JFCUIFactory().gxselfile(result, dir.getPath(), "Text files|*.txt|All files|*.*", "", "Open", 0);
		assertEquals("Text files true false true", seen.get());
		assertEquals(1, rc);
		assertEquals(txt.getAbsolutePath(), result[0]);
		// A null entry in the extension array, or a "*.*" pattern, must not stop the filter from
		// accepting.
		assertTrue(new GXFileFilter(new String[] { "doc", null }, "").accept(doc));
		assertTrue(new GXFileFilter(new String[] { "*.*" }, "").accept(txt));
	}

	@Test
	@Timeout(60)
	void mdiDesktopHoldsTwoChildWindowsAndScrollsToThem() throws Exception
	{
		JFCUIFactory ui = new JFCUIFactory();
		assertNull(ui.getMDIFrame());
		ui.getFrame(false, true).setVisible(true);
		assertTrue(ui.getFrame(false) instanceof JFCChildFrame);
		JFCMDIFrame desktop = (JFCMDIFrame) ui.getMDIFrame();
		SwingUtilities.invokeAndWait(() -> {
			JInternalFrame[] frames = desktop.getAllFrames();
			assertEquals(2, frames.length);
			for (JInternalFrame f : frames)
				f.setVisible(true);
			desktop.tileFrames();
			Rectangle a = frames[0].getBounds(), b = frames[1].getBounds();
			assertFalse(a.intersects(b));
			assertTrue(desktop.getBounds().contains(a) && desktop.getBounds().contains(b));

			int width = desktop.getWidth();
			// After the drag ends, the preferred width must reach the moved frame's right edge:
			// with a desktop 800 wide and a frame 300 wide, that is 800 + 200 + 300 = 1300.
			frames[0].setLocation(width + 200, 0);
			desktop.getDesktopManager().endDraggingFrame(frames[0]);
			assertEquals(width + 200 + frames[0].getWidth(), desktop.getPreferredSize().width);
			desktop.cascadeFrames();
			// Cascading brings every frame back in view, so the preferred width drops to the
			// visible width or less.
			assertTrue(desktop.getPreferredSize().width <= width);
		});
		assertEquals(ui.getColor(15), ui.getColor(25));
		desktop.getWindow().dispose();
	}
}
