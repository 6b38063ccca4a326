/*
 * Picks a platform helper when the class loads: the Windows subclass if the native check reports
 * Windows, otherwise this base class. Static entry points for native handles, MDI parenting, frame
 * showing and paint messages all route through that helper. It also keeps shared,
 * reference-counted tables of SWT colors, keyed by 24-bit RGB, and fonts, keyed by FontData, so
 * each getColor or getFont should be paired with a disposeColor or disposeFont. In debug mode a
 * cleanup hook lists what is left in both tables. When tracing is on, that listing includes where
 * each remaining color was first requested.
 */
package com.genexus.uifactory.swt;

import com.genexus.Application;
import com.genexus.ICleanedup;
import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.swt.win.SWTUtilWin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class SWTUtil {
  // enabled by the "debug" or "DEBUG" system property
  public static final boolean TraceLeakedObjects =
    Boolean.getBoolean("debug")
      || Boolean.getBoolean("DEBUG");

  /**
   * Maps each created Color to an Exception whose stack shows where it was first requested. The
   * map exists only while tracing, so every use is guarded by TraceLeakedObjects.
   */
  private static final java.util.Hashtable LeakedObjectsTraceMapping =
    TraceLeakedObjects ? new java.util.Hashtable() : null;

  /**
   * Mutable flag that gates the cleanup listing and the messages about disposing unknown colors or
   * fonts.
   */
  public static boolean DEBUG = TraceLeakedObjects;
  protected static boolean isWindows = true;
  private static SWTUtil instance;
  static {
    try {
      // Any exception from the native check falls through to the catch, which uses the base
      // helper.
      isWindows = NativeFunctions.isWindows();
      if (isWindows)
        instance = new SWTUtilWin();
      else
        instance = new SWTUtil();
    } catch (Exception e) {
      instance = new SWTUtil();
    }

    // The hook returns at once unless DEBUG is set. It disposes the SWTColors colors before
    // listing what remains in fontsTable and colorsTable.
    Application.addCleanup(new ICleanedup() {
      public void cleanup() {
        if (!DEBUG)
          return;
        SWTColors.disposeColors();
        System.err.println("**************************** Listing Resources ****************************");
        System.err.println("Fonts: ");
        Enumeration e = fontsTable.keys();
        while (e.hasMoreElements()) {
          FontData fd = (FontData) e.nextElement();
          RefData f = (RefData) fontsTable.get(fd);
          System.err.println("\tFont: "
            + fd.getName() + " - size: "
            + fd.getHeight() + " - style: "
            + fd.getStyle() + " count: " + f.getCount());
        }

        System.err.println("Colors: ");
        e = colorsTable.elements();
        while (e.hasMoreElements()) {
          RefData f = (RefData) e.nextElement();
          System.err.println("\tColor: "
            + (Color) f.getValue() + " count: " + f.getCount());
          // Prints the stack captured in getColor, which shows the code that first asked for a
          // color still held at exit.
          if (TraceLeakedObjects) {
            System.err.println("ObjectTrace: ");
            ((Exception)LeakedObjectsTraceMapping.get(f.getValue())).printStackTrace();
            System.err.println("(----(----(----(----(----(----(----(----(----(----(----(----(----(----(----(---");
            System.err.println();
          }
        }
      }
    });

  }

  public static boolean isWindows() {
    return isWindows;
  }

  public static boolean checkModifiedClasses() {
    boolean modified = false;
    // A modified SWT.jar is recognized by a known marker method.
    try {
      // getMethod throws NoSuchMethodException when the marker is absent; the empty catch leaves
      // modified false.
      modified = Widget.class.getMethod("GXWidgetVersion") != null;
    } catch (Throwable t) {}

    // Setting the ignoreSWT property to any value suppresses the warning.
    if (!modified && System.getProperty("ignoreSWT") == null) {
      System.err.println("Warning: Using untested SWT.jar: " + SWT.getPlatform() + " - " + SWT.getVersion());
      System.err.println("Use SystemProperty 'ignoreSWT=true' to avoid this message");
    }
    return modified;
  }

  public static int getRGB(RGB rgb) {
    // Packs the channels as 0xRRGGBB, e.g. (255, 128, 0) gives 0xFF8000 = 16744448.
    return (((rgb.red << 16) | (rgb.green << 8) | rgb.blue));
  }

  public static int getRGB(Color color) {
    return getRGB(color.getRGB());
  }

  /**
   * Unpacks 0xRRGGBB; each mask keeps one byte, so 0xFF8000 gives (255, 128, 0) and any top byte
   * is ignored.
   */
  public static RGB getRGB(int rgb) {
    int r = (rgb >> 16) & 0xFF;
    int g = (rgb >> 8) & 0xFF;
    int b = rgb & 0xFF;
    return new RGB(r, g, b);
  }

  // Shared colors, reference counted by RGB value.
  private static Hashtable colorsTable = new Hashtable();
  public static Color getColor(int rgb) {
    // Dropping the top byte makes values that differ only there share one entry, e.g. 0xFF000000
    // and 0 both use key 0.
    rgb = rgb & 0x00FFFFFF;
    Integer I = new Integer(rgb);
    RefData f = (RefData) colorsTable.get(I);
    if (f != null) {
      // Every hit raises the count, so every getColor call needs its own matching disposeColor.
      f.incCount();
      return (Color) f.getValue();
    }
    Color c = new Color(SWTUIFactory.getDisplay(), SWTUtil.getRGB(rgb));
    colorsTable.put(I, new RefData(c));
    if (TraceLeakedObjects)
      LeakedObjectsTraceMapping.put(c, new Exception("First requested: " + new Date().toString()));
    return c;
  }
  public static void disposeColor(Color c) {
    if (c == null)
      return;
    // Looks the color up by its current RGB, the same key getColor stored it under.
    Integer I = new Integer(SWTUtil.getRGB(c));
    RefData f = (RefData) colorsTable.get(I);
    if (f == null) {
      // Black with no entry returns quietly, even when DEBUG is on.
      if (SWTUtil.getRGB(c) == 0) // attempt to dispose black color - ignore!
        return;
      if (DEBUG)
        System.err.println(new Error("Trying to dispose an unknown color: " + c).toString());
      return;
    }
    f.decCount();
    // The Color is removed and disposed only once the count reaches zero; until then other holders
    // keep sharing it.
    if (f.countIsZero()) {
      colorsTable.remove(I);
      if (TraceLeakedObjects)
        LeakedObjectsTraceMapping.remove(f.getValue());
      ((Color) f.getValue()).dispose();
    }
  }

  // Shared fonts, reference counted by font data.
  private static Hashtable fontsTable = new Hashtable();
  public static Font getFont(String name, int style, int size) {
    return getFont(name, style, size, false, false);
  }
  public static Font getFont(String name, int style, int size, boolean strikeout, boolean underline) {
    // Style bit 1 selects bold and bit 2 italic, so style 3 gives SWT.BOLD | SWT.ITALIC and style
    // 0 gives SWT.NORMAL.
    FontData fd = new FontData(name, size,
      ((style & 1) > 0 ? SWT.BOLD : SWT.NORMAL)
        | ((style & 2) > 0 ? SWT.ITALIC : SWT.NORMAL));
    if (strikeout || underline) {
      // If setting these fields fails, the message is printed and the font is still created
      // without them.
      try {
        if (strikeout)
          fd.data.lfStrikeOut = new Byte((byte) 1);
        if (underline)
          fd.data.lfUnderline = new Byte((byte) 1);
      } catch (Exception e) {
        System.err.println("Unable to set underline or strikeout (probably on a non-Windows platform). " + e);
      }
    }
    Font retFont = null;
    // An equal FontData finds the shared Font and raises its count; otherwise a new Font is stored
    // in the table.
    RefData f = (RefData) fontsTable.get(fd);
    if (f != null) {
      f.incCount();
      retFont = (Font) f.getValue();
    } else {
      retFont = new Font(SWTUIFactory.getDisplay(), fd);
      fontsTable.put(fd, new RefData(retFont));
    }
    return retFont;
  }
  public static void disposeFont(Font f) {
    if (f == null)
      return;
    // Builds a fresh FontData from the first entry's name, height and style to find the table
    // entry.
    FontData fd = f.getFontData()[0];
    fd = new FontData(fd.getName(), fd.getHeight(), fd.getStyle());
    RefData rfd = (RefData) fontsTable.get(fd);
    if (rfd == null) {
      if (DEBUG)
        System.err.println(new Error("Trying to dispose an unknown font:" + fd.toString()).toString());
      return;
    }
    // Only the shared count goes down; nothing here removes the Font from the table or disposes
    // it.
    rfd.decCount();
  }
  public static void disposeFont(IFont f) {
    if (f == null)
      return;
    // The IFont's UI peer is cast to an SWT Font.
    disposeFont((Font) f.getUIPeer());
  }

  public static int getStringWidth(GC c, String text) {
    // Pixel width of the text in the GC's current font.
    return c.stringExtent(text).x;
  }

  /**
   * Captures the current stack by throwing and catching an Error. It skips the message line and
   * this method's own frame, then prints up to maxLevel lines. With maxLevel 3 the output shows
   * the caller of printStackTrace and the next two frames above it.
   */
  public static void printStackTrace(String msg, int maxLevel) {
    try {
      throw new Error(msg);
    } catch (Throwable t) {
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        t.printStackTrace(new PrintStream(baos, true));
        baos.close();
        BufferedReader br =
          new BufferedReader(new InputStreamReader(new ByteArrayInputStream(baos.toByteArray())));
        br.readLine();
        br.readLine();
        System.err.println("*** Showing " + maxLevel + " lines of trace [" + msg + "]");
        for (int i = 0; i < maxLevel; i++) {
          String val = br.readLine();
          if (val == null)
            break;
          System.err.println(val);
        }
        br.close();
      } catch (Throwable t1) {
      }
    }
  }

  /**
   * Instance method that returns the shared static helper chosen when the class loaded.
   */
  public SWTUtil getInstance() {
    return instance;
  }

  public static int getHandle(Control c) {
    // These static methods forward to the helper picked at class load.
    return instance.getNativeHandle(c);
  }

  public static void setDesktopWindowActive() {
    instance.nativeSetDesktopWindowActive();
  }

  public static void setMDIParent(Control c, int mdiFrameHandle) {
    instance.setMDIParentHandle(c, mdiFrameHandle);
  }

  public static void setFrameVisibleFirstTime(SWTFrame frame) {
    instance.nativeSetFrameVisibleFirstTime(frame);
  }

  public static void processPaintMessages() {
    instance.nativeProcessPaintMessages();
  }

  /**
   * Overridable hooks; in the base class they do nothing or return 0.
   */
  public int getNativeHandle(Control c) {
    return 0;
  }

  public void setMDIParentHandle(Control c, int handleRef) {}

  public void nativeSetDesktopWindowActive() {}

  /**
   * For an MDI frame, the MDI parent shell is shown only on the first call, tracked by the static
   * mdiJustOpened flag shared by all frames. The frame itself is then shown on every call.
   */
  public void nativeSetFrameVisibleFirstTime(SWTFrame frame) {
    Control c = (Control) frame.getUIPeer();
    if (frame.isMdi()) {
      Shell parent = SWTUIFactory.getMDIInstance().getUIPeer();
      if (mdiJustOpened) {
        parent.setVisible(true); // show the MDI parent only the first time
        mdiJustOpened = false;
      }
    }
    frame.setVisible(true);
  }

  /**
   * Starts true and is never set back once the first MDI frame has been shown.
   */
  private static boolean mdiJustOpened = true;

  public void nativeProcessPaintMessages() {}
}
