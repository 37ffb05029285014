/*
 * Loads business search results one page at a time for the Paging library, asking the repository
 * for PageSize items per page and turning each response into listing items. Regular businesses
 * come first on a page, followed by bListings, and both get one-based positions that continue
 * across pages. Listing details are built from every response but reported through the callback
 * only for the first page. Paging moves only forward, and a refresh restarts at the first page.
 */
package net.quamera.customer.features.explore.impl.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.features.explore.impl.domain.model.ListedBusiness
import net.quamera.customer.features.explore.impl.domain.model.ListingDetails
import net.quamera.customer.features.explore.impl.domain.model.ListingItem
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResult

internal class BusinessesPagingSource(
    private val searchRepository: SearchRepository,
    private val query: SearchBusinessesQuery,
    private val onFirstPageLoaded: (ListingDetails) -> Unit
) : PagingSource<Int, ListingItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListingItem> {
        // A null key means the initial load or a refresh, so start from page one.
        val page = params.key ?: FirstPage
        return runCatching {
            searchRepository.searchBusinesses(
                query = query.copy(
                    page = page,
                    perPage = PageSize
                )
            )
        }.fold(onSuccess = { searchResult -> searchResult.toPage(page = page) }) { throwable ->
            // If the coroutine is cancelled, rethrow instead of returning an error
            coroutineContext.ensureActive()
            return LoadResult.Error(throwable)
        }
    }

    private fun SearchBusinessesResult.toPage(page: Int): LoadResult.Page<Int, ListingItem> {
        // Example: page 3 with PageSize 4 gives offset 8, so the first business on it gets
        // position 9.
        val offset = (page - 1) * PageSize
        val listingDetails = ListingDetails(
            listingId = requireNotNull(query.listingId),
            total = total,
            bListingsCount = bListingsCount,
            locationDetails = locationDetails,
            treatmentId = treatmentId
        ).apply {
            // Only page one reports the listing details, so the callback runs once per paging
            // source.
            if (page == FirstPage) onFirstPageLoaded(this)
        }
        val businesses = businesses.mapIndexed { index, business ->
            ListingItem.Business(
                listed = ListedBusiness(
                    business = business,
                    position = index + offset + 1,
                    promotedLabels = promotedLabels
                ),
                listing = listingDetails
            )
        }
        // bListings are numbered after this page's businesses: with offset 8 and 3 businesses, the
        // first bListing gets position 12.
        val bListings = bListings.mapIndexed { index, bListing ->
            ListingItem.BListing(
                listed = ListedBusiness(
                    business = bListing,
                    position = businesses.size + offset + index + 1,
                    promotedLabels = promotedLabels
                ),
                listing = listingDetails
            )
        }

        return LoadResult.Page(
            data = businesses + bListings,
            prevKey = null,
            nextKey = if (isLastPage(offset)) null else page + 1
        )
    }

    /**
     * Paging ends on an empty page or once the items loaded reach businesses plus bListings in
     * total; offset 8 plus 4 items against 10 plus 2 gives 12 and stops.
     */
    private fun SearchBusinessesResult.isLastPage(offset: Int): Boolean {
        val amountOfBusinessesOnPage = businesses.size + bListings.size
        return amountOfBusinessesOnPage == 0 ||
            (offset + amountOfBusinessesOnPage >= total + bListingsCount)
    }

    /**
     * Returning null makes every refresh start over from FirstPage instead of near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ListingItem>): Int? = null
}
