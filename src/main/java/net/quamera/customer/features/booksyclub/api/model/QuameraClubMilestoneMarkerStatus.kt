package net.quamera.customer.features.booksyclub.api.model

/**
 * Status of a QuameraClubMilestoneMarker, which holds it as nullable.
 */
enum class QuameraClubMilestoneMarkerStatus {
    REDEEMABLE,
    REACHABLE,
    LOCKED,
}
