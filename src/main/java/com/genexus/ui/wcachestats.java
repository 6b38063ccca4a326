/*
 * Shows per-statement statistics from the shared ResultCache in a grid, with totals, cache drops
 * and storage usage below it, and lets the user refresh the figures or restart the cache. The
 * grid's load producer forwards runLoad to E11V012, which reads each statement's figures into the
 * AV row fields and calls subGrid.loadCommand once per statement; loadToBuffer04 copies those row
 * fields into a new grid element. Header values live in AV fields and move to and from the edit
 * controls through VariablesToControls and ControlsToVariables. The cV fields keep a snapshot of
 * those header values so autoRefresh_flow04 reloads the grid only when one of them changed. The
 * Refresh and Restart buttons set the restart flag to 0 or 1 and reload the grid, and selecting a
 * row copies its statement into the full-text box.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.db.ResultCache;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

import java.util.Enumeration;

public final  class wcachestats extends GXWorkpanel
{
	/**
	 * Restart flag. A value of 1 makes the next load call ResultCache.restartCache. It is set by
	 * Restart (E13V012) and cleared by Refresh (E14V012) and by the load itself.
	 */
	protected byte AV17Restar ;
    /**
     * The cV fields are the header values as they stood after the last grid reload.
     * autoRefresh_flow04 compares them with the AV fields, and resetSubfileConditions_flow04
     * rewrites them.
     */
    protected short cV23Cached ;
    protected short AV9Fullloa ;
    /**
     * Cache drop count, narrowed to short from rsc.getCacheDrops().
     */
    protected short AV23Cached ;
    protected short Gx_err ;
    protected int cV20Sumcac ;
    protected int cV19Sumful ;
    protected int cV21Sumtot ;
    protected int AV18Ttl ;
    /**
     * Sum of cached hits over all loaded rows, rebuilt from zero on every load.
     */
    protected int AV20Sumcac ;
    protected int AV19Sumful ;
    protected int AV21Sumtot ;
    protected int AV8Cacheab ;
    protected int AV7Totalhi ;
    protected long cV22Sumcac ;
    /**
     * Sum of cached sizes over all rows. It is a long, unlike the other sums, and it is the
     * numerator of the usage percentage.
     */
    protected long AV22Sumcac ;
    protected long AV14Cached ;
    protected double cV24Usage ;
    /**
     * Cached size as a percentage of the cache storage size. It stays 0 when the storage size is
     * 0.
     */
    protected double AV24Usage ;
    /**
     * Statement key of the row being loaded or the row currently selected. The first grid column
     * is bound to it by name.
     */
    protected String AV5Sentenc ;
    protected String cV6Fullsen ;
    /**
     * Text shown in the multi-line full-sentence box. It is filled from the selected row's
     * statement by E12V012.
     */
    protected String AV6Fullsen ;
    /**
     * Shared row element that the load, the row events and the row/variable copy methods all read
     * or replace. Callers that must keep it, such as loadToBuffer04 and itemEventDispatch, save
     * and restore it.
     */
    protected subwcachestats04 subwcachestats04 ;
    protected GXPanel GXPanel1 ;
    protected GXSubfile subGrid ;
    protected GUIObjectShort edtavCachedrops ;
    protected GUIObjectDouble edtavUsage ;
    protected GUIObjectInt edtavSumfullloaded ;
    protected GUIObjectInt edtavSumcacheablehits ;
    protected GUIObjectInt edtavSumtotalhits ;
    protected GUIObjectLong edtavSumcachedsize ;
    protected GUIObjectString edtavFullsentence ;
    protected IGXButton bttBtn_refresh ;
    protected IGXButton bttbtt12 ;
    protected IGXButton bttBtn_cancel ;
    protected ILabel lbllbl19 ;
    protected ILabel lbllbl21 ;
    protected ILabel lbllbl13 ;
    protected ILabel lbllbl23 ;
    protected IGXRectangle rctrct18 ;

    public wcachestats( int remoteHandle )
    {
      // Each instance built through this constructor gets its own ModelContext, keyed on this
      // class.
      super( remoteHandle , new ModelContext( com.genexus.ui.wcachestats.class ) );
    }

    public wcachestats( int remoteHandle ,
						ModelContext context )
    {
      super( remoteHandle , context );
    }

    protected String getObjectName( )
    {
      return "CacheStats" ;
    }

    protected String getFrmTitle( )
    {
      return "Cache Stats" ;
    }

    protected GXMenuBar getMenuBar( )
    {
      return ApplicationUI.getDefaultMenuBar(this) ;
    }

    protected int getFrmTop( )
    {
      return 0 ;
    }

    protected int getFrmLeft( )
    {
      return 0 ;
    }

    protected int getFrmWidth( )
    {
      // These sizes match the size given to GXPanel1 in screen().
      return 690+ 4 ;
    }

    protected int getFrmHeight( )
    {
      return 424+ 22 ;
    }

    protected String getHelpId( )
    {
      return "HLP_WCacheStats.htm";
    }

    protected int getFrmBackground( )
    {
      return UIFactory.getColor(15) ;
    }

    protected int getFrmForeground( )
    {
      return UIFactory.getColor(6) ;
    }

    protected boolean isMainProgram( )
    {
      return false;
    }

    protected boolean isModal( )
    {
      return false;
    }

    protected boolean hasDBAccess( )
    {
      return false;
    }

    protected int getRefreshTimeout( )
    {
      return 0;
    }

    public boolean getRefreshTimeoutAlways( )
	{
		return false;
	}

    protected boolean getPaintAfterStart( )
    {
      return true;
    }

    protected int getBorderStyle( )
    {
      return 2;
    }

    protected boolean getMaxButton( )
    {
      return true;
    }

    protected boolean getMinButton( )
    {
      return true;
    }

    protected boolean getCtrlBox( )
    {
      return true;
    }

    protected boolean getShowInTaskbar( )
    {
      return true;
    }

    protected String getFormIcon( )
    {
      return "" ;
    }

    protected boolean getAutocenter( )
    {
      return false;
    }

    public void execute( )
    {
      // Delegates to start() through execute_int.
      execute_int() ;
    }

    private void execute_int( )
    {
      start() ;
    }

    protected void standAlone( )
    {
    }

    /**
     * A fresh element is created before loading so that the two setter calls at the start of
     * E11V012 write into it, not into a row element the grid already holds.
     */
    public void runLoad_load04( ) throws GXLoadInterruptException
    {
      subwcachestats04 = new subwcachestats04();
      E11V012 ();
    }

    protected void GXRefresh( )
    {
      // Controls are read first so edited header values are not lost. GXRefreshCommand reads them
      // again, runs the empty standAlone, writes them back and reloads the grid.
      ControlsToVariables() ;
      GXRefreshCommand( );
    }

    protected void GXRefreshCommand( )
    {
      ControlsToVariables() ;
      standAlone() ;
      // Refresh
      VariablesToControls() ;
      subGrid.refresh() ;
    }

    protected void refreshEvent()
    {
    }

public boolean isLoadAtStartup_flow04()
{

	return true;
}

    public void autoRefresh_flow04(com.genexus.ui.GXSubfile subfile, boolean cachedFlowOutput )
    {
      // Reloads when any of the seven header values differs from its snapshot. The last clause can
      // never be true here because isLoadAtStartup_flow04 returns true. For example, AV21Sumtot
      // 120 against a snapshot of 95 triggers a reload. Usage is a double compared exactly, so any
      // change in its computed value counts.
      if (( GXutil.strcmp(AV6Fullsen, cV6Fullsen) != 0 )||( AV20Sumcac != cV20Sumcac )||( AV22Sumcac != cV22Sumcac )||( AV19Sumful != cV19Sumful )||( AV21Sumtot != cV21Sumtot )||( AV23Cached != cV23Cached )||( AV24Usage != cV24Usage ) || (!cachedFlowOutput && !isLoadAtStartup_flow04() ))
      {
        subfile.refresh();
        // Runs after the reload, so the snapshot records the values as they stand once the reload
        // has finished.
        resetSubfileConditions_flow04();
      }
    }

    public void resetSubfileConditions_flow04()
    {
      // Copies every compared header value into its snapshot, so the next autoRefresh_flow04 sees
      // no difference until something changes.
      cV6Fullsen = AV6Fullsen;
      cV20Sumcac = AV20Sumcac;
      cV22Sumcac = AV22Sumcac;
      cV19Sumful = AV19Sumful;
      cV21Sumtot = AV21Sumtot;
      cV23Cached = AV23Cached;
      cV24Usage = AV24Usage;

    }

    public com.genexus.ui.GXSubfileElement getNewSubfileElement_flow04()
    {
      com.genexus.ui.GXSubfileElement sf = new subwcachestats04();
      return sf;
    }

    public boolean getSearch_flow04(com.genexus.ui.GXSubfileElement subfileElement)
    {
      return true;
    }

    public void setConditionalColor_flow04(GUIObject gui, com.genexus.ui.GXSubfileElement subfileElement)
    {


    }


    /**
     * A row is read-only exactly when the security check failed. The row number and element are
     * not consulted.
     */
    public boolean getNoaccept_flow04(int lineCount, com.genexus.ui.GXSubfileElement subfileElement, boolean acceptedSecurity)
    {
      boolean noAccept;
      noAccept = !acceptedSecurity;
      return noAccept ;
    }

    public void refresh_flow04()
    {
		// Only pulls control values into variables. It neither writes them back nor reloads the
		// grid.
		GXRefreshCommand04( );
    }

    protected void GXRefreshCommand04( )
    {
      ControlsToVariables() ;
    }

    public void loadToBuffer04()
    {
      // The current shared element is kept aside so each loaded row gets its own new object, which
      // the grid keeps after addElement. The field is then restored for whoever was using it.
      subwcachestats04 auxElement = subwcachestats04;
      subwcachestats04 = new subwcachestats04();
      variablesToSubfile04() ;
      subGrid.addElement(subwcachestats04) ;
      subwcachestats04 = auxElement;
    }

    /**
     * Loads the grid. It optionally restarts the cache, purges expired entries and then emits one
     * row per statement key while rebuilding every total from zero.
     */
    private void E11V012 ( ) throws GXLoadInterruptException
    {
      // The previous row values go into the element made by runLoad_load04, then are zeroed. With
      // no statements in the cache they therefore stay 0 instead of keeping the last row's
      // figures.
      subwcachestats04.setVFullloaded(AV9Fullloa );
      subwcachestats04.setVTtl(AV18Ttl );
      AV9Fullloa = (short )0;
      AV18Ttl = (int )0;
      ResultCache rsc = ResultCache.getInstance();
      if(AV17Restar == 1)
      {
        ResultCache.restartCache(); //Restart the cache
        rsc = ResultCache.getInstance(); //restart instance
        // The flag is cleared so only this load restarts the cache. The next load restarts it
        // again only if Restart is pressed.
        AV17Restar = 0;
      }
      // Totals must be zeroed here because the loop adds to them. Without this, a second load of
      // one statement with 50 cached hits would show 100.
      AV20Sumcac = 0;
      AV22Sumcac = 0;
      AV19Sumful = 0;
      AV21Sumtot = 0;
      AV24Usage = 0;
      AV23Cached = 0;
      // Expired entries are purged before the statistics are read.
      rsc.removeExpiredEntries();
      // One grid row per cached statement
      Enumeration iter = rsc.getStats().keys();
      while(iter.hasMoreElements())
      {
        AV5Sentenc = (String)iter.nextElement();
        // Full-loaded count is narrowed to short and TTL to int. The int sums follow Java int
        // arithmetic and wrap past 2147483647.
        AV9Fullloa= (short) rsc.getStatsFullLoaded(AV5Sentenc);
        AV8Cacheab= rsc.getStatsHitsCached(AV5Sentenc);
        AV7Totalhi=  rsc.getStatsHits(AV5Sentenc);
        AV14Cached= rsc.getStatsCacheSize(AV5Sentenc);
        AV18Ttl= (int) rsc.getStatsTTL (AV5Sentenc);
        AV20Sumcac += AV8Cacheab;
        AV22Sumcac += AV14Cached;
        AV19Sumful += AV9Fullloa;
        AV21Sumtot += AV7Totalhi;
        // Called only after all the row fields are set, so the row it loads carries this
        // statement's values.
        subGrid.loadCommand();
      }
      AV23Cached = (short) rsc.getCacheDrops();
      // The zero check avoids dividing by zero. Multiplying by 100.0 forces double arithmetic. For
      // example, 2500 cached bytes out of 10000 gives 2500 * 100.0 / 10000 = 25.0.
      if (rsc.getCacheStorageSize() != 0)
          AV24Usage = AV22Sumcac * 100.0 / rsc.getCacheStorageSize() ;
    }

    protected void closeCursors04( )
    {
    }

    /**
     * Row selection handler. eventLevelContext first loads the selected row into the AV fields, so
     * AV5Sentenc holds that row's statement. The control is set directly because no
     * VariablesToControls follows.
     */
    public void E12V012 ( )
    {
      eventLevelContext();
      AV6Fullsen = AV5Sentenc ;
      edtavFullsentence.setValue(AV6Fullsen );
    }

    public void E13V012 ( )
    {
      eventLevelContext();
      // The flag must be set before refreshKeep so the reload it triggers runs E11V012 with a
      // restart.
      AV17Restar = 1 ;
      subGrid.refreshKeep() ;
    }

    public void E14V012 ( )
    {
      eventLevelContext();
      // Clearing the flag makes this reload only reread the statistics, even if an earlier restart
      // request was pending.
      AV17Restar = 0 ;
      subGrid.refreshKeep() ;
    }

    protected void GXStart( )
    {
      E15V012 ();
    }

    public void E15V012 ( )
    {
      // The start event only pulls control values into variables.
      eventNoLevelContext();
    }

  public static void openWindow()
  {
    // The handle -1 is passed when no remote handle is given.
    openWindow(-1);
  }

  public static void openWindow(int remoteHandle )
  {
     // At most one window: the toolkit matches "W" plus the object name; if one is already open it
     // gets the focus instead of a second instance being created.
     if (UIFactory.isObjectOpened("WCacheStats") == 1)
     {
        UIFactory.objectSetFocus("WCacheStats");
     }
     else
     {
        wcachestats instance ;
        instance = new wcachestats(remoteHandle ) ;
        instance.execute();
     }
  }

    protected void screen()
    {
        // Builds every control on GXPanel1. The grid is wired to this panel through the
        // CacheStats_load04 and CacheStats_flow04 adapters.
        GXPanel1 = new GXPanel(this, 3,21,690+ 4,424+ 22);

        setIBackground(UIFactory.getColor(15));
        setIForeground(UIFactory.getColor(6));
        GXPanel1.refreshFrame();
        // Six columns, each bound by name to an AV row field: sentence, full-loaded count, cached
        // hits, hits, cached size and TTL. The last two constructor arguments after the column
        // array in each definition set the header font and flags as given.
        addSubfile( subGrid = new GXSubfile( new CacheStats_load04(this), new CacheStats_flow04(this), false, new GXColumnDefinition[] { 
                new GXColumnDefinition( new GUIObjectString( new GXEdit( 512, "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 325 , 19 , GXPanel1, false, 0, GXTypeConstants.CHAR, false , false), null, 0, 0, 324 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), false, "AV5Sentenc") , "Sentence", UIFactory.getColor(18), UIFactory.getColor(15), 324     ,UIFactory.getFont( "MS Sans Serif", 1, 8), false , true ) , new GXColumnDefinition( new GUIObjectShort( new GXEdit( 4, "9" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 52 , 19 , GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , false), null, 0, 0, 51 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), true, "AV9Fullloa") , "# Sen", UIFactory.getColor(18), UIFactory.getColor(15), 51     ,UIFactory.getFont( "MS Sans Serif", 1, 8), true , true ) , new GXColumnDefinition( new GUIObjectInt( new GXEdit( 6, "ZZZZZZZZZ9" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 76 , 19 , GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , false), null, 0, 0, 75 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), false, "AV8Cacheab") , "Cached hits", UIFactory.getColor(18), UIFactory.getColor(15), 75     ,UIFactory.getFont( "MS Sans Serif", 1, 8), false , true ) , new GXColumnDefinition( new GUIObjectInt( new GXEdit( 6, "ZZZZZZZZZ9" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 45 , 19 , GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , false), null, 0, 0, 44 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), false, "AV7Totalhi") , "Hits", UIFactory.getColor(18), UIFactory.getColor(15), 44     ,UIFactory.getFont( "MS Sans Serif", 1, 8), false , true ) , new GXColumnDefinition( new GUIObjectLong( new GXEdit( 10, "ZZZZZZZZZ9" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 79 , 19 , GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , false), null, 0, 0, 78 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), false, "AV14Cached") , "Cached Size", UIFactory.getColor(18), UIFactory.getColor(15), 78     ,UIFactory.getFont( "MS Sans Serif", 1, 8), false , true ) , new GXColumnDefinition( new GUIObjectInt( new GXEdit( 6, "ZZZZZ9" , UIFactory.getFont( "Courier New", 0, 9), 0, 0, 65 , 19 , GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , false), null, 0, 0, 64 , 18 , UIFactory.getColor(5) , UIFactory.getColor(8) , UIFactory.getFont( "Courier New", 0, 9), true, "AV18Ttl") , "TTL", UIFactory.getColor(18), UIFactory.getColor(15), 64     ,UIFactory.getFont( "MS Sans Serif", 1, 8), true , true ) }   , 13, 18, GXPanel1, 5, 8, 683, 255, 18 ));
        subGrid.addActionListener(this);
        subGrid.addFocusListener(this);
        subGrid.setTimeoutInterval( 5 ) ;
        subGrid.setTimeoutTriggering( 0 ) ;
        subGrid.setSortOnClick(true);
        subGrid.addItemListener( this ) ;
        edtavCachedrops= new GUIObjectShort(((new GXEdit(4, "ZZZ9", UIFactory.getFont( "Courier New", 0, 9), 89, 272, 34, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 89, 272, 34, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV23Cached"); 
        ((GXEdit)( edtavCachedrops.getGXComponent())).setAlignment(1);
        edtavCachedrops.addFocusListener(this);
        edtavCachedrops.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavUsage= new GUIObjectDouble(((new GXEdit(5, "Z9.99", UIFactory.getFont( "Courier New", 0, 9), 180, 272, 41, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 180, 272, 41, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV24Usage"); 
        ((GXEdit)( edtavUsage.getGXComponent())).setAlignment(0);
        edtavUsage.addFocusListener(this);
        edtavUsage.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavSumfullloaded= new GUIObjectInt(((new GXEdit(6, "ZZZZZ9", UIFactory.getFont( "Courier New", 0, 9), 351, 272, 48, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 351, 272, 48, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV19Sumful"); 
        ((GXEdit)( edtavSumfullloaded.getGXComponent())).setAlignment(1);
        edtavSumfullloaded.addFocusListener(this);
        edtavSumfullloaded.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavSumcacheablehits= new GUIObjectInt(((new GXEdit(8, "ZZZZZZZ9", UIFactory.getFont( "Courier New", 0, 9), 408, 272, 62, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 408, 272, 62, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV20Sumcac"); 
        ((GXEdit)( edtavSumcacheablehits.getGXComponent())).setAlignment(1);
        edtavSumcacheablehits.addFocusListener(this);
        edtavSumcacheablehits.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavSumtotalhits= new GUIObjectInt(((new GXEdit(5, "ZZZZ9", UIFactory.getFont( "Courier New", 0, 9), 477, 272, 41, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 477, 272, 41, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV21Sumtot"); 
        ((GXEdit)( edtavSumtotalhits.getGXComponent())).setAlignment(1);
        edtavSumtotalhits.addFocusListener(this);
        edtavSumtotalhits.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavSumcachedsize= new GUIObjectLong(((new GXEdit(10, "ZZZZZZZZZ9", UIFactory.getFont( "Courier New", 0, 9), 525, 272, 76, 17, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false , true))), GXPanel1, 525, 272, 76, 17, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV22Sumcac"); 
        ((GXEdit)( edtavSumcachedsize.getGXComponent())).setAlignment(1);
        edtavSumcachedsize.addFocusListener(this);
        edtavSumcachedsize.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        edtavFullsentence= new GUIObjectString(((new GXEdit(256, "", UIFactory.getFont( "Courier New", 0, 9), 6, 301, 598, 134, GXPanel1, false, 2, GXTypeConstants.LONGVARCHAR, false , true))), GXPanel1, 6, 301, 598, 134, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "Courier New", 0, 9), false, "AV6Fullsen"); 
        ((GXEdit)( edtavFullsentence.getGXComponent())).setAlignment(0);
        edtavFullsentence.addFocusListener(this);
        edtavFullsentence.getGXComponent().setHelpId("HLP_WCacheStats.htm");
        bttBtn_refresh = UIFactory.getGXButton( GXPanel1 , "Refresh" , 611 , 311  , 69, 23, UIFactory.getFont( "MS Sans Serif", 0, 8) ) ;
        bttBtn_refresh.setTooltip("Refresh");
        bttBtn_refresh.addActionListener(this);
        bttbtt12 = UIFactory.getGXButton( GXPanel1 , "Restart" , 611 , 346  , 69, 23, UIFactory.getFont( "MS Sans Serif", 0, 8) ) ;
        bttbtt12.setTooltip("Restart");
        bttbtt12.addActionListener(this);
        bttBtn_cancel = UIFactory.getGXButton( GXPanel1 , "Close" , 611 , 381  , 69, 23, UIFactory.getFont( "MS Sans Serif", 0, 8) ) ;
        bttBtn_cancel.setTooltip("Close");
        bttBtn_cancel.addActionListener(this);
        bttBtn_cancel.setFiresEvents(false);
        lbllbl19 = UIFactory.getLabel( GXPanel1 , "Cache Drops:" , 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 9, 273, 78, 13);
        lbllbl21 = UIFactory.getLabel( GXPanel1 , "Usage:" , 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 137, 273, 41, 13);
        lbllbl13 = UIFactory.getLabel( GXPanel1 , "Total:" , 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 306, 273, 34, 13);
        lbllbl23 = UIFactory.getLabel( GXPanel1 , "%" , 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 221, 274, 10, 13);
        rctrct18 = UIFactory.getGXRectangle( GXPanel1, 2, 346, 267, 258, 1, UIFactory.getColor(5), UIFactory.getColor(0, 0, 128), 0);
        // Each header control that autoRefresh_flow04 compares is tied to the grid here, covering
        // the same seven values.
        edtavFullsentence.refreshOnChange(subGrid);
        edtavSumcacheablehits.refreshOnChange(subGrid);
        edtavSumcachedsize.refreshOnChange(subGrid);
        edtavSumfullloaded.refreshOnChange(subGrid);
        edtavSumtotalhits.refreshOnChange(subGrid);
        edtavCachedrops.refreshOnChange(subGrid);
        edtavUsage.refreshOnChange(subGrid);
      // Tab order runs through the grid, then the header fields, then the buttons.
      focusManager.setControlList(new IFocusableControl[] {
                subGrid ,
                edtavCachedrops ,
                edtavUsage ,
                edtavSumfullloaded ,
                edtavSumcacheablehits ,
                edtavSumtotalhits ,
                edtavSumcachedsize ,
                edtavFullsentence ,
                bttBtn_refresh ,
                bttbtt12 ,
                bttBtn_cancel ,
            });
    }

    protected void setFocusFirst( )
    {
      // Initial focus goes to the grid.
      setFocus(subGrid, true);
    }

    public void reloadDynamicLists( int id )
    {
    }

    protected void variablesToSubfile04( )
    {
      // Copies the six row fields into the shared element. subfileToVariables04 does the reverse
      // over the same six fields.
      subwcachestats04.setVSentence(AV5Sentenc );
      subwcachestats04.setVFullloaded(AV9Fullloa );
      subwcachestats04.setVCacheablehits(AV8Cacheab );
      subwcachestats04.setVTotalhits(AV7Totalhi );
      subwcachestats04.setVCachedsize(AV14Cached );
      subwcachestats04.setVTtl(AV18Ttl );
    }

    protected void subfileToVariables04( )
    {
      AV5Sentenc = subwcachestats04.getVSentence();
      AV9Fullloa = subwcachestats04.getVFullloaded();
      AV8Cacheab = subwcachestats04.getVCacheablehits();
      AV7Totalhi = subwcachestats04.getVTotalhits();
      AV14Cached = subwcachestats04.getVCachedsize();
      AV18Ttl = subwcachestats04.getVTtl();
    }

    protected void VariablesToControls()
    {
      // Skipped once cleanedUp is set, so controls are not touched after cleanup.
      if ( cleanedUp )
        return;
      edtavFullsentence.setValue(AV6Fullsen );
      edtavSumcacheablehits.setValue(AV20Sumcac );
      edtavSumcachedsize.setValue(AV22Sumcac );
      edtavSumfullloaded.setValue(AV19Sumful );
      edtavSumtotalhits.setValue(AV21Sumtot );
      edtavCachedrops.setValue(AV23Cached );
      edtavUsage.setValue(AV24Usage );
    }

    protected void ControlsToVariables( )
    {
    	// Skipped after cleanup, as in VariablesToControls.
    	if ( cleanedUp )
        return;
      AV6Fullsen = edtavFullsentence.getValue();
      AV20Sumcac = edtavSumcacheablehits.getValue();
      AV22Sumcac= edtavSumcachedsize.getValue();
      AV19Sumful = edtavSumfullloaded.getValue();
      AV21Sumtot = edtavSumtotalhits.getValue();
      AV23Cached = edtavCachedrops.getValue();
      AV24Usage = edtavUsage.getValue();
    }

    protected void eventNoLevelContext( )
    {
      ControlsToVariables() ;
      
    }

    protected void eventLevelContext( )
    {
      // Header values are read first. The row fields then come from the grid's current element, or
      // from an empty element when there is no valid current row, which resets them to their
      // defaults.
      ControlsToVariables() ;
      if( subGrid.inValidElement() )
      {
        subwcachestats04 = (subwcachestats04) subGrid.getCurrentElement();
      }
      else
      {
        subwcachestats04 = new subwcachestats04();
      }
      subfileToVariables04();
    }

    protected void eventLevelResetContext( )
    {
      // Writes the row fields back into the shared element and redraws that line in the grid.
      variablesToSubfile04() ;
      subGrid.refreshLineValue(subwcachestats04) ;
    }

    protected void reloadGridRow( )
    {
      // Same row loading as eventLevelContext, without first reading the header controls.
      if( subGrid.inValidElement() )
      {
        subwcachestats04 = (subwcachestats04) subGrid.getCurrentElement();
      }
      else
      {
        subwcachestats04 = new subwcachestats04();
      }
      subfileToVariables04();
    }

    protected void actionEventDispatch(Object eventSource )
    {
      // Close only cleans up when canCleanup allows it. Grid action events and any other unmatched
      // sources are ignored.
      if ( bttBtn_cancel.isEventSource(eventSource) ) {
        
        if (canCleanup())
        {
        	cleanup();
        }
        return;
      }
      if ( bttBtn_refresh.isEventSource(eventSource) ) {
        E14V012 ();
        return;
      }
      if ( bttbtt12.isEventSource(eventSource) ) {
        E13V012 ();
        return;
      }
        if (subGrid.isEventSource(eventSource))
        {
          return;
        }
    }

    protected  void setCurrentGXCursor( Object eventSource )
    {
        if (edtavFullsentence.isEventSource(eventSource)) { setGXCursor( edtavFullsentence.getGXCursor() ); return; }
        if (edtavSumcacheablehits.isEventSource(eventSource)) { setGXCursor( edtavSumcacheablehits.getGXCursor() ); return; }
        if (edtavSumcachedsize.isEventSource(eventSource)) { setGXCursor( edtavSumcachedsize.getGXCursor() ); return; }
        if (edtavSumfullloaded.isEventSource(eventSource)) { setGXCursor( edtavSumfullloaded.getGXCursor() ); return; }
        if (edtavSumtotalhits.isEventSource(eventSource)) { setGXCursor( edtavSumtotalhits.getGXCursor() ); return; }
        if (edtavCachedrops.isEventSource(eventSource)) { setGXCursor( edtavCachedrops.getGXCursor() ); return; }
        if (edtavUsage.isEventSource(eventSource)) { setGXCursor( edtavUsage.getGXCursor() ); return; }
    }


    protected void gotFocusEventDispatch(Object eventSource )
    {
    }

    protected void focusEventDispatch(Object eventSource )
    {
    }

    protected void updateAttributes(Object eventSource )
    {
        // Copies only the control that raised the event into its AV field. The first match
        // returns.
        if (edtavFullsentence.isEventSource(eventSource)) { AV6Fullsen = edtavFullsentence.getValue();  return; }
        if (edtavSumcacheablehits.isEventSource(eventSource)) { AV20Sumcac = edtavSumcacheablehits.getValue();  return; }
        if (edtavSumcachedsize.isEventSource(eventSource)) { AV22Sumcac = edtavSumcachedsize.getValue();  return; }
        if (edtavSumfullloaded.isEventSource(eventSource)) { AV19Sumful = edtavSumfullloaded.getValue();  return; }
        if (edtavSumtotalhits.isEventSource(eventSource)) { AV21Sumtot = edtavSumtotalhits.getValue();  return; }
        if (edtavCachedrops.isEventSource(eventSource)) { AV23Cached = edtavCachedrops.getValue();  return; }
        if (edtavUsage.isEventSource(eventSource)) { AV24Usage = edtavUsage.getValue();  return; }
    }

    protected void itemEventDispatch(Object eventSource )
    {
        if (subGrid.isEventSource(eventSource))
        {
          // E12V012 replaces the shared element through eventLevelContext, so it is saved and
          // restored around the call.
          subwcachestats04 auxElement = subwcachestats04;
          E12V012();
          subwcachestats04 = auxElement;
          return;
        }
    }

    public void mouseEventDispatch(Object eventSource, int modifier )
    {
    }

    public boolean keyEventDispatch(Object eventSource, int keyCode )
    {
        // Returns true when triggerEventEnter handled the key, otherwise false.
        if (triggerEventEnter(eventSource, keyCode))
        {
            return true;
        }
        return false;
    }

    public boolean menuActionPerformed( String id )
    {
      return false;
    }

    public IGXButton getCancelButton( )
    {
      return bttBtn_cancel;
    }

    public void refreshArray( String array )
    {
    }

   protected void cleanup()
    {
        // Guard so repeated calls do nothing. The order is GXExit, then the base class cleanup,
        // then Application.cleanup for this context and handle.
        if(cleanedUp)
            return;
        GXExit();
        super.cleanup();
    	Application.cleanup(context, this, remoteHandle);
    }

    public void initialize( )
    {
      // Every AV value starts at zero or empty, and each snapshot starts equal to its AV value.
      // The first autoRefresh_flow04 therefore sees no differences that come only from the initial
      // state.
      subwcachestats04 = new subwcachestats04();
      cV6Fullsen = "" ;
      cV20Sumcac = (int)((double)(0)) ;
      cV22Sumcac = (long)((double)(0)) ;
      cV19Sumful = (int)((double)(0)) ;
      cV21Sumtot = (int)((double)(0)) ;
      cV23Cached = (short)((double)(0)) ;
      cV24Usage = 0 ;
      AV9Fullloa = (short)((double)(0)) ;
      AV18Ttl = (int)((double)(0)) ;
      AV17Restar = (byte)((double)(0)) ;
      AV20Sumcac = (int)((double)(0)) ;
      AV22Sumcac = (long)((double)(0)) ;
      AV19Sumful = (int)((double)(0)) ;
      AV21Sumtot = (int)((double)(0)) ;
      AV24Usage = 0 ;
      AV23Cached = (short)((double)(0)) ;
      AV5Sentenc = "" ;
      AV8Cacheab = (int)((double)(0)) ;
      AV7Totalhi = (int)((double)(0)) ;
      AV14Cached = (long)((double)(0)) ;
      AV6Fullsen = "" ;
      reloadDynamicLists(0) ;
      Gx_err = (short)(0) ;
    }

  /**
   * Grid flow adapter that forwards each callback to the owning panel's _flow04 methods.
   * refreshScreen pushes the header variables into their controls.
   */
  public final  class CacheStats_flow04 extends GXSubfileFlowBase implements GXSubfileFlow
    {
      wcachestats _sf;

      public CacheStats_flow04(wcachestats owner)
      {
        _sf = owner;
      }

      public boolean isLoadAtStartup()
      {
        return _sf.isLoadAtStartup_flow04() ;
      }
      public void autoRefresh( GXSubfile sf, boolean cachedFlowOutput )
      {
        _sf.autoRefresh_flow04(sf,cachedFlowOutput) ;
      }
      public void resetSubfileConditions( )
      {
        _sf.resetSubfileConditions_flow04() ;
      }
      public GXSubfileElement getNewSubfileElement()
      {
        return _sf.getNewSubfileElement_flow04();
      }
      public void refreshScreen()
      {
        _sf.VariablesToControls();
      }
      public boolean getSearch(com.genexus.ui.GXSubfileElement sfe)
      {
        return _sf.getSearch_flow04(sfe);
      }
      public void setConditionalColor(GUIObject control,com.genexus.ui.GXSubfileElement sfe)
      {
        _sf.setConditionalColor_flow04(control, sfe);
      }
    	public boolean getNoaccept(int row,com.genexus.ui.GXSubfileElement sfe,boolean securityResult)
    	{
    		return _sf.getNoaccept_flow04(row, sfe, securityResult);
    	}
      public void refresh()
      {
        _sf.refresh_flow04();
      }
    }

  /**
   * Grid load producer that forwards the load, buffer and cursor callbacks to runLoad_load04,
   * loadToBuffer04 and closeCursors04 on the owning panel.
   */
  public final  class CacheStats_load04 extends GXLoadProducer
  {
    wcachestats _sf;

    public CacheStats_load04(wcachestats owner)
    {
      _sf = owner;
    }

    public void loadToBuffer()
    {
      _sf.loadToBuffer04();
    }

    public void runLoad() throws com.genexus.ui.GXLoadInterruptException
    {
      _sf.runLoad_load04();
    }

    public void closeCursors()
    {
      _sf.closeCursors04();
    }
  }

}
