/*
 * Holds a banner's visibility, true by default, and its two click callbacks.
 */
package net.quamera.customer.views.compose.booksygiftcards

data class QuameraGiftCardsTopBannerParams(
    val visible: Boolean = true,
    val onClick: () -> Unit,
    val onCloseClicked: () -> Unit
)
