/*
 * Service named in a review; the service variant id is optional.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewService(
    val id: Int,
    val name: String,
    val serviceVariantId: Int?
) : Serializable
