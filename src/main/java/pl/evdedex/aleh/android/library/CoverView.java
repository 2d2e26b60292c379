package pl.evdedex.aleh.android.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pl.evdedex.aleh.android.folioview.FolioActivity;
import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;
import pl.evdedex.aleh.android.library.preview.PreviewLoadPriority;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;

/**
 * One folio in the library: its cover image, page shaped, with its title; a tap opens it.
 */
public class CoverView extends FrameLayout
{
	private final FolioPreviewProvider _previewProvider;
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private final ImageView _coverImage;
	private final TextView _titleView;
	private Folio _folio;

	public CoverView(Context context, FolioPreviewProvider previewProvider, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator)
	{
		super(context);
		_previewProvider = previewProvider;
		_loadPriorityGenerator = loadPriorityGenerator;
		_coverImage = new ImageView(context);
		_coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(_coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		_titleView = new TextView(context);
		_titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(_titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (_folio != null)
				{
					Intent intent = new Intent(getContext(), FolioActivity.class);
					intent.putExtra("folioId", _folio.getId());
					getContext().startActivity(intent);
				}
			}
		});
	}

	/**
	 * Shows the folio; null empties the view and hides it. The cover is loaded anew only for
	 * another folio.
	 */
	public void setFolio(final Folio folio)
	{
		setVisibility(folio == null ? INVISIBLE : VISIBLE);
		_titleView.setText(folio == null ? null : folio.getTitle());
		if (folio == _folio)
		{
			return;
		}
		_folio = folio;
		_coverImage.setImageBitmap(null);
		if (folio != null)
		{
			_previewProvider.loadPreview(folio, _loadPriorityGenerator.next(), new Signal.Handler<Bitmap>()
			{
				@Override
				public void onDispatch(Bitmap preview)
				{
					// The view may show another folio by now.
					if (_folio == folio)
					{
						_coverImage.setImageBitmap(preview);
					}
				}
			});
		}
	}

	/**
	 * As tall as a portrait page of its width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = MeasureSpec.getSize(widthMeasureSpec) * 4 / 3;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
