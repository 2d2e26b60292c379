package pl.evdedex.aleh.android.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "folio_preview")
public class FolioPreviewRecord
{
	@DatabaseField(id = true)
	String folioId;
}
