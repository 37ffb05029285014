/*
 * Serializable staff member reference within a review: numeric id and name.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewStaff(
    val id: Int,
    val name: String
) : Serializable
