/*
 * Keeps a serializable list of search suggestions, newest first, capped at five entries.
 */
package net.quamera.customer.data

import java.io.Serializable
import net.quamera.customer.lib.data.cust.SearchSuggestedItem

class RecentSearches : Serializable {
    val searches: MutableList<SearchSuggestedItem> = mutableListOf()

    fun add(searchItem: SearchSuggestedItem): List<SearchSuggestedItem> {
        searches.apply {
            // Removing any equal entry first moves a repeated search to the front instead of
            // adding a duplicate.
            remove(searchItem)
            add(0, searchItem)
            if (size > RECENT_SEARCHES_COUNT) removeAt(lastIndex)
        }
        return searches
    }

    companion object {
        private const val RECENT_SEARCHES_COUNT: Int = 5
    }
}
