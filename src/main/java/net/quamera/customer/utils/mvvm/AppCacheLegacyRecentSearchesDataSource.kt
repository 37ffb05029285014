/*
 * Reads recent searches stored in AppCache under recent_searches and converts them into
 * SearchSuggestion values for the search hub.
 */
package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.data.RecentSearches
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.impl.search.data.LegacyRecentSearchesDataSource

class AppCacheLegacyRecentSearchesDataSource @Inject constructor(
    private val appCache: AppCache,
) : LegacyRecentSearchesDataSource {

    override fun get(): List<SearchSuggestion> =
        appCache.getSerializedObject("recent_searches", RecentSearches::class.java)
            ?.searches
            ?.mapNotNull { it.toDomain() }
            .orEmpty()
}
