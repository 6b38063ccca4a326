/*
 * Bridges report-viewer calls to functions in a native library. Every public method except
 * initialize asserts the Microsoft VM's SYSTEM permission through PolicyEngine. It then forwards
 * its arguments unchanged to a private static native method with the same name and an upper-case
 * first letter, and returns that method's boolean. gxStartDoc is the exception, forwarding to
 * StartDocument. The constructor runs initialize, which sends the Save As and Open switches from
 * system properties to the native side. The only Java-side state is the gxRptWndOnTop flag, which
 * gxRptWndOnTop sets and gxPrInit reads after initialization on Windows 95.
 */
package com.genexus.reports;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.win32.User32;

/**
 * The native methods are static and receive no instance, so every viewer object reaches the same
 * native functions; only the on-top flag belongs to a single instance.
 */
class MSGXReportViewer implements IGXReportViewerImpl
{

      /**
       * Asserting SYSTEM just before the native call lets that call run under the Microsoft VM's
       * security policy; the same assert comes first in each forwarding method below.
       */
      public boolean gxEndDoc(int DispID, int DispNum)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxEndDoc(DispID, DispNum);
      }
      /**
       * A native static declaration has no Java body, so if the library providing it is not
       * linked, the first call throws UnsatisfiedLinkError.
       */
      private native static  boolean GxIsAliveDoc(int DispID);
 
      /**
       * No permission is asserted here, unlike the forwarding methods. Boolean.getBoolean is true
       * only when the property exists and equals "true" ignoring case, so an unset property leaves
       * the feature enabled.
       */
      public void initialize()
      {
            boolean disableSaveAs = Boolean.getBoolean("rviewer.disableSaveAs");
            boolean disableOpen = Boolean.getBoolean("rviewer.disableOpen");

            // The native side takes a short where 1 enables and 0 disables, the inverse of the
            // disable properties. For example, -Drviewer.disableSaveAs=true sends 0 here, while
            // Open still gets 1.
            GxRVSetEnableSaveAs((short)(disableSaveAs ? 0:1));
            GxRVSetEnableOpen((short)(disableOpen ? 0:1));
      }
      public boolean gxStartPg(int DispID, int DispNum)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxStartPg(DispID, DispNum);
      }
      public boolean gxPrTextInit(int[] lineHeight, int MaxLines, int[] fontAttr, int[] fontNum, String text, String pdfFontName, String Encoding, int Style, int Size, int FColour, int Lmargin, int Rmargin, int LineNo)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxPrTextInit(lineHeight, MaxLines, fontAttr, fontNum, text, pdfFontName, Encoding, Style, Size, FColour, Lmargin, Rmargin, LineNo);
      }
      /**
       * Position, size, colour, rotate and clip values go to the native call exactly as given; no
       * ranges are checked in Java.
       */
      public boolean gxDwTextNB(int DispID, String str, int x, int y, int Width, int Height, String FontName, int Style, int Align, boolean Adjust, boolean Bold, boolean Italic, boolean Underlined,  int FColour, int BColour, int Rotate, int Clip)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwTextNB(DispID, str, x, y, Width, Height, FontName, Style, Align, Adjust, Bold, Italic, Underlined, FColour, BColour, Rotate, Clip);
      }
      private native static  boolean GxRptMng();
      private native static  boolean GxSetDocFormat(int format, int localUtilDate);
      private native static  boolean GxSetTextMode(int DispID, int pdf, int Enable, int Size);
      private native static  boolean GxRptWndOnTop();
      public boolean gxEndPrn(int DispID, int EPfreeDispID)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxEndPrn(DispID, EPfreeDispID);
      }
      public boolean gxSetDocName(int DispID, String DocName)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxSetDocName(DispID, DocName);
      }
      private native static  boolean GxRVSetEnableSaveAs(short enable);
      private native static  boolean GxRVSetLanguage(String gxLanguage);
      private native static  boolean GxShutdown();
      private native static  boolean GxDwBMap(int DispID, String filename, int x, int y, int Width, int Height);
 
      /**
       * Running initialize at construction means the Save As and Open switches reach the native
       * side before any other call made through this instance.
       */
      public MSGXReportViewer()
      {
            this.initialize();            
      }      
      private native static  boolean GxEndPg(int DispID, int EPfreeDispID);
      private native static  boolean StartDocument(int DispID);
      private native static  boolean GxPrTextInit(int[] lineHeight, int MaxLines, int[] fontAttr, int[] fontNum, String text, String pdfFontName, String Encoding, int Style, int Size, int FColour, int Lmargin, int Rmargin, int LineNo);
      public boolean gxRptMng()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxRptMng();
      }
      public boolean gxIsAliveDoc(int DispID)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxIsAliveDoc(DispID);
      }
      /**
       * The flag is set before the native call and stays set even if that call returns false. From
       * then on, gxPrInit skips its own raising of the window.
       */
      public boolean gxRptWndOnTop()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            gxRptWndOnTop = true;
            return GxRptWndOnTop();
      }     
      private native static  boolean GxEndDoc(int DispID, int DispNum);
      public boolean gxRVSetLanguage(String gxLanguage)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxRVSetLanguage(gxLanguage);
      }
      public boolean gxRptWndMaximize()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxRptWndMaximize();
      }
      private native static  boolean GxPrnCmd(int DispID, String str);
      /**
       * No existence check on the image file is made in Java; the result is whatever the native
       * call returns.
       */
      public boolean gxDwBMap(int DispID, String filename, int x, int y, int Width, int Height)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwBMap(DispID, filename, x, y, Width, Height);
      }
      private native static  boolean GxSetDocName(int DispID, String DocName);
      private native static  boolean GxRVSetEnableOpen(short enable);
      private native static  boolean GxDwRectNB(int DispID, int x, int y, int Width, int Height, int _FillRed, int _FillGreen, int _FillBlue, int _BorderRed);
      public boolean gxRptSilentMode()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxRptSilentMode();
      }
      public boolean gxIsAlive()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxIsAlive();
      }
      public boolean gxShutdown()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxShutdown();
      }
      private native static  boolean GxEndPrn(int DispID, int EPfreeDispID);
      private native static  boolean GxDwText(int dispID, String str, int x, int y, int width, int height, String fontName, int style, int align, boolean adjust, boolean bold, boolean italic, boolean underlined, int fontRed, int fontGreen, int fontBlue, int bgrdRed, int bgrdGreen, int bgrdBlue, int rotate, int dwNum);
      private native static  int GxGetMainFrameHandle();
      private native static  boolean GxPrnCfg(String params);
      private native static  boolean GxDwRect(int dispID, int filled, int fillAttr, int borderWidth, int borderMode, int x, int y, int width, int height, int fillRed, int fillGreen, int fillBlue, int borderRed);
      /**
       * Starts false and is only ever set to true, never reset. Once true, it suppresses the
       * window raising in gxPrInit for the rest of this instance's life.
       */
      private boolean gxRptWndOnTop = false;
      private native static  boolean GxPrInit(int[] lineHeight, int maxLines, int[] fontAttr, int[] fontNum, int eJetPrinterPFMs, String epJetPromptIns, String pdfFontName, String encoding, int pdfBoldMode, int outputDeviceType, int xOffsetIn1000, int yOffsetIn1000, int horzMarginRatio, int vertMarginRatio, int printer_offset_horz, int printer_offset_vert, int paper_horz_size, int paper_vert_size, int boHideData);
      private native static  boolean GxDwLine(int DispID, int x1, int y1, int x2, int y2, int Width, int _line_color_red, int _line_color_green, int _line_color_blue);
      private native static  boolean GxRptSilentMode();
      private native static  boolean GxIsAlive();
      public boolean gxPrnCmd(int DispID, String str)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxPrnCmd(DispID, str);
      }
      /**
       * The native counterpart here is StartDocument, not GxStartDoc, so renaming natives must
       * keep this pairing.
       */
      public boolean gxStartDoc(int DispID)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return StartDocument(DispID);
      }
      private native static  boolean GxOpenDoc(String DocName);
      private native static  boolean GxRptWndMaximize();
      private native static  boolean GxRptWndNormal();
      public boolean gxDwRectNB(int DispID, int x, int y, int Width, int Height, int _FillRed, int _FillGreen, int _FillBlue, int _BorderRed)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwRectNB(DispID, x, y, Width, Height, _FillRed, _FillGreen, _FillBlue, _BorderRed);
      }
      public boolean gxSetTextMode(int DispID, int pdf, int Enable, int Size)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxSetTextMode(DispID, pdf, Enable, Size);
      }
      public boolean gxDwText(int dispID, String str, int x, int y, int width, int height, String fontName, int style, int align, boolean adjust, boolean bold, boolean italic, boolean underlined, int fontRed, int fontGreen, int fontBlue, int bgrdRed, int bgrdGreen, int bgrdBlue, int rotate, int dwNum)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwText(dispID, str, x, y, width, height, fontName, style, align, adjust, bold, italic, underlined, fontRed, fontGreen, fontBlue, bgrdRed, bgrdGreen, bgrdBlue, rotate, dwNum);
      }
      public boolean gxPrnCfg(String params)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxPrnCfg(params);
      }
      public boolean gxDwRect(int dispID, int filled, int fillAttr, int borderWidth, int borderMode, int x, int y, int width, int height, int fillRed, int fillGreen, int fillBlue, int borderRed)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwRect(dispID, filled, fillAttr, borderWidth, borderMode, x, y, width, height, fillRed, fillGreen, fillBlue, borderRed);
      }
      private native static  boolean GxStartPg(int DispID, int DispNum);
      public boolean gxEndPg(int DispID, int EPfreeDispID)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxEndPg(DispID, EPfreeDispID);
      }
      public boolean gxSetDocFormat(int format, int localUtilDate)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxSetDocFormat(format, localUtilDate);
      }
      /**
       * The native initialization runs first, and its result is returned unchanged. The window
       * handling after it never alters ret, so it runs even when the init returned false.
       */
      public boolean gxPrInit(int[] lineHeight, int maxLines, int[] fontAttr, int[] fontNum, int eJetPrinterPFMs, String epJetPromptIns, String pdfFontName, String encoding, int pdfBoldMode, int outputDeviceType, int xOffsetIn1000, int yOffsetIn1000, int horzMarginRatio, int vertMarginRatio, int horzRatioIn100, int vertRatioIn100, int maxFontSizeForGXPDF, int rtfFontSubstitution, int useTrueType)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            boolean ret = GxPrInit(lineHeight, maxLines, fontAttr, fontNum, eJetPrinterPFMs, epJetPromptIns, pdfFontName, encoding, pdfBoldMode, outputDeviceType, xOffsetIn1000, yOffsetIn1000, horzMarginRatio, vertMarginRatio, horzRatioIn100, vertRatioIn100, maxFontSizeForGXPDF, rtfFontSubstitution, useTrueType);
            // With an empty default, an absent os.name fails the comparison and skips the window
            // work. Only an exact, case-insensitive "Windows 95" matches.
            String osName = System.getProperty( "os.name", "");
            if (osName.equalsIgnoreCase("Windows 95"))
            {
                  // Skipped once gxRptWndOnTop has been called on this instance, so a window that
                  // was put on top is not demoted again here.
                  if (!gxRptWndOnTop)
                  {
                        // Bring the viewer window to the front, then drop the topmost flag again
                        int mainFrameHandle = GxGetMainFrameHandle();
                        // In Win32 SetWindowPos, -1 and -2 are the topmost and not-topmost
                        // insert-after values, and 0x0003 keeps the current size and position,
                        // which is why the four coordinates can be zero.
                        User32.SetWindowPos(mainFrameHandle, -1, 0, 0, 0, 0, 0x0003);
                        User32.SetWindowPos(mainFrameHandle, -2, 0, 0, 0, 0, 0x0003);
                  }
            }
            return ret;
      }
      public boolean gxDwLine(int DispID, int x1, int y1, int x2, int y2, int Width, int _line_color_red, int _line_color_green, int _line_color_blue)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxDwLine(DispID, x1, y1, x2, y2, Width, _line_color_red, _line_color_green, _line_color_blue);
      }
      private native static  boolean GxDwTextNB(int DispID, String str, int x, int y, int Width, int Height, String FontName, int Style, int Align, boolean Adjust, boolean Bold, boolean Italic, boolean Underlined,  int FColour, int BColour, int Rotate, int Clip);
      public boolean gxRptWndNormal()
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxRptWndNormal();
      }
      /**
       * Takes only a document name and no DispID, unlike most calls in this class, which pass a
       * DispID through unchanged.
       */
      public boolean gxOpenDoc(String DocName)
      {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            return GxOpenDoc(DocName);
      }
 
}
