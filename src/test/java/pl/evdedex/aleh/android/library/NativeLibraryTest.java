/*
 * Tests the native library grid against five folios stored before each test. The activity is built
 * at a fixed portrait size and its grid is laid out by hand, so the test can read the rows and the
 * cover views in them. It then checks the number of rows, the order of the titles, a cover image
 * loaded in the background, that a tap opens the reader, and that a landscape layout has more
 * columns. The static helpers layOutRows, shownCovers and child are also used by LibraryRulesTest.
 */
package pl.evdedex.aleh.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.folioview.FolioActivity;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.library.preview.FolioPreviewProvider;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.utils.ModificationKey;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest
{
	/** Five folios in the library database, the second with a cover image in its directory. */
	@Before
	public void storeFiveFolios() throws Exception
	{
		// One key is shared by every change made to the five folios.
		ModificationKey key = new ModificationKey();
		for (int i = 1; i <= 5; i++)
		{
			Folio folio = new Folio(key, "folio-" + i);
			FolioDescriptor descriptor = new FolioDescriptor();
			descriptor.title = "Issue " + i;
			folio.updateWith(key, descriptor);
			// Each folio gets a single article, with folio and article ids that share the same
			// number.
			folio.addPart(key, new Article(key, "article-" + i, folio, 0, "Cover story", "a/index.html", null));
			// Only folio-2 gets a directory holding a cover image; the others have no layout, so
			// they have no cover to load.
			if (i == 2)
			{
				File dir = Files.createTempDirectory("folio").toFile();
				try (FileOutputStream out = new FileOutputStream(new File(dir, FolioPreviewProvider.COVER_FILE_NAME)))
				{
					// Writes a 30 by 40 PNG image under the file name that the preview provider
					// looks for.
					Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				// Points the folio's layout at the temporary directory through a file URI.
				folio.setLayout(key, Uri.fromFile(dir), "2.0", SupportedOrientations.BOTH, false);
			}
			// Stores the folio in the library database, where the activity reads it from.
			folio.persist();
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port")
	public void showsTheStoredFoliosAsCoversInRowsAndOpensTheTappedOne() throws Exception
	{
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		List<CoverGroup> rows = layOutRows(activity);
		// The column count is read from the first row and is used for the row-count check below.
		int portraitColumns = rows.get(0).getNumColumns();
		List<CoverView> covers = shownCovers(rows);
		// Rounds up: with three columns, for example, (5 + 2) / 3 gives 2 rows.
		assertEquals(rows.size(), (5 + portraitColumns - 1) / portraitColumns);
		// The visible covers run row by row, so they come in folio order, Issue 1 to Issue 5.
		for (int i = 0; i < 5; i++)
		{
			assertEquals("Issue " + (i + 1), child(covers.get(i), TextView.class).getText().toString());
		}

		// The covers load in the background; the second folio's directory holds one.
		long deadline = System.currentTimeMillis() + 10000;
		// Polls every 10 ms for up to ten seconds, idling the main looper each time so a bitmap
		// posted from the background thread is set.
		while (child(covers.get(1), ImageView.class).getDrawable() == null && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(child(covers.get(1), ImageView.class).getDrawable());

		// The third cover belongs to folio-3, and the started intent must carry that id.
		covers.get(2).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("folio-3", started.getStringExtra("folioId"));

		// Switches the device to landscape; only activities built after this use the new
		// qualifiers.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
		LibraryActivity landscape = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		List<CoverGroup> landscapeRows = layOutRows(landscape);
		assertTrue(portraitColumns < landscapeRows.get(0).getNumColumns());
		// More columns per row, but still exactly the five folios shown.
		assertEquals(5, shownCovers(landscapeRows).size());
	}

	/** Lays the grid out tall enough for every row, and answers its rows. */
	static List<CoverGroup> layOutRows(LibraryActivity activity)
	{
		// Measures at the real screen width and a fixed height of 10000 px, then lays the grid out
		// at that size.
		CoverGridView grid = (CoverGridView) activity.findViewById(R.id.coverGrid);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, width, 10000);
		List<CoverGroup> rows = new ArrayList<CoverGroup>();
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			// Children that are not CoverGroup rows are skipped.
			if (grid.getChildAt(i) instanceof CoverGroup)
			{
				rows.add((CoverGroup) grid.getChildAt(i));
			}
		}
		return rows;
	}

	/**
	 * Leaves out cover slots that are not VISIBLE, so the result counts the folios shown rather
	 * than rows times columns.
	 */
	static List<CoverView> shownCovers(List<CoverGroup> rows)
	{
		List<CoverView> covers = new ArrayList<CoverView>();
		for (CoverGroup row : rows)
		{
			for (int i = 0; i < row.getNumColumns(); i++)
			{
				if (row.getCoverView(i).getVisibility() == View.VISIBLE)
				{
					covers.add(row.getCoverView(i));
				}
			}
		}
		return covers;
	}

	/**
	 * Searches only the cover's direct children and returns the first one of the type, or null
	 * when there is none.
	 */
	static <T extends View> T child(CoverView cover, Class<T> type)
	{
		for (int i = 0; i < cover.getChildCount(); i++)
		{
			if (type.isInstance(cover.getChildAt(i)))
			{
				return type.cast(cover.getChildAt(i));
			}
		}
		return null;
	}
}
