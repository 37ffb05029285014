package net.quamera.customer.features.searchhub.api.search.domain

import kotlinx.coroutines.flow.Flow
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion

/**
 * Holds the user's recent searches.
 *
 * [clear] should be used by new code; [clearBlocking] is kept as a migration bridge.
 */
interface RecentSearchesRepository {

    /**
     * A Flow rather than a list, so collectors can receive further lists after add or clear
     * instead of a single snapshot.
     */
    fun getSearches(): Flow<List<SearchSuggestion>>

    suspend fun add(search: SearchSuggestion)

    /**
     * Suspending clear.
     * Prefer this in new code. See [clearBlocking] for the blocking variant.
     */
    suspend fun clear()

    /**
     * Blocking variant of [clear], kept for callers that cannot suspend yet.
     */
    @Deprecated(
        "Migration bridge for the AppCache reset path. " +
            "Prefer suspend clear() in new code; will be removed once all callers have been migrated.",
    )
    /**
     * Not suspending, so callers without a coroutine can use it, but the calling thread waits
     * until clearing ends.
     */
    fun clearBlocking()
}
