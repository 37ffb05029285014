/*
 * Review author; unlike the other nested review types, its id is nullable.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewUser(
    val id: Int?,
    val firstName: String,
    val avatar: String?
) : Serializable
