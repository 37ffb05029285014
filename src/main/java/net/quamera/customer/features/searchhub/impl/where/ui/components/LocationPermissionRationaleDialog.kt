/*
 * Shows a two-button confirm dialog that asks the user about location permission. The primary
 * button calls onConfirm, and both the secondary button and a tap outside the dialog call
 * onDismiss, so the caller sees those two as the same outcome. The function holds no state: the
 * caller owns the visible flag and has to change it after either callback.
 */
package net.quamera.customer.features.searchhub.impl.where.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraPreviews
import net.quamera.customer.basic.R
import net.quamera.shared.ui.components.dialog.ScreenDialog

/**
 * Because it is declared on BoxScope, it can only be called inside a Box or another BoxScope
 * receiver.
 */
@Composable
internal fun BoxScope.LocationPermissionRationaleDialog(
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Always composed; visible only decides whether the dialog shows.
    ScreenDialog(
        params = ConfirmDialogParams(
            null,
            header = stringResource(R.string.explore_map_location_permission_title),
            paragraph = stringResource(R.string.explore_map_location_permission_description),
            firstButton = {
                ActionButton(
                    ActionButtonParams.createPrimary(
                        text = stringResource(R.string.explore_map_location_permission_first_button),
                        onClick = onConfirm,
                        color = ActionButtonParams.PrimaryColor.Sea,
                    ),
                )
            },
            secondButton = {
                ActionButton(
                    ActionButtonParams.createSecondary(
                        text = stringResource(R.string.explore_map_location_permission_second_button),
                        onClick = onDismiss,
                        color = ActionButtonParams.SecondaryColor.White,
                    ),
                )
            },
            outsideClicked = onDismiss,
        ),
        visible = visible,
    )
}

@QuameraPreviews
@Composable
private fun LocationPermissionRationaleDialogPreview() {
    QuameraTheme {
        // The Box supplies the BoxScope receiver that the dialog requires.
        Box {
            // The preview sets visible to true and uses no-op callbacks so that the dialog renders
            // without reacting to taps.
            LocationPermissionRationaleDialog(visible = true, onConfirm = {}, onDismiss = {})
        }
    }
}
