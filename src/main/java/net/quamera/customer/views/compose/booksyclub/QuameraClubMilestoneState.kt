package net.quamera.customer.views.compose.booksyclub

/**
 * Individual milestone marker in the progress bar.
 *
 * Axis percentages are layout-only.
 */
data class QuameraClubMilestoneState(
    val xAxisPercent: Float,
    val status: QuameraClubMilestoneStatus,
)
