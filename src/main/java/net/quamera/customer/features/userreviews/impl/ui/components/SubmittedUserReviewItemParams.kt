/*
 * Bundles one submitted review's full display params with its edit flag, key and optional business
 * id.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import net.quamera.common.ui.reviews.ReviewParams

data class SubmittedUserReviewItemParams(val key: String, val review: ReviewParams.Full, val canEditReview: Boolean, val businessId: Int?)
