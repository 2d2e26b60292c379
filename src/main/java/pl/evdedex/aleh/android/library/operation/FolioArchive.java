package pl.evdedex.aleh.android.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A folio archiving (removal of its content), as stored to resume it.
 */
@DatabaseTable(tableName = "folio_archive")
public class FolioArchive
{
	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	String folioId;
}
