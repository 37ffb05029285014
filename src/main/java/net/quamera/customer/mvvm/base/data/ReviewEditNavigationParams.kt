/*
 * Collects a business, its id, a review id and the detailed review for editing.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.review.BusinessSimplified
import net.quamera.customer.lib.data.cust.review.ReviewDetailed

data class ReviewEditNavigationParams(
    val business: BusinessSimplified?,
    val businessId: Int,
    val reviewId: Int,
    val reviewDetailed: ReviewDetailed,
)
