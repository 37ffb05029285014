package net.quamera.customer.features.booksyclub.api.model

/** The Quamera Club milestone bar. */
data class QuameraClubMilestoneBar(
    /** Filled portion of the bar, in percent. */
    val fillValuePercent: Int,
    /** Text describing the part of the monthly cap already redeemed. */
    val redeemedText: String?,
    /** Text describing the monthly cap. */
    val monthlyCapText: String?,
    /** Marker of the current milestone. */
    val currentMilestone: QuameraClubMilestoneMarker?,
    /** Marker of the next milestone. */
    val nextMilestone: QuameraClubMilestoneMarker?,
)
