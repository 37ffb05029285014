/*
 * Keys each review by its id, ignoring the list index.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

private val BusinessReviewKey: (index: Int, item: BusinessReviewsItemParams) -> Any = { _, item -> item.id }
