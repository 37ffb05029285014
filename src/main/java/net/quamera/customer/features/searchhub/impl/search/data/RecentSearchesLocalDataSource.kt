/*
 * Stores recent search suggestions in a DataStore and converts between the stored DTO and domain
 * suggestion lists. Reads go through the searches flow; writes go through update, which passes the
 * current domain list to a caller's transform and stores what it returns.
 */
package net.quamera.customer.features.searchhub.impl.search.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.impl.search.data.model.recent.RecentSearchesDto
import net.quamera.customer.features.searchhub.impl.search.data.model.recent.toDomain
import net.quamera.customer.features.searchhub.impl.search.data.model.recent.toDto

internal class RecentSearchesLocalDataSource @Inject constructor(
    private val dataStore: DataStore<RecentSearchesDto?>
) {
    /**
     * A null stored value stays null rather than becoming an empty list, and each change to the
     * store emits again.
     */
    val searches: Flow<List<SearchSuggestion>?> =
        dataStore.data.map { it?.toDomain() }

    /**
     * The transform receives null when the store holds null and must return a non-null list.
     * DataStore runs updateData calls one at a time, so concurrent updates don't overwrite each
     * other.
     */
    suspend fun update(transform: suspend (List<SearchSuggestion>?) -> List<SearchSuggestion>) {
        dataStore.updateData { currentDto ->
            transform(currentDto?.toDomain()).toDto()
        }
    }
}
