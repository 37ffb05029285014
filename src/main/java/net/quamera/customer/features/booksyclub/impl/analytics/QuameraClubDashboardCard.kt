/*
 * Kinds of dashboard card a click can name, some of them carrying card data. The interface is not
 * sealed, so a when over it needs an else branch.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

interface QuameraClubDashboardCard {
    data object BookToEarnPoints : QuameraClubDashboardCard
    data class PointsToGiftcard(val nextGiftcard: String) : QuameraClubDashboardCard
    data class RedeemGiftcard(val redemptionStatus: QuameraClubRedemptionStatus) : QuameraClubDashboardCard
    data class UseGiftcard(val giftcardClicked: String) : QuameraClubDashboardCard
    data object PaidFeedback : QuameraClubDashboardCard
    data object NewProviderPromotion : QuameraClubDashboardCard
}
