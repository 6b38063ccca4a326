/*
 * Declares the commands a report sends to a viewer binding, from printer and text setup through
 * documents and pages to drawing and window control. Apart from initialize, every method answers
 * with a boolean, so a caller learns of a refused command from the result rather than from an
 * exception. Arguments are plain ints, strings, booleans and int arrays only.
 */
package com.genexus.reports;

/**
 * A report viewer binding: the print and draw commands a report sends to the viewer, each
 * returning false when the viewer refuses it.
 */
public interface IGXReportViewerImpl
{
	void initialize();
	/**
	 * Font and line setup arrives as the int arrays lineHeight, fontAttr and fontNum with the
	 * count maxLines, next to flat int settings for offsets, margin ratios and scale ratios.
	 */
	boolean gxPrInit(int[] lineHeight, int maxLines, int[] fontAttr, int[] fontNum, int eJetPrinterPFMs, String epJetPromptIns, String pdfFontName, String encoding, int pdfBoldMode, int outputDeviceType, int xOffsetIn1000, int yOffsetIn1000, int horzMarginRatio, int vertMarginRatio, int horzRatioIn100, int vertRatioIn100, int maxFontSizeForGXPDF, int rtfFontSubstitution, int useTrueType);
	boolean gxPrTextInit(int[] lineHeight, int MaxLines, int[] fontAttr, int[] fontNum, String text, String pdfFontName, String Encoding, int Style, int Size, int FColour, int Lmargin, int Rmargin, int LineNo);
	boolean gxPrnCfg(String params);
	boolean gxPrnCmd(int DispID, String str);
	boolean gxEndPrn(int DispID, int EPfreeDispID);
	boolean gxSetDocFormat(int format, int localUtilDate);
	boolean gxSetDocName(int DispID, String DocName);
	boolean gxSetTextMode(int DispID, int pdf, int Enable, int Size);
	boolean gxStartDoc(int DispID);
	boolean gxEndDoc(int DispID, int DispNum);
	boolean gxOpenDoc(String DocName);
	boolean gxIsAliveDoc(int DispID);
	boolean gxStartPg(int DispID, int DispNum);
	boolean gxEndPg(int DispID, int EPfreeDispID);
	/**
	 * Colours come here as separate red, green and blue ints for font and background, while
	 * gxDwTextNB takes a single int each (FColour, BColour) and has Clip where this one has dwNum.
	 */
	boolean gxDwText(int dispID, String str, int x, int y, int width, int height, String fontName, int style, int align, boolean adjust, boolean bold, boolean italic, boolean underlined, int fontRed, int fontGreen, int fontBlue, int bgrdRed, int bgrdGreen, int bgrdBlue, int rotate, int dwNum);
	boolean gxDwTextNB(int DispID, String str, int x, int y, int Width, int Height, String FontName, int Style, int Align, boolean Adjust, boolean Bold, boolean Italic, boolean Underlined, int FColour, int BColour, int Rotate, int Clip);
	boolean gxDwRect(int dispID, int filled, int fillAttr, int borderWidth, int borderMode, int x, int y, int width, int height, int fillRed, int fillGreen, int fillBlue, int borderRed);
	boolean gxDwRectNB(int DispID, int x, int y, int Width, int Height, int _FillRed, int _FillGreen, int _FillBlue, int _BorderRed);
	boolean gxDwLine(int DispID, int x1, int y1, int x2, int y2, int Width, int _line_color_red, int _line_color_green, int _line_color_blue);
	boolean gxDwBMap(int DispID, String filename, int x, int y, int Width, int Height);
	boolean gxRptMng();
	boolean gxRptSilentMode();
	boolean gxRptWndOnTop();
	boolean gxRptWndMaximize();
	boolean gxRptWndNormal();
	boolean gxRVSetLanguage(String gxLanguage);
	boolean gxIsAlive();
	boolean gxShutdown();
}
