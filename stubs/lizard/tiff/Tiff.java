// Stand-in for lizard.tiff.Tiff, the Lizard TIFF library (no registry serves it): the members the
// bitmap reader calls, decoding the pages through the javax.imageio TIFF reader.
package lizard.tiff;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public class Tiff
{
	private ImageReader reader;

	public void readInputStream(InputStream input) throws IOException
	{
		reader = ImageIO.getImageReadersByFormatName("tiff").next();
		reader.setInput(ImageIO.createImageInputStream(input));
	}

	public Image getImage(int page) throws IOException
	{
		return reader.read(page);
	}
}
