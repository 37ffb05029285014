/*
 * Holds what one account card shows, with the switch button hidden by default.
 */
package net.quamera.customer.views.compose.settings

import net.quamera.common.ui.utils.ClickableItem

data class AccountBoxParams(
    val name: String,
    val accountInfo: String,
    val selected: Boolean,
    val switchButton: ClickableItem = ClickableItem.Hide,
)
