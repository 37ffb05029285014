/*
 * Holds the header's single option: whether the gift-card button appears.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.common.ui.utils.ClickableItem

data class MyQuameraHeaderParams(
    val buyQuameraGiftCardButton: ClickableItem,
)
