package pl.evdedex.aleh.android.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A folio download, as stored to resume it.
 */
@DatabaseTable(tableName = "folio_download")
public class FolioDownload
{
	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	String folioId;
}
