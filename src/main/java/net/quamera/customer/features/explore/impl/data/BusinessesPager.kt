/*
 * Builds the paged stream of business listings for a search query, with the Pager creating a new
 * BusinessesPagingSource each time it needs one and using the shared paging config.
 */
package net.quamera.customer.features.explore.impl.data

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import net.quamera.customer.features.explore.impl.domain.model.ListingDetails
import net.quamera.customer.features.explore.impl.domain.model.ListingItem
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

internal class BusinessesPager @Inject constructor(private val searchRepository: SearchRepository) {

    /**
     * The callback is passed to every paging source the Pager creates, so it fires again whenever
     * a new source loads page one, such as after invalidation.
     */
    @Suppress("MaxLineLength")
    fun businesses(query: SearchBusinessesQuery, onFirstPageLoaded: (ListingDetails) -> Unit): Flow<PagingData<ListingItem>> =
        Pager(
            config = businessesPagingConfig,
            pagingSourceFactory = { BusinessesPagingSource(searchRepository, query, onFirstPageLoaded) }
        ).flow
}
