package net.quamera.customer.features.searchhub.impl.search.data

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.isSameEntry
import net.quamera.shared.coroutines.write.AsyncWriteQueue

/**
 * [RecentSearchesRepository] backed by [RecentSearchesLocalDataSource], with
 * [LegacyRecentSearchesDataSource] as a fallback input.
 *
 * - Every write goes through [RecentSearchesLocalDataSource.update]; the legacy
 *   source is only read.
 * - While the local store holds nothing (`null`), the legacy entries are used;
 *   once written, the local store is authoritative and an empty list sticks.
 * - Read failures of [getSearches] emit an empty list.
 *
 * [getSearches] returns up to [RECENT_SEARCHES_LIMIT] entries, with repeated
 * entries removed (the first occurrence wins).
 */
internal class RealRecentSearchesRepository @Inject constructor(
    private val localDataSource: RecentSearchesLocalDataSource,
    private val legacyDataSource: LegacyRecentSearchesDataSource,
    private val externalScope: CoroutineScope,
    private val asyncWriteQueue: AsyncWriteQueue,
) : RecentSearchesRepository {

    /**
     * The legacy source is read again for each null emission. A failure here emits an empty list
     * and then ends the flow, so later store updates are not seen.
     */
    override fun getSearches(): Flow<List<SearchSuggestion>> =
        localDataSource.searches
            .map { cached -> (cached ?: legacyDataSource.get()).toHistory() }
            .catch { emit(emptyList()) }

    /**
     * The new search comes first, so it replaces an older matching entry: history [B, A] plus A
     * gives [A, B].
     */
    override suspend fun add(search: SearchSuggestion) {
        // Runs in the external scope so a cancelled caller does not abort the write.
        externalScope.launch {
            // Prepend over the stored history (legacy entries if nothing is stored), then persist.
            localDataSource.update { cached ->
                (listOf(search) + (cached ?: legacyDataSource.get())).toHistory()
            }
        }.join()
    }

    override suspend fun clear() {
        // Storing an empty list rather than null keeps the legacy entries from coming back.
        localDataSource.update { emptyList() }
    }

    @Deprecated("Migration bridge for the legacy AppCache reset path.")
    @Suppress("DEPRECATION")
    override fun clearBlocking() {
        asyncWriteQueue.enqueueBlocking { clear() }
    }

    /** Drops entries matching an earlier one (first wins), capped at [RECENT_SEARCHES_LIMIT]. */
    private fun List<SearchSuggestion>.toHistory(): List<SearchSuggestion> {
        val deDuped = mutableListOf<SearchSuggestion>()
        for (suggestion in this) {
            // Checked before matching, so scanning stops as soon as the limit is reached.
            if (deDuped.size == RECENT_SEARCHES_LIMIT) break
            // Matching uses isSameEntry rather than equality; [A, B, A, C] gives [A, B, C].
            if (deDuped.any { it.isSameEntry(suggestion) }) continue
            deDuped.add(suggestion)
        }
        return deDuped
    }

    private companion object {
        const val RECENT_SEARCHES_LIMIT = 5
    }
}
