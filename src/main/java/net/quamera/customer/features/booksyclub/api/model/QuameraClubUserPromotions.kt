/*
 * Wraps a user's promotions; the list may be empty and keys may repeat.
 */
package net.quamera.customer.features.booksyclub.api.model

data class QuameraClubUserPromotions(val promotions: List<QuameraClubPromotion>)
