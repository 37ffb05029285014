package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation

/**
 * Value key holding the selection fields that identify gallery content.
 */
data class GalleryKey(
    val gender: Gender?,
    val categoryId: Int?,
    val treatmentId: Int?,
    val location: SearchLocation?,
)
