/*
 * Tests Folio.updateWith: it returns true only when a value changes, unset descriptor fields leave
 * values alone, an empty string clears a value, and a key other than the one the folio was created
 * with throws IllegalArgumentException without changing anything.
 */
package pl.evdedex.aleh.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.utils.ModificationKey;

@RunWith(RobolectricTestRunner.class)
public class FolioTest
{
	@Test
	public void updateWithTellsWhetherAnythingChangedAndTakesOnlyTheOwnersKey()
	{
		// The key given to the constructor is the one updateWith accepts afterwards.
		ModificationKey key = new ModificationKey();
		Folio folio = new Folio(key, "folio-1");
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.title = "Spring";
		descriptor.entitlementType = "integrator";
		assertTrue(folio.updateWith(key, descriptor));
		assertEquals("Spring", folio.getTitle());
		assertEquals("integrator", folio.getEntitlementType());

		// The same values, or none: nothing changes.
		assertFalse(folio.updateWith(key, descriptor));
		// A descriptor with no fields set changes nothing, so the call returns false.
		assertFalse(folio.updateWith(key, new FolioDescriptor()));

		// An empty string clears a value.
		FolioDescriptor clear = new FolioDescriptor();
		clear.entitlementType = "";
		assertTrue(folio.updateWith(key, clear));
		assertEquals("", folio.getEntitlementType());

		FolioDescriptor other = new FolioDescriptor();
		other.title = "Summer";
		try
		{
			// A newly created key is a different key from the owner's, so this call must throw.
			folio.updateWith(new ModificationKey(), other);
			fail("A foreign key changed the folio");
		}
		catch (IllegalArgumentException expected)
		{
			assertEquals("Spring", folio.getTitle());
		}
	}
}
