package pl.evdedex.aleh.android.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

/**
 * Which cover file a folio's preview was decoded from, as it was then.
 */
@DatabaseTable(tableName = "folio_preview")
public class FolioPreviewRecord
{
	@DatabaseField(id = true)
	String folioId;

	@DatabaseField
	String path;

	@DatabaseField
	long lastModified;

	FolioPreviewRecord()
	{
	}

	FolioPreviewRecord(String folioId, File coverFile)
	{
		this.folioId = folioId;
		path = coverFile.getPath();
		lastModified = coverFile.lastModified();
	}

	/**
	 * Whether the preview was decoded from this file as it is now.
	 */
	boolean isOf(File coverFile)
	{
		return coverFile.getPath().equals(path) && coverFile.lastModified() == lastModified;
	}
}
