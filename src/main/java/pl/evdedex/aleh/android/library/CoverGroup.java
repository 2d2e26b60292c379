package pl.evdedex.aleh.android.library;

import android.app.Activity;
import android.widget.LinearLayout;

import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;
import pl.evdedex.aleh.android.library.preview.PreviewLoadPriority;

public class CoverGroup extends LinearLayout
{
	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
		PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
	{
		super(activity);
		throw new UnsupportedOperationException("TODO");
	}

	public int getNumColumns()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public CoverView getCoverView(int index)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
