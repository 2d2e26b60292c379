/*
 * Shows one folio full screen and runs the reading session around it. onCreate resolves the folio
 * from the intent extras, either by library id or by parsing a manifest from a given directory. It
 * checks that the folio's required orientation can be met, then builds the HUD and folio
 * controllers, the content view and the tap handling. A background lazy parse starts at the
 * reading position. Its completion handler shares the _folioParseOperation field with onCreate and
 * onDestroy under _folioParseOperationLock, and closes the activity if the parse reports an error.
 * onPause persists the folio, onDestroy releases resources and unregisters handlers, and a
 * mismatch between the displayed and device orientation triggers a recreate.
 */
package pl.evdedex.aleh.android.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.content.MediaPlaybackManager;
import pl.evdedex.aleh.android.content.RendererFactory;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.foliomodel.parser.FolioReaderException;
import pl.evdedex.aleh.android.foliomodel.parser.FolioXmlReader;
import pl.evdedex.aleh.android.folioview.controller.FolioViewController;
import pl.evdedex.aleh.android.folioview.controller.HudViewController;
import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.folioview.controller.ViewControllerFactory;
import pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureDetector;
import pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureListener;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.folioview.view.FolioDrawerLayout;
import pl.evdedex.aleh.android.image.BitmapFactory;
import pl.evdedex.aleh.android.image.BitmapPool;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.library.operation.FolioParse;
import pl.evdedex.aleh.android.library.operation.Operation;
import pl.evdedex.aleh.android.library.operation.OperationFactory;
import pl.evdedex.aleh.android.model.ContentImpl;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.Orientation;
import pl.evdedex.aleh.android.model.ScrollPosition;
import pl.evdedex.aleh.android.pdf.PdfManager;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.DpsActivity;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.StorageLocation;
import pl.evdedex.aleh.android.utils.StorageUtils;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

public class FolioActivity extends DpsActivity
{
	/**
	 * These fields are filled by the constructor through the application graph, so they are usable
	 * in every lifecycle callback, including onCreate.
	 */
	@Inject DeviceUtils _deviceUtils;
    @Inject NavigationController _navigationController;
    @Inject ContentFactory _contentFactory;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject ViewControllerFactory _controllerFactory;
    @Inject LibraryModel _libraryModel;
    @Inject OperationFactory _operationFactory;
    @Inject BackgroundExecutor _executor;
    @Inject FolioViewModel _viewModel;
    @Inject RendererFactory _rendererFactory;
    @Inject BitmapFactory _bitmapFactory;
    @Inject BitmapPool _bitmapPool;
    @Inject PdfManager _pdfManager;
    @Inject MediaPlaybackManager _mediaPlaybackManager;
    @Inject PersistenceManager _persistenceManager;
    @Inject ThreadUtils _threadUtils;
    @Inject StorageUtils _storageUtils;
    @Inject FolioViewGestureDetector _gestureDetector;
    @Inject FolioViewGestureListener _gestureListener;
    
    /**
     * Guards _folioParseOperation, which onCreate replaces, onDestroy cancels and clears, and the
     * completion handler clears; the handler also hands its error handling to the UI thread
     * through runOnUiThread.
     */
    private final Object _folioParseOperationLock = new Object();
    private FolioParse _folioParseOperation;
    /**
     * Added with addOnce to each parse that onCreate starts, so it fires at most once for that
     * parse; it reads the folio id before clearing the field so the log line can name the folio.
     */
    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler = new Signal.Handler<Operation<FolioParse.Progress>>()
    {
		@Override
        public void onDispatch(Operation<FolioParse.Progress> v)
        {
        	final String folioId;
        	
            synchronized(_folioParseOperationLock)
            {
            	// The field may already be null if onDestroy cancelled and cleared it first; the
            	// log then prints "<unknown>".
            	if(_folioParseOperation != null)
            		folioId = _folioParseOperation.getFolioId();
            	else
            		folioId = null;

            	_folioParseOperation = null;
            }
            
        	DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", folioId == null ? "<unknown>" : folioId);
        	
        	// Retrieve the error held by the operation, if any
        	final Throwable t = v.getThrowable();

        	// Only a parse that ended with a throwable closes the activity; a successful parse
        	// changes nothing else here.
        	if(t != null)
        		postParseError(t);
        }
    };
    
    private FolioViewController _folioViewController;
    private HudViewController _hudController;

    /**
     * Stays null until onCreateOptionsMenu finds the back item, which is why both navigation
     * handlers check it before use.
     */
    private MenuItem _backButton = null; 
    /**
     * Set in onCreate when the folio allows only the orientation the device is not in; onCreate
     * then stops before adding the navigation handlers, and onDestroy uses this flag to skip
     * removing them.
     */
    private boolean _activityNeedsRotation = false;
   
    /**
     * Stays null when onCreate returns early, for example while waiting for rotation; toggleToc
     * checks for that.
     */
    private FolioDrawerLayout _contentView = null;
	private Signal.Handler<Void> _storageChangedHandler = null;
	
	public FolioActivity()
	{
		super();
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
        
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras();
        // Null when the extras are missing, the library has no such id, or the manifest cannot be
        // read or marked as installed.
        Folio folio = getFolioFromExtras(extras);
        
        
        // Exits before any handler is registered or controller created.
        if(folio == null || !folio.isViewable()) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }
        
        _viewModel.setCurrentFolio(folio);
        
        // Finishes the activity when the volume that holds the current folio is no longer known to
        // _storageUtils or can no longer be written.
        _storageChangedHandler = new Signal.Handler<Void>()
		{
			public void onDispatch(Void v)
			{
				Folio currentFolio = _viewModel.getCurrentFolio();
				if(currentFolio != null)
				{
					StorageLocation currentLocation = 
						_storageUtils.getLocation(currentFolio.getVolumeId());
					
					if(currentLocation == null || !currentLocation.canWrite())
					{
						DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
						finish();
					}
				}
			}
		};
		// make sure the viewed folio's storage directory hasn't been removed
		_storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

        // Created before the orientation checks so onResume, onWindowFocusChanged and toggleToc,
        // which call _hudController without a null check, still have one when onCreate returns
        // early.
        _hudController = _controllerFactory.createHudViewController(this, folio);
        _hudController.hideHud();
        
        SupportedOrientations orientationToRequest = _viewModel.getOrientationToRequest();
        
        // NONE means the folio supports no orientation this device can show, so the activity is
        // closed with a toast.
        if(orientationToRequest == SupportedOrientations.NONE)
        {
        	DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_cannot_be_opened));
        	finish();
			return;
        }
        
        Orientation currentOrientation = _deviceUtils.getCurrentOrientation();
        
        // Example: a PORTRAIT_ONLY folio opened while the device is in LANDSCAPE sets the flag to
        // true. Any value other than PORTRAIT_ONLY or LANDSCAPE_ONLY leaves the flag false.
        if(orientationToRequest == SupportedOrientations.PORTRAIT_ONLY)
        	_activityNeedsRotation = (currentOrientation == Orientation.LANDSCAPE);
        else if(orientationToRequest == SupportedOrientations.LANDSCAPE_ONLY)
        	_activityNeedsRotation = (currentOrientation == Orientation.PORTRAIT);
        
        _deviceUtils.setRequestedOrientation(this, orientationToRequest, true);
        
        if(_activityNeedsRotation)
        {
        	// wait for rotation to happen
        	return;
        }
        
        // Volume keys then control the music stream used for media playback.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        _navigationController.setCurrentFolio(folio);
        _navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
        _navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);
        _folioViewController = _controllerFactory.createFolioController(folio, this);
        _contentView = (FolioDrawerLayout) _folioViewController.getView();
        setContentView(_contentView);
        
        // The device orientation at the time we created our layout
        _viewModel.setCurrentOrientation(currentOrientation);
        
        _gestureListener.setRoot(_contentView);
        // Receives taps that no other handler consumed. A single tap first hides the soft keyboard
        // and clears the focus, then toggles the HUD. Double taps are not consumed.
        _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() 
        {
			
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) 
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(getCurrentFocus() != null)
				{
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					getCurrentFocus().clearFocus();
				}
				
				boolean handled = false;
				if( _hudController != null) 
				{
					if(_hudController.hudIsVisible())
						_hudController.hideHud();
					else
						_hudController.showHud();

					handled = true;
				}
				return handled;
			}
			
			@Override
			public boolean onDoubleTapEvent(MotionEvent e) 
			{
				return false;
			}
			
			@Override
			public boolean onDoubleTap(MotionEvent e) 
			{
				return false;
			}
		});

        final String folioId = folio.getId();
        
        final int idx;
        // Chooses the article where the lazy parse starts. Example: a folio at BEGINNING with 12
        // articles starts at index 11 if it uses right binding, or at 0 otherwise. A folio at any
        // other scroll position uses its saved focus index.
        if(folio.getScrollPosition().equals(ScrollPosition.BEGINNING))
        	idx = folio.isRightBinding() ? folio.getArticles().size() - 1 : 0;
        else
        	idx = folio.getScrollPosition().getFocusIndex();

        // Any earlier parse is cancelled before the new one is assigned, so at most one parse is
        // tracked at a time.
        synchronized(_folioParseOperationLock)
        {
        	if(_folioParseOperation != null)
        	{
        		_folioParseOperation.cancel();
        		_folioParseOperation = null;
        	}
        
        	_folioParseOperation = _operationFactory.createFolioParse(folio, idx);
        	// The handler is added before start() so a parse that finishes quickly cannot complete
        	// before anyone listens for it.
        	_folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);
        	
        	DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
        	try
        	{
        		// Starting inside the lock means the completion handler, which takes the same
        		// lock, cannot clear the field until this block has finished.
        		_folioParseOperation.start(_executor);
        	}
        	catch(Operation.DoubleStartException e)
        	{
        		DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
        	}
        }
    }
    
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Hides the HUD again whenever the activity resumes, then rebuilds the activity if the
		// device orientation changed while it was in the background.
		_hudController.hideHud();
		if (shouldRecreate())
			recreateActivity();
	}
    
    @Override
	public void onLowMemory()
	{
    	super.onLowMemory();
	}
    
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
    	// Every touch the activity receives goes to the folio gesture detector, and its result
    	// becomes the return value.
    	return _gestureDetector.onTouchEvent(event);
    }
    
    private Folio getFolioFromExtras(Bundle extras) 
    {
    	Folio folio = null;
    	
        if(extras == null)
        {
        	DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
        	return folio;
        }
        
        String folioId = extras.getString("folioId");        
        if(folioId != null) 
        { 
            // look the folio up in the library by id
            folio = _libraryModel.getFolios().get(folioId);
        }
        else
        {
	        Object dirUri = extras.get("folio_dir");
			if(dirUri== null)
	        {
	        	DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
	            return folio;
	        }
	    	Object schemeObj = extras.get("folio_scheme");
			String scheme = schemeObj instanceof String ? (String) schemeObj : ContentResolver.SCHEME_FILE;
	        Object manifestObj = extras.get("folio_manifest");
	        String manifestPath = manifestObj instanceof String ? (String)manifestObj : "Folio.xml";

	    	// A Uri extra is used as given; any other object is turned into a URI string through
	    	// toString() with the scheme in front.
	    	final Uri rootUri = (dirUri instanceof Uri) ? 
	    			(Uri)dirUri : 
	    			Uri.parse(scheme + "://" + dirUri.toString());
	    	final Uri manifestUri = Uri.withAppendedPath(rootUri, manifestPath);
	        Context appContext = getApplicationContext();
	        
	        try 
	        { 
	        	// parse the requested local folio xml
		        ContentResolver resolver = appContext.getContentResolver();
		        InputStream folioStream = resolver.openInputStream(manifestUri);
		        folio = _folioXmlReader.readTopLevelFolioXml(folioStream, rootUri);
		        
	            try 
	            {
	            	// Folio doesn't have setter functionality
	            	Field modificationKeyField = ContentImpl.class.getDeclaredField("modificationKey");
	            	modificationKeyField.setAccessible(true);
	            	ModificationKey mKey = (ModificationKey)modificationKeyField.get(folio);
	            	folio.setInstalled(mKey, true);
	            	folio.setViewable(mKey, true);
	            	// The "internal" volume id is the one the storage-changed handler later looks
	            	// up with _storageUtils.getLocation.
	            	folio.setVolumeId(mKey, "internal");
	            	
	            	// mark each part of the folio as installed
	        		for(String partKey : folio.getPartsMap().keySet()) 
	        		{
	        			folio.getPartsMap().get(partKey).setInstalled(mKey, true);
					}
				}
				catch(Exception e) 
				{
					DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
					folio = null;
				}
	        }
	        catch(FolioReaderException fex) 
	        { 
	            return null;
	        } 
	        catch(FileNotFoundException fe) 
	        { 
	        	DpsLog.e(DpsLogCategory.FOLIO_VIEW, fe);
	        	folio = null;
	        }
        }
        return folio;
    }
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);

		// Goes full screen only while the HUD is hidden, so a visible HUD keeps the system bars.
		if(hasFocus && !_hudController.hudIsVisible())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
    
    /**
     * Persists the current folio in the background.
     */
    @Override
    protected void onPause() 
    {
        super.onPause();
        
        final Folio folio = _viewModel.getCurrentFolio();
        if(folio != null) 
        {
            // Persists on the background executor instead of the UI thread. The folio is captured
            // in a final local, so clearing the view model in onDestroy does not affect a persist
            // already queued. SQL errors are only logged.
            _executor.execute(new Runnable()
			{			
				@Override
				public void run()
				{
					DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
					try 
					{
						folio.persist();
					}
					catch(SQLException e) 
					{
						DpsLog.e(DpsLogCategory.DATABASE, e);
					}
				}
			});
        }
    }
    
	/**
     * Performs any final cleanup before an activity is destroyed.
     * There are no guarantees that this gets called when finish() is called - the activity might be killed.
     */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleanup runs only when the activity is finishing or being recreated for a configuration
		// change; other destroys skip it.
		if(isFinishing() || isChangingConfigurations())
		{
			synchronized(_folioParseOperationLock)
			{
				if(_folioParseOperation != null)
				{
					_folioParseOperation.cancel();
					_folioParseOperation = null;
				}
			}
			
			if(_folioViewController != null)
			{
				_folioViewController.onDestroy();
				_folioViewController = null;
			}
		
			_rendererFactory.releaseResources();
			
			_bitmapFactory.releaseResources(false);
			_viewModel.setCurrentFolio(null);
			_viewModel.setCurrentOrientation(null);
			
			// The navigation handlers were added only when onCreate ran to the end, which is
			// exactly the case where no rotation was pending.
			if(!_activityNeedsRotation)
			{
				_navigationController.getNewPositionSavedSignal().remove(_backStackSavedHandler);
				_navigationController.getNavigatedBackSignal().remove(_navigatedBackHandler);
			}
			
			_storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
		}
	}

    
    ///// action bar
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// The menu items are added only after onCreate has built the folio controller. In every
    	// case the method returns true so a menu is still shown.
    	if(_folioViewController != null)
    	{
	        // Inflate the menu items for use in the action bar
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.folio, menu);
	        menu.removeItem(R.id.about);
	        
	        _backButton = menu.findItem(R.id.back);
	        // The back item starts visible only if there is an earlier reading position; the two
	        // navigation handlers update it afterwards.
	        _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
    	}
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch(item.getItemId())
        {
            case R.id.toc:
            	toggleToc();
                break;
            case R.id.back:
            	_navigationController.goToLastSavedPosition();
            	break;
            case R.id.about:
            	showAboutDialog();
            	break;
            // Return to the library
            case android.R.id.home:
            	_navigationController.gotoLibrary();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Recreates the activity when a different folio is requested or a reset is asked for.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
    	  DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", getClass().getSimpleName(), Integer.toHexString(hashCode()));
          
          Bundle extras = intent.getExtras();
          
          Folio newFolio = getFolioFromExtras(extras);
          // Missing extras count as no reset.
          boolean resetActivity = extras != null && extras.getBoolean("isResetActivity");
          
          // if new folio != existing folio - recreate
          // if reset folio activity == true - recreate
          if((newFolio != null && newFolio != _viewModel.getCurrentFolio()) || resetActivity)
          {	
        	  setIntent(intent);
        	  recreate();
          }

    }
    
    ///// error 
    
    private void postParseError(final Throwable throwable)
    {
    	// Posted to the UI thread because toast and finish() are called from the parse completion
    	// handler.
    	runOnUiThread(new Runnable()
		{	
			@Override
			public void run()
			{	
				DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_cannot_be_opened));
				finish();
			}
		});
    }
    
    ///////////// Configuration change
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", getClass().getSimpleName(), Integer.toHexString(hashCode()));
		super.onConfigurationChanged(newConfig);
		
		// Rebuilds the activity when the new configuration leaves the displayed layout in a
		// different orientation from the device.
		if(shouldRecreate())
			recreateActivity();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		final boolean result;
	
		// The hardware menu key opens or closes the table of contents instead of taking its
		// default action.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			toggleToc();
			result = true;
		}
		else
			result = super.onKeyDown(keyCode, event);
		
		return result;
	}
	
	//////////////
	
	private void toggleToc()
	{
		// The table of contents is the left drawer of the content view; the HUD is hidden whether
		// or not the drawer exists.
		if(_contentView != null)
		{
			if(_contentView.isDrawerOpen(Gravity.LEFT))
				_contentView.closeDrawer(Gravity.LEFT);
			else
				_contentView.openDrawer(Gravity.LEFT);
		}
			
		_hudController.hideHud();
	}
	
	private void showAboutDialog()
	{
	    Folio folio = _viewModel.getCurrentFolio();
	    if(folio != null)
	    {
	        String message = "Folio ID: " + folio.getLocalStorageId() + "\n";
	        // Describes the article at the folio's current focus index.
	        message += "Article ID: " + folio.getArticles().get(folio.getScrollPosition().getFocusIndex()).getLocalStorageId();
	        
	        // The dialog is built on the application's current activity rather than on this one;
	        // if there is none, it only logs.
	        Activity activity = MainApplication.getCurrentActivity();
	        	        
	        if(activity != null)
	        {
	            AlertDialog.Builder alertBld = new AlertDialog.Builder(activity);
	            alertBld.setMessage(message).setPositiveButton(R.string.ok, null).show();
	        }
	        else
	            DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
	    }
	}
	
	/**
	 * Makes the back menu item visible once the navigation controller saves a new reading
	 * position; the change is sent to the UI thread through _threadUtils.
	 */
	private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>()
	{
		@Override
        public void onDispatch(Void v)
        {
			_threadUtils.runOnUiThread(new Runnable()
			{		
				@Override
				public void run()
				{
					if(_backButton != null && !_backButton.isVisible())
			    		_backButton.setVisible(true);
				}
			});
        }
	};

	/**
	 * After navigating back, hides the back item when there is no earlier position left and
	 * restarts the HUD timer, both on the UI thread.
	 */
	private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>()
	{
		@Override
        public void onDispatch(Void v)
        {
			_threadUtils.runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					if(_backButton != null && !_navigationController.canGoToPreviousReadingPosition())
			    		_backButton.setVisible(false);
					_hudController.startHudTimer();
				}
			});
        }
	};
	
	/**
	 * Compares the orientation the layout was built for with the device's current one. Both values
	 * come from the view model and _deviceUtils, and the view model's value is null after
	 * onDestroy.
	 */
	private boolean isDisplayedFolioOrientationMatchDeviceOrientation()
	{
		Orientation displayedOrientation = _viewModel.getCurrentOrientation();
		Orientation currentOrientation = _deviceUtils.getCurrentOrientation();
		
		return currentOrientation == displayedOrientation;
	}
	
    /**
     * Example: a layout built in PORTRAIT while the device is now in LANDSCAPE, with the screen on
     * and no keyguard, returns true. The same mismatch with the keyguard up returns false.
     */
    private boolean shouldRecreate() 
	{
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		
		return !isActivityPaused()
			&& pm.isScreenOn() 
			&& !isDisplayedFolioOrientationMatchDeviceOrientation();
	}
    
    private void recreateActivity()
    {
		// Hands recreate() to _threadUtils.postOnUiThread instead of calling it inside onResume or
		// onConfigurationChanged.
		_threadUtils.postOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				recreate();
			}
		}, 1L, false);
    }
    
	private boolean isActivityPaused()
	{
		// Treats the keyguard's restricted input mode as the paused state that blocks a recreate.
		KeyguardManager km = (KeyguardManager) MainApplication.getAppContext().getSystemService(KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();
	}
	
}
