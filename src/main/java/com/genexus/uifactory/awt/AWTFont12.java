/*
 * Builds AWT fonts sized by the screen resolution rather than by the fixed table of AWTFont. A
 * name starting with MS Sans Serif becomes Arial and marks the font as mapped, which switches
 * calcSize to a per-size correction table. If the built font fails the width check, the
 * constructor derives a plain Arial 12 to the requested style and size.
 */
package com.genexus.uifactory.awt;

import java.awt.Font;
import java.awt.Toolkit;
import java.util.Hashtable;

public class AWTFont12 extends AWTFont
	{
		/**
		 * Read once at class load; at 96 dpi it is about 1.333.
		 */
		private static final double FONT_SCALE = Toolkit.getDefaultToolkit().getScreenResolution() / 72.0;
		/**
		 * Font do Windows usadi no JRE
		 */
		private static Font FONT_WHEN_INVALID = new Font("Arial", Font.PLAIN, 12);

		/**
		 * Cache para Trace de fonts
		 */
		private static final Hashtable validFonts = new Hashtable();
		public String toString()
		{
			return "AWT12 : " + font.toString();
		}
		private boolean isMappedFont = false;

		
		private static final int MAPPINGS_ADD_SIZE_ARIAL[][] = 
		{
			//font size, increment
			{8,  1},
			{9,  0},
			{10, 0},
			{11, -1},
			{12, 1},
			{14, 0},
			{15, -1},
			{16, -2},
			{18, -1},
			{20, 0},
			{22, 0},
			{24, -1},
			{25, -2},
			{26, -3},
			{28, -1},
			{36, -2},
			{48, -3},
			{ 65535, 0 } //resto
		} ;

		public AWTFont12(Font f)
		{
			font = f;
			size = reverseSize(f.getSize());
			name = f.getName();
			style = f.getStyle();
		}

		public AWTFont12(String name, int style, int size)
		{
			this.size = size;		
			this.style = style;
			this.name = name;		
			// calcName is evaluated before calcSize in the argument list, so isMappedFont is
			// already set when the size is computed.
			font = new Font(calcName(name), style, calcSize(size));
			if (!isValidFont())
			{
				font = FONT_WHEN_INVALID.deriveFont(style, calcSize(size));
			}
		}
		public boolean isMappedFont()
		{
			return isMappedFont;
		}

		/**
		 * Hay que avisar q se remapeo el Font
		 */
		protected String calcName(String initialName)
		{
			if (initialName.startsWith("MS Sans Serif"))
			{
				isMappedFont = true;
				return "Arial";
			}
			else
			{
				return initialName;					
			}
		}

		protected boolean isValidFont()
		{
			Boolean isValid = null;
			if ((isValid = (Boolean) validFonts.get(name)) != null)
			{
				return isValid.booleanValue();
			}
			// Valid means some character from code 32 up has a positive width differing from the
			// first non-zero width; a font whose widths are all equal fails, and the result is
			// cached by name for every instance.
			int[] anchos = Toolkit.getDefaultToolkit().getFontMetrics(font).getWidths();
			int antiguo	 = anchos[0];	
			int i = 32;//evito los caracteres de control
					
			while (i < anchos.length && (antiguo = anchos[i])==0) i++;//evito los ceros
			while( i < anchos.length &&(anchos[i] <= 0 || anchos[i] == antiguo)) i++;

			isValid = Boolean.valueOf(i != anchos.length);
			validFonts.put(name, isValid);
			return isValid.booleanValue();	
		}
	

		protected int calcSize(int initialSize)
		{
			if (isMappedFont)
			{
				int addToSize = 0; 
				for (int i=0; i < (MAPPINGS_ADD_SIZE_ARIAL).length; i++)
				{
					if (initialSize <= 	MAPPINGS_ADD_SIZE_ARIAL[i][0])
					{
						addToSize = MAPPINGS_ADD_SIZE_ARIAL[i][1];
						break;
					}
				}
				// E.g. mapped size 8 at a scale of 1.333 gives 10 plus 1, so 11; size 13 takes the
				// row for 14, adding 0, and gives 17.
				return 	(int) (initialSize * FONT_SCALE) + addToSize;
			}
			else
			{
				int fsize = (int) (initialSize*FONT_SCALE);
				// Unmapped size 8 at 1.333 gives 10, raised to 11.
				if (fsize<11) fsize++;

				

				return fsize;
			}
		}
	
		protected int reverseSize(int initialSize)
		{
			int fsize;
			// Results above 11 are nudged up and others down before dividing, e.g. 17 gives 13 and
			// 11 gives 8 at a scale of 1.333.
			if (initialSize > 11)
			{
				fsize = (int) ((initialSize + 0.99) / FONT_SCALE);
			}
			else
			{
				fsize = (int) ((initialSize -0.01) / FONT_SCALE);
			}
		
			return fsize;
		}
				
	}
