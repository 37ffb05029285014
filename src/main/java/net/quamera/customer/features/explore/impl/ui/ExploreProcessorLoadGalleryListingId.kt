package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

/**
 * Selects the listing identifier of a gallery search query.
 */
private object ExploreProcessorLoadGalleryListingId : (SearchBusinessesQuery) -> String {
    /**
     * Stateless, so a single shared object serves every query.
     */
    override fun invoke(query: SearchBusinessesQuery): String = query.listingId
}
