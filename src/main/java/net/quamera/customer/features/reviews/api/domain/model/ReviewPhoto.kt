/*
 * Serializable photo entry of a review: numeric id and its URL.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewPhoto(
    val id: Int,
    val url: String,
) : Serializable
