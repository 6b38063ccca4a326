package com.genexus.reports;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.genexus.uifactory.BitmapsReader;

class BitmapsReaderTest
{
	@Test
	void tiffFileReadsToImage(@TempDir Path dir) throws Exception
	{
		BufferedImage source = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		source.setRGB(7, 5, 0xFF0000);
		File tiff = dir.resolve("button.tif").toFile();
		assertTrue(ImageIO.write(source, "tiff", tiff));

		try (InputStream in = new FileInputStream(tiff))
		{
			BufferedImage image = (BufferedImage) BitmapsReader.getInstance().getImage(in);
			assertEquals(30, image.getWidth());
			assertEquals(0xFF0000, image.getRGB(7, 5) & 0xFFFFFF);
		}
	}
}
