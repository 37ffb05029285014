package net.quamera.customer.lib.data;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.customer.lib.data.cust.SearchSuggestedItem;

/**
 * Recent searches, newest first, capped at MAX_SET_SIZE entries of String or SearchSuggestedItem.
 */
public class LastSearchSet extends ArrayList<Object> implements Serializable {
	
	private static final long serialVersionUID = -5386334954356779608L;
	
	private static final int MAX_SET_SIZE = 5;

	@Override
	public boolean add(Object object) {
		// Each match returns at once, so removing inside the for-each never goes on to the
		// iterator's next step.
		for(Object item: this) {
			if (object instanceof String) {
				if (item instanceof String) {
					// A String matches another String ignoring case, but a suggestion's name only
					// with exact case.
					if (((String)object).compareToIgnoreCase((String)item) == 0) {
						// remove item if exist in our searchSet and move to first place
						remove(item);
						// The stored instance is kept and moved to the front; the passed object is
						// dropped and false is returned.
						super.add(0, item);
						return false;
					}
				} else if (item instanceof SearchSuggestedItem) {
					if (((String)object).compareTo(((SearchSuggestedItem)item).getName()) == 0) {
						// remove item if exist in our searchSet and move to first place
						remove(item);
						super.add(0, item);
						return false;
					}
				}
			} else if ((object instanceof SearchSuggestedItem) && (item instanceof SearchSuggestedItem)) {
				if (((SearchSuggestedItem) object).getId() == ((SearchSuggestedItem) item).getId()) {
					// remove item if exist in our searchSet and move to first place
					remove(item);
					super.add(0, item);
					return false;
				}
			}
		}
		
		// if not exist brand new item
		if ((object instanceof String) || (object instanceof SearchSuggestedItem)){
			super.add(0, object);
		}
		// trim removing last element if needed
		while (size() > MAX_SET_SIZE) {
			remove(size() - 1);
		}
		
		return true;
	}
}
