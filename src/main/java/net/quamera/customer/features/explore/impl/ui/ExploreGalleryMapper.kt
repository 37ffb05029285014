/*
 * Builds a gallery key and a gallery query from a business search query, and maps a returned
 * search gallery into the UI gallery model. Both conversions copy gender, category, treatment and
 * location, but only the gallery query carries the listing id.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.domain.model.ExploreGallery
import net.quamera.customer.features.explore.impl.domain.model.ListedBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchGallery
import net.quamera.customer.features.searchhub.api.search.model.SearchGalleryQuery

/**
 * The key leaves out listingId, so queries that differ only in listing give equal keys.
 */
internal fun SearchBusinessesQuery.toGalleryKey(): GalleryKey =
    GalleryKey(
        gender = gender,
        categoryId = categoryId,
        treatmentId = treatmentId,
        location = location,
    )

internal fun SearchBusinessesQuery.toGalleryQuery(): SearchGalleryQuery =
    SearchGalleryQuery(
        gender = gender,
        categoryId = categoryId,
        treatmentId = treatmentId,
        location = location,
        listingId = listingId,
    )

/** Builds the UI gallery, or null for a gallery without a label or businesses. */
internal fun SearchGallery.toExploreGallery(findCategory: (Int) -> Category?): ExploreGallery? {
    if (label.isEmpty() || businesses.isEmpty()) return null
    // Positions are 1-based, so the business at i = 2 gets position 3. Every entry gets the
    // gallery's promoted labels. primaryCategory is null when primaryCategoryId is null or
    // findCategory returns null.
    val listed = businesses.mapIndexed { i, business ->
        ListedBusiness(
            business = business,
            position = i + 1,
            promotedLabels = promotedLabels,
            primaryCategory = business.primaryCategoryId?.let(findCategory),
        )
    }
    return ExploreGallery(
        label = label,
        type = type,
        businesses = listed.toImmutableList(),
    )
}
