/*
 * Holds nullable gallery filters; none has a default, so callers must pass each one, even when it
 * is null.
 */
package net.quamera.customer.features.searchhub.api.search.model

import net.quamera.customer.customer.api.model.Gender

data class SearchGalleryQuery(
    val gender: Gender?,
    val categoryId: Int?,
    val treatmentId: Int?,
    val location: SearchLocation?,
    val listingId: String?,
)
