package net.quamera.customer.booking.views

import androidx.annotation.StringRes
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.shared.resources.text.TextResource

/**
 * What FullScreenError draws: a title, a description, up to two buttons and an optional close icon.
 */
data class FullScreenErrorParams(
    @StringRes val titleRes: Int,
    val descriptionRes: TextResource,
    val primaryButton: ActionButtonParams? = null,
    val secondaryButton: ActionButtonParams? = null,
    val topIcon: ClickableItem = ClickableItem.Hide,
)
