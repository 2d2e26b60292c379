package pl.evdedex.aleh.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.evdedex.aleh.android.utils.ModificationKey;

/**
 * A separately delivered part of a folio, holding some of its articles.
 */
@DatabaseTable(tableName = "section")
public class Section extends ContentImpl
{
	@DatabaseField(foreign = true, index = true)
	private Folio folio;

	Section()
	{
	}

	public Section(ModificationKey key, String id, Folio folio)
	{
		super(key, id);
		this.folio = folio;
	}

	public Folio getFolio()
	{
		return folio;
	}
}
