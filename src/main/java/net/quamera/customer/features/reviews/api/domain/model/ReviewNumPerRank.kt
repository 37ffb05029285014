/*
 * Holds one integer per rank 1 to 5, each defaulting to zero.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewNumPerRank(
    val rank1: Int = 0,
    val rank2: Int = 0,
    val rank3: Int = 0,
    val rank4: Int = 0,
    val rank5: Int = 0,
) : Serializable
