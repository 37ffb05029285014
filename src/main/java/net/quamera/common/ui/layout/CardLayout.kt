/*
 * Draws an 8dp rounded card whose border, shadow and background are chosen from a CardType, and
 * hosts the caller's content in a Box aligned to the top start. The border and fill are built as
 * separate modifiers first. They are then chained onto the caller's modifier in a fixed order:
 * shadow, clip, fill, border, click handling. Theme colours are read during composition.
 */
package net.quamera.common.ui.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull

@Composable
fun CardLayout(
    cardType: CardType,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // One shape is shared by the shadow, clip, backgrounds and borders so that all their corners
    // line up.
    val shape = RoundedCornerShape(8.dp)

    val borderModifier = when (cardType) {
        is CardType.Outlined -> Modifier.border(
            border = BorderStroke(1.dp, QuameraTheme.colors.borderPrimary),
            shape = shape
        )
        is CardType.Selected -> Modifier.border(
            border = BorderStroke(2.dp, QuameraTheme.colors.borderBlack),
            shape = shape
        )
        is CardType.DashOutlined -> {
            val borderColor = QuameraTheme.colors.contentTertiary
            // Keyed on the colour, so the draw lambda is rebuilt only when the theme colour
            // changes, not on every recomposition.
            val drawBorder: DrawScope.() -> Unit = remember(borderColor) {
                {
                    val strokeWidth = 2.dp.toPx()
                    val dashPx = 6.dp.toPx()
                    // Inset by half the stroke width so the dashed line stays inside the bounds.
                    val inset = strokeWidth / 2
                    val style = Stroke(
                        width = strokeWidth,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, dashPx), 0f)
                    )
                    val radius = CornerRadius(8.dp.toPx())
                    // Example at density 2: the stroke is 4px and the inset 2px, so a 100x100px
                    // card gets a 96x96 rectangle at (2,2), and its centred stroke spans exactly 0
                    // to 100px.
                    drawRoundRect(
                        color = borderColor,
                        topLeft = Offset(inset, inset),
                        size = Size(size.width - inset * 2, size.height - inset * 2),
                        cornerRadius = radius,
                        style = style,
                    )
                }
            }
            // drawBehind paints before the Box's content, so children are drawn over the dashes.
            Modifier.drawBehind(drawBorder)
        }
        else -> Modifier
    }

    // Only Elevated gets a shadow; null means no shadow modifier is added below.
    val elevation = if (cardType == CardType.Elevated) 4.dp else null

    val fillModifier = if (cardType is CardType.Filled) {
        // A Fill that matches neither known variant leaves the card with no background at all.
        when (val fill = cardType.fill) {
            is CardType.Fill.WithGradient -> Modifier.background(brush = fill.gradient(), shape)
            is CardType.Fill.WithColor -> Modifier.background(color = fill.color(), shape)
            else -> Modifier
        }
    } else {
        // No shape is passed here because the clip applied earlier in the chain already rounds
        // this background.
        Modifier.background(QuameraTheme.colors.backgroundPrimary)
    }

    // Fill is chained before the border so the stroke is painted over the background rather than
    // under it.
    Box(
        modifier = modifier
            .let { baseModifier ->
                if (elevation != null) {
                    // Shadow comes before clip so it is drawn outside the clipped area instead of
                    // being cut off.
                    baseModifier.shadow(elevation = elevation, shape = shape)
                } else {
                    baseModifier
                }
            }
            .clip(shape)
            .then(fillModifier)
            .then(borderModifier)
            .clickableIfNotNull(onClick),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

/**
 * Renders one card for each CardType from CardLayoutPreviewProvider, padded 16dp around an empty
 * 100dp box, with no click handler.
 */
@Composable
private fun CardLayoutPreviewProvider(
    @PreviewParameter(CardLayoutPreviewProvider::class) cardType: CardType,
) {
    CardLayout(
        cardType = cardType,
        modifier = Modifier.padding(16.dp),
    ) {
        Box(modifier = Modifier.size(100.dp))
    }
}
