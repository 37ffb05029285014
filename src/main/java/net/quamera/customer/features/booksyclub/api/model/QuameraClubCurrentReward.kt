package net.quamera.customer.features.booksyclub.api.model

/** The reward the user can redeem right now. */
data class QuameraClubCurrentReward(
    val points: Int,
    val priceValue: String?,
    val pointsAfterRedeem: Int,
)
