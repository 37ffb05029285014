package net.quamera.customer.views.compose.booksyclub

import androidx.compose.runtime.Immutable

/**
 * Resolved milestone progress bar state.
 */
@Immutable
data class QuameraClubMilestoneBarState(
    val fillValuePercent: Float,
    val redeemedText: String?,
    val monthlyCapText: String,
    val currentMilestone: QuameraClubMilestoneState?,
    val nextMilestone: QuameraClubMilestoneState?,
)
