package pl.evdedex.aleh.android.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A section update, as stored to resume it.
 */
@DatabaseTable(tableName = "section_update")
public class SectionUpdate
{
	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	String folioId;

	@DatabaseField
	String sectionId;
}
