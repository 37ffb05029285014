/*
 * Preview that shows `ChipsPreviewSizeColumns` with rounded-rectangle chips; its `FocusRequester`
 * argument goes unused.
 */
package net.quamera.common.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

internal val chipsPreviewRoundedRectangle: @Composable (FocusRequester) -> Unit = {
    ChipsPreviewSizeColumns(ChipsParams.Shape.RoundedRectangle)
}
