/*
 * Serializable business reference inside a review; the thumbnail photo may be absent.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewBusiness(
    val id: Int,
    val name: String,
    val thumbnailPhoto: String?
) : Serializable
