/*
 * Describes how a milestone marker is drawn: two states carry their top and bottom label text,
 * while the monthly limit state carries none.
 */
package net.quamera.customer.views.compose.booksyclub

/**
 * Milestone visual state.
 */
sealed class QuameraClubMilestoneStatus {
    data class Redeemable(
        val topText: String,
        val bottomText: String,
    ) : QuameraClubMilestoneStatus()

    data class Unlockable(
        val topText: String,
        val bottomText: String,
    ) : QuameraClubMilestoneStatus()

    data object MonthlyLimitReached : QuameraClubMilestoneStatus()
}
