/*
 * Generates ORMLite's table configuration file as a standalone program rather than inside the app:
 * main passes the fixed list of persisted classes to writeConfigFile, which writes
 * ormlite_config.txt.
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import pl.evdedex.aleh.android.library.operation.FolioArchive;
import pl.evdedex.aleh.android.library.operation.FolioDownload;
import pl.evdedex.aleh.android.library.operation.FolioUpdate;
import pl.evdedex.aleh.android.library.operation.SectionDownload;
import pl.evdedex.aleh.android.library.operation.SectionUpdate;
import pl.evdedex.aleh.android.library.preview.FolioPreviewRecord;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.OtherFolioPart;
import pl.evdedex.aleh.android.model.Section;
import pl.evdedex.aleh.android.model.Subscription;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil
{
	/**
	 * Only the classes listed here get entries in the generated file, so a new persisted class has
	 * to be added to this array.
	 */
	private static final Class<?>[] CLASSES = new Class[]{
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class,
	};

	public static void main(String[] args) throws Exception
	{
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
