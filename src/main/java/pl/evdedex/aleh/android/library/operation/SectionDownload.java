package pl.evdedex.aleh.android.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A section download, as stored to resume it.
 */
@DatabaseTable(tableName = "section_download")
public class SectionDownload
{
	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	String folioId;

	@DatabaseField
	String sectionId;
}
