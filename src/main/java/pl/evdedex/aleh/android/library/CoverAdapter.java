/*
 * Feeds folios to a list view as rows of covers, so a one-column list shows a grid. Row r holds
 * the folios from index r*numColumns up to, but not including, (r+1)*numColumns. The adapter
 * follows the library view model's change signal and swaps in the model's displayable folios on
 * the UI thread. Its filter only asks the model to recompute that list and lets the signal deliver
 * the result.
 */
package pl.evdedex.aleh.android.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

import pl.evdedex.aleh.android.library.model.LibraryViewModel;
import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;
import pl.evdedex.aleh.android.library.preview.PreviewLoadPriority;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;

public class CoverAdapter extends BaseAdapter implements Filterable {
  private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
  private final Signal.Handler<Void> _changeHandler;
  private final Activity _activity;

  FolioPreviewProvider _previewProvider;
  private List<Folio> _folioList = null;
  private LibraryViewModel _libraryViewModel;
  private CoverFilter _coverFilter = null;

  private int _verticalSpacing;
  private int _horizontalSpacing;
  private int _numColumns = 1;

  public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folios) {
    _previewProvider = previewProvider;
    _activity = activity;
    _folioList = folios;
    _libraryViewModel = libraryViewModel;

    _changeHandler = new Signal.Handler<Void>() {
      @Override
      public void onDispatch(Void parameter) {
        setFolioList(libraryViewModel.getDisplayableFolios());
      }
    };

    _libraryViewModel.getChangedSignal().add(_changeHandler);
    _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
  }

  /**
   * The view model is followed only while a list observes this adapter, so a dropped list is not
   * kept.
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    super.registerDataSetObserver(observer);
    _libraryViewModel.getChangedSignal().add(_changeHandler);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    super.unregisterDataSetObserver(observer);
    _libraryViewModel.getChangedSignal().remove(_changeHandler);
  }

  public void setNumColumns(int numColumns) {
    // Zero or negative counts are ignored, which keeps the divisions and multiplications by
    // _numColumns valid, and an unchanged count skips a needless redraw.
    if (numColumns > 0 && _numColumns != numColumns) {
      _numColumns = numColumns;
      notifyDataSetChanged();
    }
  }

  public void setSpacing(int horizontalSpacing, int verticalSpacing){
    _verticalSpacing = verticalSpacing;
    _horizontalSpacing = horizontalSpacing;
  }

  @Override
  public int getCount() {
    // Rows are rounded up so a partial last row still shows: 7 folios in 3 columns give ceil(7/3)
    // = 3 rows.
    return (int)(_folioList == null ? 0 : Math.ceil((double)_folioList.size()/ (double)_numColumns));
  }

  @Override
  public int getViewTypeCount() { return 1; }

  @Override
  public Object getItem(int position) {
    // Returns the row's folios as a view over the list; row 2 of 7 folios in 3 columns spans start
    // 6 to end 7, a single folio.
    int start = position * _numColumns;
    int end = Math.min(start + _numColumns, _folioList.size());
    return _folioList == null ? null : _folioList.subList(start,end);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CoverGroup group = null;
    // A recycled view is reused only if it was built with the current column count, so after a
    // column change each row is rebuilt.
    if (!(convertView instanceof CoverGroup) || ((CoverGroup)convertView).getNumColumns() != _numColumns) {
      group = new CoverGroup(_activity,_numColumns,_horizontalSpacing,_verticalSpacing,_loadPriorityGenerator,_previewProvider);
    } else {
      group = (CoverGroup)convertView;
    }

    for (int i = 0; i < _numColumns; i++) {
      int realPosition = position * _numColumns + i;
      CoverView coverView = group.getCoverView(i);

      // Slots past the end of the list, as in a short last row, get null so a recycled group shows
      // no stale cover.
      if(realPosition < _folioList.size()) {
        coverView.setFolio(_folioList == null ? null : _folioList.get(realPosition));
      } else {
        coverView.setFolio(null);
      }
    }

    return group;
  }

  private void setFolioList(final List<Folio> newList) {
    // The list is swapped and the view notified on the UI thread whatever thread the signal fires
    // on, and a null or equal list is ignored to avoid a redraw.
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(newList != null && !newList.equals(_folioList)) {
          _folioList = newList;
          notifyDataSetChanged();
        }
      }
    });


  }

  @Override
  public Filter getFilter() {
    if(_coverFilter == null){
      _coverFilter = new CoverFilter();
    }
    return _coverFilter ;
  }

  private class CoverFilter extends Filter{
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      // The constraint is ignored and no results are returned; the new list arrives through the
      // model's change signal and setFolioList, so publishResults has nothing to do.
      _libraryViewModel.updateDisplayableFolios();

      return null;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

    }
  }

}
