/*
 * Preview that shows `ChipsPreviewSizeColumns` with pill chips and ignores its `FocusRequester`.
 */
package net.quamera.common.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

internal val chipsPreviewPill: @Composable (FocusRequester) -> Unit = {
    ChipsPreviewSizeColumns(ChipsParams.Shape.Pill)
}
