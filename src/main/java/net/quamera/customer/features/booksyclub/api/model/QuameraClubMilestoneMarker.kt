package net.quamera.customer.features.booksyclub.api.model

/** A single milestone marker on the [QuameraClubMilestoneBar]. */
data class QuameraClubMilestoneMarker(
    /** Horizontal position of the marker on the bar, in percent. */
    val xAxisPercent: Int,
    val status: QuameraClubMilestoneMarkerStatus?,
    /** Text above the marker. */
    val topText: String?,
    /** Text below the marker. */
    val bottomText: String?,
)
