/*
 * A fragment that shows a grid of folio covers. Its view model and preview provider are injected
 * when it is constructed. On each view creation it inflates the layout and gives the grid a new
 * adapter built from the model's displayable folios.
 */
package pl.evdedex.aleh.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pl.evdedex.aleh.android.library.CoverAdapter;
import pl.evdedex.aleh.android.library.CoverGridView;
import pl.evdedex.aleh.android.library.model.LibraryViewModel;
import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;

/**
 * The native library: the displayable folios as covers in rows.
 */
public class NativeLibraryFragment extends Fragment
{
	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _previewProvider;

	/**
	 * Injects from the application graph, so MainApplication.onCreate must already have run.
	 */
	public NativeLibraryFragment()
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.native_library, container, false);
		CoverGridView coverGrid = (CoverGridView) view.findViewById(R.id.coverGrid);
		// The folio list is fetched each time the view is created, so a recreated view starts from
		// the model's current list.
		coverGrid.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
		return view;
	}
}
