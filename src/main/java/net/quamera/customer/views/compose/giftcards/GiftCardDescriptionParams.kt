/*
 * Description text plus an archived flag, which is false unless given.
 */
package net.quamera.customer.views.compose.giftcards

data class GiftCardDescriptionParams(
    val text: String,
    val archived: Boolean = false
)
