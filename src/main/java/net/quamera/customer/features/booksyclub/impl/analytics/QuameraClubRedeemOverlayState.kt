/*
 * Redeem overlay figures; putRedeemOverlayContext writes all four fields as properties.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

data class QuameraClubRedeemOverlayState(
    val currentPoints: Int,
    val pointsToRedeem: Int,
    val pointsRemaining: Int,
    val giftcardToRedeem: String
)
