/*
 * Renders a modal overlay: a full-screen dimmed box reports taps outside the panel through
 * outsideClicked, and a rounded panel at the bottom holds the caller's content. The outer box sets
 * size, click handling, overlay color and then padding, so the panel sits inside an 8dp side and
 * 34dp top and bottom inset. The inner box takes its own taps so they do not reach the outer
 * handler.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.background
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Dialog that takes whole screen.
 * Draws screen `background blackOverlay`, has rounded corners and is positioned at the bottom of the screen, 34dp from top and bottom
 * Has a width of whole screen - 8dp per side
 * Has optional content padding [withContentPadding] 16.dp
 *
 * Usage example:
 * ```
 * MyAwesomeDialog() {
 *     if (showDialog) {
 *         Dialog(
 *             outsideClicked = {
 *                 ...callback
 *             },
 *             withContentPadding = false // by default true
 *         ) {
 *             MyColumnSheetContent(
 *                 sheetState = bottomSheetState
 *             )
 *         }
 *     }
 * }
 * ```
 */
@Composable
fun Dialog(
    outsideClicked: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundParams: BackgroundSimpleParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
    withContentPadding: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // Padding comes after the click handler and the background, so the dimmed, tappable area
    // covers the whole screen, inset margins included.
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable { outsideClicked() }
            .background(QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(
                horizontal = 8.dp,
                vertical = 34.dp
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // One shape is shared by the background and the clip so that their corners match.
        val shape = RoundedCornerShape(16.dp)
        // The empty clickable takes taps on the panel; without it, a tap on the content would
        // reach the outer noRippleClickable and call outsideClicked. The padding is applied after
        // the clip, so it insets the content inside the rounded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { } // Prevent screen click
                .background(backgroundParams.convertToBackgroundParamsWithShape(shape))
                .clip(shape)
                .conditional(
                    withContentPadding,
                    Modifier.padding(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The content runs in BoxScope with TopStart alignment, so it can use align to place
            // itself elsewhere in the panel.
            content()
        }
    }
}

/**
 * With default arguments, the panel uses the BackgroundPrimary color and 16dp content padding.
 */
@Preview
@Composable
private fun DialogPreview() {
    Dialog(
        outsideClicked = {}
    ) {
        Text("Hello there, conent in the dialog")
    }
}

@Preview
@Composable
private fun DialogPreviewSea() {
    Dialog(
        outsideClicked = {},
        backgroundParams = BackgroundSimpleParams.Color(QuameraColor.ContentSea)
    ) {
        Text("Hello there, conent in the dialog with color sea")
    }
}

@Preview
@Composable
private fun DialogPreviewGradientSea() {
    Dialog(
        outsideClicked = {},
        backgroundParams = BackgroundSimpleParams.Gradient(QuameraGradient.GradientSea)
    ) {
        Text("Hello there, conent in the dialog with gradient sea")
    }
}

@Preview
@Composable
private fun DialogPreviewNoContentPadding() {
    Dialog(
        outsideClicked = {},
        withContentPadding = false
    ) {
        Text("Hello there, conent in the dialog, but no content padding")
    }
}
