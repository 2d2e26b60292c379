/*
 * Lays out one library row as a horizontal LinearLayout. It creates numColumns CoverView children
 * once, and they share one preview provider and one load-priority generator. Callers fill the
 * covers by index through getCoverView.
 */
package pl.evdedex.aleh.android.library;

import android.app.Activity;
import android.widget.LinearLayout;

import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;
import pl.evdedex.aleh.android.library.preview.PreviewLoadPriority;

/**
 * One row of the library: numColumns covers of equal width, horizontalSpacing around and between
 * them, verticalSpacing below.
 */
public class CoverGroup extends LinearLayout
{
	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
		PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
	{
		super(activity);
		setOrientation(HORIZONTAL);
		setPadding(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
		_coverViews = new CoverView[numColumns];
		for (int i = 0; i < numColumns; i++)
		{
			_coverViews[i] = new CoverView(activity, previewProvider, loadPriorityGenerator);
			// Width 0 with weight 1 gives each cover an equal share of what the padding and
			// margins leave.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			// Margins go only between covers, and the padding makes the outer gaps. For example,
			// with 3 columns and spacing 10: 10, cover, 10, cover, 10, cover, 10.
			params.leftMargin = i == 0 ? 0 : horizontalSpacing;
			addView(_coverViews[i], params);
		}
	}

	public int getNumColumns()
	{
		return _coverViews.length;
	}

	public CoverView getCoverView(int index)
	{
		return _coverViews[index];
	}
}
