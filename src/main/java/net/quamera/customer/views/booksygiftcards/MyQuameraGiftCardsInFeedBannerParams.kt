/*
 * Holds the single click callback for the in-feed gift cards banner.
 */
package net.quamera.customer.views.booksygiftcards

data class MyQuameraGiftCardsInFeedBannerParams(
    val onClick: () -> Unit,
)
