/*
 * Holds the display data for one awaiting-review list item, whose subtitle is optional.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

data class AwaitingUserReviewItemParams(
    val key: String,
    val businessId: Int,
    val businessName: String,
    val thumbnailPhoto: String,
    val subtitle: String?
)
