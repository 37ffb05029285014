/*
 * Derives a GalleryKey from a gallery search query by calling toGalleryKey, packaged as a reusable
 * function object.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

private object ExploreProcessorLoadGalleryKey : (SearchBusinessesQuery) -> GalleryKey {
    override fun invoke(query: SearchBusinessesQuery) = query.toGalleryKey()
}
