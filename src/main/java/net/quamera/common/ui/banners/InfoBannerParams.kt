/*
 * Immutable data that an info banner is built from; only the header and description are required,
 * and every other part has a default.
 */
package net.quamera.common.ui.banners

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

data class InfoBannerParams(
    val headerText: String,
    val description: String,
    val headerIcon: ClickableContent<Int>? = null,
    val additionalText: String? = null,
    val close: ClickableItem = ClickableItem.Hide,
    val additionalButton: ActionButtonParams? = null,
    val mainButton: ActionButtonParams? = null
)
