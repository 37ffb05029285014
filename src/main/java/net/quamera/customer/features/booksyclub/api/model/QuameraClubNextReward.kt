/*
 * Holds a reward's point cost, optional price text, and points still needed.
 */
package net.quamera.customer.features.booksyclub.api.model

data class QuameraClubNextReward(
    val points: Int,
    val priceValue: String?,
    val pointsLeftToEarn: Int,
)
