/*
 * Keeps recent searches in one state flow that getSearches returns directly, so collectors see
 * every add or clear.
 */
package net.quamera.customer.features.searchhub.api.search.testfixtures

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.isSameEntry

/**
 * In-memory, non-persistent [RecentSearchesRepository] for tests. Adding a search puts it first
 * and drops any earlier entry that is the same.
 */
class FakeRecentSearchesRepository(searches: List<SearchSuggestion> = emptyList()) : RecentSearchesRepository {

    /**
     * Public, so a test can also read or set the list, and getSearches collectors see those
     * writes.
     */
    val searches: MutableStateFlow<List<SearchSuggestion>> = MutableStateFlow(searches)

    override fun getSearches(): Flow<List<SearchSuggestion>> = searches

    override suspend fun add(search: SearchSuggestion) {
        // For [A, B], adding C that matches B gives [C, A].
        searches.value = listOf(search) + searches.value.filterNot { it.isSameEntry(search) }
    }

    override suspend fun clear() {
        searches.value = emptyList()
    }

    /**
     * Has the same effect as clear, but without suspending.
     */
    @Deprecated("Migration bridge for the legacy AppCache reset path.")
    override fun clearBlocking() {
        searches.value = emptyList()
    }
}
