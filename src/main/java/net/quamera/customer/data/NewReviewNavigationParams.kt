/*
 * Bundles a business, its id and a source, plus an optional rating, secret and appointment id that
 * default to null.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.review.BusinessSimplified

class NewReviewNavigationParams(
    val business: BusinessSimplified,
    val businessId: Int,
    val source: String,
    val rating: Int? = null,
    val secret: String? = null,
    val appointmentId: Int? = null
)
