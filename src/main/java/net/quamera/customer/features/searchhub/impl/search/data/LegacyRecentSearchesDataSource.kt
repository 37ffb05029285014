package net.quamera.customer.features.searchhub.impl.search.data

import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion

/**
 * Reads recent searches kept in the legacy storage. Used by
 * [RealRecentSearchesRepository] as a fallback while its own store holds nothing.
 */
fun interface LegacyRecentSearchesDataSource {

    /**
     * Called on every read and every add while the local store holds nothing, so it may run many
     * times.
     */
    fun get(): List<SearchSuggestion>
}
