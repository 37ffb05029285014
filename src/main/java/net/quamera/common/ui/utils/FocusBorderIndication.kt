/*
 * Draws a rounded-rectangle stroke inside a component while its interaction source reports focus,
 * optionally together with a press indication such as a ripple. The factory builds a focus node
 * and, when a press factory is set, joins both under one delegating node. The focus node tracks
 * focus events and redraws on change. The helpers reuse any FocusBorderIndication found in
 * LocalIndication and swap only its press factory.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * Data-class equality lets Compose recreate nodes only when a parameter changes; a null
 * pressIndication gives a border with no press effect.
 */
data class FocusBorderIndication(
    private val color: Color,
    private val strokeWidth: Dp = FocusBorderDefaults.StrokeWidth,
    private val cornerRadius: Dp = FocusBorderDefaults.CornerRadius,
    private val pressIndication: IndicationNodeFactory? = ripple(),
) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        val pressNode = pressIndication?.create(interactionSource)
        val focusNode = FocusBorderNode(
            interactionSource = interactionSource,
            indication = this,
            hasPressIndication = pressNode != null,
        )

        // Without a press node, the focus node is returned alone and draws the content itself.
        return if (pressNode == null) {
            focusNode
        } else {
            PressAndFocusBorderNode(
                pressNode = pressNode,
                focusBorderNode = focusNode,
            )
        }
    }

    private class PressAndFocusBorderNode(
        pressNode: DelegatableNode,
        focusBorderNode: FocusBorderNode,
    ) : DelegatingNode() {
        /**
         * Delegation order sets draw order: the press node draws the content and its ripple first,
         * then the border node strokes over them.
         */
        init {
            delegate(pressNode)
            delegate(focusBorderNode)
        }
    }

    private class FocusBorderNode(
        private val interactionSource: InteractionSource,
        private val indication: FocusBorderIndication,
        private val hasPressIndication: Boolean,
    ) : Modifier.Node(),
        DrawModifierNode,
        CompositionLocalConsumerModifierNode {
        private var isFocused = false

        /**
         * Collection runs in the node's coroutineScope, which ends on detach; interactions other
         * than Focus and Unfocus are ignored.
         */
        override fun onAttach() {
            coroutineScope.launch {
                interactionSource.interactions.collect { interaction ->
                    val newFocused = when (interaction) {
                        is FocusInteraction.Focus -> true
                        is FocusInteraction.Unfocus -> false
                        else -> return@collect
                    }
                    // Invalidates only on a real change, so repeated Focus events cause no redraw.
                    if (newFocused != isFocused) {
                        isFocused = newFocused
                        invalidateDraw()
                    }
                }
            }
        }

        override fun onDetach() {
            isFocused = false
        }

        @OptIn(ExperimentalMaterialApi::class)
        override fun ContentDrawScope.draw() {
            // While a ripple configuration is present, the press node draws the content, and
            // drawing it here as well would paint it twice.
            if (!hasPressIndication || currentValueOf(LocalRippleConfiguration) == null) {
                drawContent()
            }

            if (isFocused) {
                drawFocusBorder()
            }
        }

        private fun DrawScope.drawFocusBorder() {
            val strokeWidthPx = indication.strokeWidth.toPx()
            // Skips the border when twice the stroke fills the smaller side; for example, a 4dp
            // stroke at density 2 is 8px, so sides of 16px or less get no border.
            if (size.minDimension <= strokeWidthPx * 2f) return

            // The stroke is centred on its path, so a half-width inset keeps it inside the bounds:
            // a 100x40px box with an 8px stroke gives topLeft (4,4) and size 92x32.
            val halfStrokeWidth = strokeWidthPx / 2f
            val topLeft = Offset(halfStrokeWidth, halfStrokeWidth)
            val borderSize = Size(
                width = size.width - strokeWidthPx,
                height = size.height - strokeWidthPx,
            )
            // The radius shrinks by half the stroke so the outer edge matches cornerRadius: 8px
            // minus 4px gives 4px.
            val strokeCornerRadiusPx = FocusBorderDefaults.strokeCornerRadius(
                cornerRadiusPx = indication.cornerRadius.toPx(),
                strokeWidthPx = strokeWidthPx,
            )
            val cornerRadius = CornerRadius(strokeCornerRadiusPx)

            drawRoundRect(
                color = indication.color,
                topLeft = topLeft,
                size = borderSize,
                cornerRadius = cornerRadius,
                style = Stroke(width = strokeWidthPx),
            )
        }
    }
}

/**
 * Returns the current [FocusBorderIndication] from [LocalIndication] with [pressIndication]
 * as its press factory, or [pressIndication] itself when no [FocusBorderIndication] is provided.
 */
@Composable
fun focusBorderIndication(
    pressIndication: IndicationNodeFactory = ripple(),
): Indication {
    val existing = LocalIndication.current as? FocusBorderIndication
    // copy keeps the provided colour and sizes; if LocalIndication holds no FocusBorderIndication,
    // the press indication alone is returned and no border is drawn.
    return existing?.copy(pressIndication = pressIndication) ?: pressIndication
}

/**
 * Compose-side entry point for attaching the focus-border [Indication] to a
 * custom-clickable surface.
 */
@Composable
fun Modifier.focusBorder(interactionSource: InteractionSource): Modifier =
    indication(interactionSource, focusBorderIndication())
