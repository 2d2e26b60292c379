/*
 * Lays out the library as a list of cover rows whose column count follows the measured width, with
 * an optional entitlement banner and a spacing row as list headers. Construction injects services,
 * reads spacing from layout attributes and builds the headers. Measuring then tells the attached
 * cover adapter how many columns to use. The banner shows only when it is configured and either
 * the user is signed out or auto-hide is not on, and sign-in changes re-evaluate this on the
 * view's thread.
 */
package pl.evdedex.aleh.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.model.Orientation;
import pl.evdedex.aleh.android.model.PropertyChange;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.utils.DeviceUtils;

public class CoverGridView extends ListView {
  @Inject DeviceUtils _deviceUtils;
  @Inject SettingsService _settingsService;
  @Inject LibraryModel _libraryModel;
  @Inject AssetUtils _assetUtils;
  
  private int _verticalSpacing = 0;
  private int _horizontalSpacing = 0;
  private float _dpiMultiplier;
  private Context _context;
  private AttributeSet _attrs;
  private boolean _bannerAvailable = false;
  private EntitlementBannerView _entitlementBanner;
  private Boolean _bannerAutoHide;
  private CoverAdapter _adapter;
  
  /**
   * On sign-in change, when the desired state differs from the shown state, posts a task that shows
   * or hides the banner by the state at the time it runs, so it runs on the view's thread.
   */
  private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
    @Override
    public void onDispatch(List<PropertyChange<LibraryModel>> changeList) {
      for (PropertyChange<LibraryModel> change : changeList) {
        if (change.getPropertyName().equals("isSignedIn") && (canShowEntitlementBanner() != isShowingEntitlementBanner())) {
          post(new Runnable() {
            @Override
            public void run() {
              if (!canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(GONE);
              } else {
                _entitlementBanner.setVisibility(VISIBLE);
              }
            }
          });
        }
      }
    }
  };
  
  public CoverGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
    _context = context;
    _attrs = attrs;
    processAttributes();
    DisplayMetrics dm = this.getResources().getDisplayMetrics();
    // Turns pixels into density-independent units: on a 320 dpi screen the multiplier is 2, so a
    // 1080-pixel width counts as 540.
    _dpiMultiplier = dm.xdpi / 160;
    
    _libraryModel.getChangedSignal().add(_changeHandler);
  }
  
  public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
    _context = context;
    _attrs = attrs;
    processAttributes();
    DisplayMetrics dm = this.getResources().getDisplayMetrics();
    _dpiMultiplier = dm.xdpi / 160;
    
    _libraryModel.getChangedSignal().add(_changeHandler);
  }
  
  /**
   * The app-wide model is followed only while the view is attached, so a dropped view is not kept.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    _libraryModel.getChangedSignal().add(_changeHandler);
  }

  @Override
  protected void onDetachedFromWindow() {
    _libraryModel.getChangedSignal().remove(_changeHandler);
    super.onDetachedFromWindow();
  }
  
  private void processAttributes() {
    // A null value here is treated like false by canShowEntitlementBanner.
    _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
    _bannerAvailable = _assetUtils.evaluateBannerAvailability();
    
    TypedArray a = _context.obtainStyledAttributes(_attrs,R.styleable.CoverGridView);
    _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing,0);
    _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing,0);
    // Headers are added during construction, so they are in place before any adapter is set.
    addHeaders();
    a.recycle();
  }
  
  @Override
  public void setAdapter(ListAdapter adapter) {
    // Any other adapter type is ignored, and the list keeps whatever adapter it had.
    if(adapter instanceof CoverAdapter) {
      ((CoverAdapter)adapter).setSpacing(_horizontalSpacing,_verticalSpacing);
      super.setAdapter(adapter);
      _adapter = (CoverAdapter)adapter;
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The column count is set after the superclass measures, because it needs the measured width;
    // setNumColumns redraws only when the count changes.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSize = getMeasuredWidth();
    float scaledWidthSize = widthSize / _dpiMultiplier;
    
    if (_adapter != null) {
      // Thresholds are in dp: portrait splits at 300, 512 and 1024 for 1 to 4 columns, and
      // landscape at 400, 500, 700 and 1024 for 2 to 6, so a 540 dp width gives 3 columns upright
      // and 4 sideways.
      if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
        if(scaledWidthSize < 300) {
          _adapter.setNumColumns(1);
        } else if (scaledWidthSize < 512) {
          _adapter.setNumColumns(2);
        } else if (scaledWidthSize < 1024) {
          _adapter.setNumColumns(3);
        } else {
          _adapter.setNumColumns(4);
        }
      } else { // LANDSCAPE
        if (scaledWidthSize < 400) {
          _adapter.setNumColumns(2);
        } else if (scaledWidthSize < 500) {
          _adapter.setNumColumns(3);
        } else if (scaledWidthSize < 700) {
          _adapter.setNumColumns(4);
        } else if (scaledWidthSize < 1024) {
          _adapter.setNumColumns(5);
        } else {
          _adapter.setNumColumns(6);
        }
      }
    }
  }
  
  private void addHeaders() {
    addEntitlementBanner();
    View rowSpacing = new View(getContext());
    // Its height is the vertical spacing read from the layout, and it sits after the banner
    // header, above the first cover row.
    rowSpacing.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,_verticalSpacing));
    addHeaderView(rowSpacing);
  }
  
  private void addEntitlementBanner() {
    if (entitlementBannerConfigured()) {
      LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent because the list adds it as a header; it starts hidden and is
      // shown only if the current state allows.
      View entitlementBannerContainer = inflater.inflate(R.layout.entitlement_banner_container, null);
      _entitlementBanner = (EntitlementBannerView)entitlementBannerContainer.findViewById(R.id.banner);
      _entitlementBanner.setVisibility(GONE);
      addHeaderView(entitlementBannerContainer);
      if (canShowEntitlementBanner()) {
        _entitlementBanner.setVisibility(View.VISIBLE);
      }
    }
  }
  
  private boolean canShowEntitlementBanner() {
    // Configured and signed in with auto-hide true gives hidden; signed out gives shown whatever
    // the setting; auto-hide null or false gives shown even when signed in.
    return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || _bannerAutoHide != true);
  }
  
  private boolean entitlementBannerConfigured() {
    // Requires the assets to report the banner available and the settings service's viewer check
    // to return false.
    return _bannerAvailable && !_settingsService.isAdobeContentViewer();
  }
  
  private boolean isShowingEntitlementBanner() {
    // The banner view is read only once the banner counts as configured, the same condition under
    // which it was inflated.
    return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != GONE;
  }
}
