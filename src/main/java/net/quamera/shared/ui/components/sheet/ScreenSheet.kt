package net.quamera.shared.ui.components.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams

/**
 * Shows [content] in a bottom sheet while [visible]; a tap above the sheet calls [onDismiss].
 */
@Composable
fun ScreenSheet(
    visible: Boolean,
    headerParams: SheetHeaderParams,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    if (visible) {
        Sheet(sheetHeaderParams = headerParams, outsideClicked = onDismiss, content = content)
    }
}
