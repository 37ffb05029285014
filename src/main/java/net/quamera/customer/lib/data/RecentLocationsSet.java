/*
 * Keeps a most-recent-first list of at most ten location entries, which may be Strings,
 * StreetHints or LastCurrentLocations. The overridden add compares a new entry with existing ones
 * by case-insensitive text. A match is moved to the front instead of being duplicated, and add
 * then returns false.
 */
package net.quamera.customer.lib.data;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.customer.lib.data.cust.StreetHint;

public class RecentLocationsSet extends ArrayList<Object> implements Serializable {

	private static final long serialVersionUID = 7654591850518309972L;

	private final int MAX_SET_SIZE = 10;

	public RecentLocationsSet() {
	}

	@Override
	public boolean add(Object newItem) {
		// Add the latest location always to the beginning of List
		for (Object item : this) {
			if (newItem instanceof String) {
				if (item instanceof String && ((String) newItem).compareToIgnoreCase((String) item) == 0) {
					remove(item);
					// The list is changed inside the for-each loop, but the return right after
					// means the iterator is never advanced again, so no concurrent-modification
					// error occurs.
					super.add(0, item);
					return false;
				}
			} else if (newItem instanceof StreetHint) {
				if (item instanceof StreetHint && ((StreetHint) newItem).getHint().compareToIgnoreCase(((StreetHint) item).getHint()) == 0) {
					remove(item);
					super.add(0, item);
					return false;
				} else if (item instanceof String && ((StreetHint) newItem).getHint().compareToIgnoreCase((String) item) == 0) {
					remove(item);
					super.add(0, newItem);
					return false;
				}
			} else if (newItem instanceof LastCurrentLocation && item instanceof LastCurrentLocation) {
				if (((LastCurrentLocation) newItem).getDisplay()
						.compareToIgnoreCase(((LastCurrentLocation) item).getDisplay()) == 0) {
					remove(item);
					super.add(0, newItem);
					return false;
				}
			}
		}

		// Entries of any other type are not inserted, yet add still returns true.
		if (newItem instanceof String || newItem instanceof StreetHint || newItem instanceof LastCurrentLocation) {
			super.add(0, newItem);
		}

		// We are keeping only the latest set of records
		if (this.size() > MAX_SET_SIZE) {
			this.remove(this.size() - 1);
		}

		return true;
	}

}
