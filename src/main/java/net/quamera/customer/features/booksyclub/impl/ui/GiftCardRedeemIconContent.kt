/*
 * Holds no state of its own apart from a remembered interaction source. The caller owns the
 * availability flag and decides what the disabled-icon click does.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.focusBorder
import net.quamera.customer.basic.R

/**
 * Trailing content of the gift card redeem card: a redeem chip when the gift card is available,
 * otherwise an icon button reporting why it is not.
 */
@Composable
internal fun GiftCardRedeemIconContent(
    isAvailable: Boolean,
    onDisabledIconClick: () -> Unit,
) {
    if (isAvailable) {
        ActionChip(
            stringResource(R.string.quamera_club_card_button_redeem),
            BadgeParams.Style.Black,
        )
    } else {
        // One remembered source is shared by focusBorder and the IconButton, so the border reacts
        // to the button's own focus. remember keeps the source across recompositions while this
        // branch stays in composition.
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // Sized at 20 dp. onDisabledIconClick is the only callback, so the parent decides how to
        // explain why redemption is unavailable.
        IconButton(
            onClick = onDisabledIconClick,
            modifier = Modifier.size(20.dp).focusBorder(mutableInteractionSource),
            enabled = !isAvailable,
            interactionSource = mutableInteractionSource,
        ) {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
            )
        }
    }
}
