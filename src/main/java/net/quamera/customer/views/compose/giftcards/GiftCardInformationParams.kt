/*
 * Label and value for one GiftCardInformation row. The archived flag defaults to false.
 */
package net.quamera.customer.views.compose.giftcards

data class GiftCardInformationParams(
    val label: String,
    val text: String,
    val archived: Boolean = false
)
