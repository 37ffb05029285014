/*
 * Holds the gift card button's Show or Hide state for the header.
 */
package net.quamera.customer.views.compose

import net.quamera.common.ui.utils.ClickableItem

data class MyQuameraHeaderParams(
    val buyQuameraGiftCardButton: ClickableItem
)
