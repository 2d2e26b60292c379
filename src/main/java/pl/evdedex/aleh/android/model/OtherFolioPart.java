package pl.evdedex.aleh.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.evdedex.aleh.android.utils.ModificationKey;

/**
 * A part of a folio that is neither an article nor a section, such as shared resources.
 */
@DatabaseTable(tableName = "otherfoliopart")
public class OtherFolioPart extends ContentImpl
{
	@DatabaseField(foreign = true, index = true)
	private Folio folio;

	@DatabaseField
	private String path;

	OtherFolioPart()
	{
	}

	public OtherFolioPart(ModificationKey key, String id, Folio folio, String path)
	{
		super(key, id);
		this.folio = folio;
		this.path = path;
	}

	public Folio getFolio()
	{
		return folio;
	}

	public String getPath()
	{
		return path;
	}
}
