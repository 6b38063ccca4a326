/*
 * Edits the font settings of PDFReport.ini through two list boxes and a status bar. init stores
 * the UI parts in static fields and loads the file. It sorts each font of the Embeed Fonts section
 * into the embed list or the plain list by its boolean value, and returns FontsLocation. save
 * writes both lists back, and validateFontsLocations stores and checks a list of directories. All
 * state is static, so init must succeed before save or validateFontsLocations run.
 */
package com.genexus.reports;

import com.genexus.GXutil;
import com.genexus.ui.GXListBox;
import com.genexus.ui.GXStatusBar;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PDFReportConfig
{
      /**
       * Shared by every later static call; a second init replaces these fields.
       */
      private static GXStatusBar statusBar;
      private static GXListBox fontList, embedList;
      private static ParseINI props;
      public static void init( GXStatusBar _statusBar, GXListBox _fontList, GXListBox _embedList, String fontPath[] )  throws Exception
      {
            statusBar = _statusBar;
            fontList = _fontList;
            embedList = _embedList;
            // The relative path resolves against the working directory. A missing file throws
            // after the UI fields are assigned but before props is loaded.
            if (!(new File ("PDFReport.ini")).isFile())
            {                  
                  throw new Exception ("Cannot load PDFReport.INI");
            }
            props = new ParseINI ("PDFReport.ini") ;
            Hashtable embedFonts = props.getSection("Embeed Fonts");
            if (embedFonts == null)
            {
                  statusBar.setStatusPanelText(0, "No listed fonts in PDFReport.ini");
            }
            else
            {
                  // Hashtable key order is unspecified, so list order need not follow the file. A
                  // font whose value does not read as true (default false) goes to the plain list.
                  for (Enumeration en = embedFonts.keys(); en.hasMoreElements();)
                  {
                        String font = (String) en.nextElement() ;
                        if (props.getBooleanProperty("Embeed Fonts", font, false ))
                        {
                              embedList.addItem(font, font);
                        }
                        else fontList.addItem(font, font);
                  }
            }
            // Return the font location property to the caller
            fontPath[0] = props.getGeneralProperty("FontsLocation" , "");
      }
      public static void save()
      {
            statusBar.setStatusPanelText(0, "Saving changes...");
            // Set on every save, whatever the lists contain.
            props.setGeneralProperty("SearchNewFontsOnce", "true");
            Enumeration en;
            for (en = fontList.getDescriptions() ; en.hasMoreElements() ;)
            {
                  props.setProperty("Embeed Fonts", (String)en.nextElement(), "false") ;
            }
            // hasMoreElements only peeks, so the while loop below still visits the first embed
            // font. An empty embed list sets the general flag to false and marks no font true.
            en = embedList.getDescriptions() ;
            if (en.hasMoreElements())
            {
                  props.setGeneralProperty("Embeed Fonts", "true") ;
            }
            else  props.setGeneralProperty("Embeed Fonts", "false") ;
            while( en.hasMoreElements())
            props.setProperty("Embeed Fonts", (String)en.nextElement(), "true") ;
            try
            {
                  props.save() ;
                  statusBar.setStatusPanelText(0, "PDFReport.INI saved...");
            }
            catch( IOException e )
            {
                  statusBar.setStatusPanelText(0, "Error: " + e.getMessage());
                  GXutil.msg(fontList, "Cannot save 'PDFReport.INI'." );
            }
      }
      /**
       * The string is stored before any check, so an invalid directory is still written by the
       * next save. For "fonts;other", each piece returned by parseLine is checked in turn; a
       * warning does not stop the loop.
       */
      public static void validateFontsLocations( String _dirs)
      {
            props.setGeneralProperty("FontsLocation", _dirs);
            Vector paths = ParseINI.parseLine(_dirs, ";");
            File tmpfile ;
            for( Enumeration en =  paths.elements(); en.hasMoreElements();)
            {
                  String dir = (String)en.nextElement();
                  statusBar.setStatusPanelText(0, "Validating Font Location: " + dir + "...");
                  tmpfile = new File(dir);
                  if (!tmpfile.isDirectory())
                  {
                        statusBar.setStatusPanelText(0, "Tip: Separate directories with ';'");
                        GXutil.msg(fontList, "Warning: " +dir +" is not a directory");
                  }
                  else
                  {
                        FilenameFilter fileFilter = new FilenameFilter()
                        {
                              public boolean accept ( File dir, String name )
                              {
                                    // Upper-casing makes the match case-insensitive, so arial.ttf
                                    // and ARIAL.TTF both count.
                                    if ( name.toUpperCase().endsWith(".TTF"))
                                          return true;
                                    return false;
                              }
                        } ;
                        String[] filenames = tmpfile.list( fileFilter) ;
                        // A directory without fonts only warns; the validated message below is
                        // still shown.
                        if( filenames.length == 0)
                        {
                              statusBar.setStatusPanelText(0, "Tip: Separate directories with ';'");
                              GXutil.msg(fontList, "Warning: " + dir+ " has NO TrueType Fonts");
                        }
                        statusBar.setStatusPanelText(0, "Validating Font Location: " + dir + "..., validated");
                  }
            }
      }
      /**
       * Forwards the command-line arguments unchanged to updffont.main.
       */
      public static void main( String [] argv)
      {
            updffont.main(argv);
      }
}
