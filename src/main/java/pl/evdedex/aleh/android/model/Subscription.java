package pl.evdedex.aleh.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subscription product known to the library, with the time its entitlement ends.
 */
@DatabaseTable(tableName = "subscription")
public class Subscription
{
	@DatabaseField(id = true)
	String productId;

	@DatabaseField
	long endDate;
}
