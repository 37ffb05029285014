/*
 * Dashboard snapshot that putDashboardContext writes as event properties, skipping an empty
 * giftcardsToUse.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

data class QuameraClubDashboardState(
    val currentPoints: Int,
    val giftcardToRedeem: String,
    val giftcardsToUse: List<String>,
)
