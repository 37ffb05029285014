package net.quamera.shared.ui.components.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.dialogs.Dialog

/**
 * Shows [content] in a dialog while [visible]; a tap outside calls [onDismissRequest].
 */
@Composable
fun ScreenDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    if (visible) {
        Dialog(outsideClicked = onDismissRequest, content = content)
    }
}

/**
 * Shows the confirm dialog for [params] while [visible].
 */
@Composable
fun ScreenDialog(
    params: ConfirmDialogParams,
    visible: Boolean = true,
) {
    if (visible) {
        ConfirmDialog(params = params)
    }
}
