/*
 * Shows a tooltip with a fixed marked-up message around caller-supplied content. TooltipBox hands
 * the caller's BasicTooltipState to BasicTooltipBox and also watches its isVisible flag, which
 * drives an alpha animation. That alpha is applied through a graphics layer wrapped around the
 * private Tooltip surface. A remembered PopupPositionProvider decides where the popup sits, and
 * the preview renders the bare surface.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BasicTooltipBox
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Wraps [content] in a [BasicTooltipBox] whose tooltip uses the Quamera caret shape
 * and fades in and out, centered below the anchor.
 */
@Composable
fun TooltipBox(
    state: BasicTooltipState,
    content: @Composable () -> Unit,
) {
    // Remembering the provider keeps the same object across recompositions.
    val positionProvider = rememberTooltipPositionProvider()

    val transition = updateTransition(state.isVisible, label = "tooltip transition")
    // A damping ratio of 1 is critical damping, so alpha moves toward 0 or 1 without overshooting
    // past either end.
    val alpha by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = 1f, stiffness = 400f) },
        label = "tooltip transition: alpha",
        targetValueByState = { isVisible -> if (isVisible) 1f else 0f },
    )

    BasicTooltipBox(
        positionProvider = positionProvider,
        tooltip = {
            Box(
                modifier = Modifier.graphicsLayer { this.alpha = alpha }
            ) {
                Tooltip(
                    content = { QuameraMarkupText(text = "Most pros in <Brown>Clapham Old Town</Brown> reply super fast") }
                )
            }
        },
        state = state,
        content = content,
    )
}

@Composable
private fun Tooltip(
    content: @Composable () -> Unit,
) {
    val big = TooltipWithCaretShape()

    // This padding sits outside the Surface, so it adds 32dp to the popup's width and 6dp to its
    // height, and the position provider centers that larger box.
    Surface(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 6.dp),
        shape = big,
        color = QuameraTheme.colors.contentPrimary,
        elevation = 4.dp,
    ) {
        Box(modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 16.dp
        )) {
            content()
        }
    }
}

// Centers the popup horizontally on the anchor and places it right below it.
@Composable
private fun rememberTooltipPositionProvider(): PopupPositionProvider = remember {
    object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset {
            // Worked example: left 100, width 200, popup 120 gives 100 + 40 = 140. With left 10,
            // width 40, popup 100 it gives 10 + (-60)/2 = -20.
            val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
            // The popup's top edge lines up with the anchor's bottom edge.
            return IntOffset(x = x, y = anchorBounds.bottom)
        }
    }
}

@Preview
@Composable
private fun TooltipPreview() {
    // Without the transition wrapper, the preview draws the surface at full opacity.
    Tooltip(
        content = { QuameraMarkupText(text = "Most pros in <Brown>Clapham Old Town</Brown> reply super fast") }
    )
}
