/*
 * Writes a 30×20 TIFF holding one red pixel through ImageIO, loads it back with
 * AWTUIFactory.getImage and draws it into a second image to compare width and pixel.
 */
package com.genexus.uifactory.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TiffImageTest
{
	/** An image control names a .tif: the toolkit's getImage decodes it, which the AWT toolkit alone can't. */
	@Test
	void tifNamedByAControlLoads(@TempDir Path dir) throws Exception
	{
		BufferedImage source = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		// The red pixel at (7, 5) shows that pixel data, not only the size, survives decoding.
		source.setRGB(7, 5, 0xFF0000);
		File tiff = dir.resolve("button.tif").toFile();
		assertTrue(ImageIO.write(source, "tiff", tiff));

		Canvas control = new Canvas();
		Image image = AWTUIFactory.getImage(tiff.getPath(), control);
		BufferedImage drawn = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		// drawImage returns true only when the image is completely loaded, so a half-decoded image
		// fails here.
		assertTrue(drawn.getGraphics().drawImage(image, 0, 0, control));
		assertEquals(30, image.getWidth(control));
		assertEquals(0xFF0000, drawn.getRGB(7, 5) & 0xFFFFFF);
	}
}
