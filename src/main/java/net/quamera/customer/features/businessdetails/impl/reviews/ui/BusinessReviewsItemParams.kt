/*
 * Bundles one review item's id, full review parameters, and its service and staff name lists.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.common.ui.reviews.ReviewParams

data class BusinessReviewsItemParams(
    val id: Int,
    val review: ReviewParams.Full,
    val serviceNames: List<String>,
    val staffNames: List<String>,
)
