/*
 * Draws a 24dp rounded-square checkbox on a Compose Canvas, with a two-state Checkbox that
 * forwards to a three-state TriStateCheckbox. TriStateCheckbox makes the canvas toggleable and
 * reports clicks through params.onClick, so the caller owns the state and must pass the new value
 * back. One transition keyed on the ToggleableState drives two floats: how much of the mark is
 * drawn, and how far it is flattened toward a horizontal bar. The colour helpers pick theme
 * colours from the enabled flag and the state. On every draw, drawBox paints the fill and border,
 * then drawCheck rebuilds the mark in the remembered CheckDrawingCache and strokes the visible
 * part.
 */
package net.quamera.common.ui.controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.max
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Durations are in milliseconds for tween. BoxIn is used for colour changes toward On or
 * Indeterminate, and BoxOut for changes toward Off.
 */
private const val BoxInDuration = 50
private const val BoxOutDuration = 100
private const val CheckAnimationDuration = 100

/**
 * Checkbox only accepts [Boolean] thus you can alter only two states UNCHECKED and CHECKED
 */
@Composable
fun Checkbox(
    params: CheckboxParams,
    modifier: Modifier = Modifier,
) {
    // ToggleableState(Boolean) maps true to On and false to Off, so this wrapper never produces
    // Indeterminate.
    TriStateCheckbox(
        params = TriStateCheckboxParams(
            value = ToggleableState(params.checked),
            enabled = params.enabled,
            showErrorWhenDisabled = params.showErrorWhenDisabled,
            type = params.type,
            onClick = params.onClick,
        ),
        modifier = modifier,
    )
}

/**
 * The value is never changed here: a tap only calls params.onClick, and the visuals follow
 * whatever value the next recomposition passes in.
 */
@Composable
fun TriStateCheckbox(
    params: TriStateCheckboxParams,
    modifier: Modifier = Modifier,
) {
    val checkboxSize = 24.dp
    val borderWidth = 2.dp
    val strokeWidth = 1.5.dp
    val checkboxRadius = 6.dp
    // Adds 4dp to the box size, giving a 28dp unbounded ripple that reaches past the box edges.
    val rippleRadius = 4.dp.plus(checkboxSize)
    // The toggleable behaviour is chained after the caller's modifier, so caller padding or size
    // modifiers apply outside the touch target.
    val toggleableModifier =
        modifier.triStateToggleable(
            state = params.value,
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false, radius = rippleRadius),
            enabled = params.enabled,
            role = Role.Checkbox,
            onClick = params.onClick,
        )

    val transition = updateTransition(params.value, label = "Checkbox transition")
    // The target is 1 for On and Indeterminate and 0 for Off. Off to On draws the mark over 100
    // ms, and any change to Off snaps to 0 so the mark disappears at once. Between On and
    // Indeterminate both targets are 1, so the spring does not change the value.
    val checkDrawFraction by transition.animateFloat(
        transitionSpec = {
            if (initialState == ToggleableState.Off) {
                // Animate to Checked
                tween(durationMillis = CheckAnimationDuration)
            } else if (targetState == ToggleableState.Off) {
                // Animate to Unchecked
                snap()
            } else {
                // Animate from Checked to Indeterminate
                spring()
            }
        },
        label = ""
    ) { state ->
        if (state == ToggleableState.On ||
            state == ToggleableState.Indeterminate
        ) {
            1f
        } else {
            0f
        }
    }
    // The target is 1 only for Indeterminate. On to Indeterminate flattens the mark over 100 ms.
    // Off to Indeterminate snaps, so the bar is drawn in already flat.
    val checkCenterGravitationShiftFraction by transition.animateFloat(
        transitionSpec = {
            if (initialState == ToggleableState.Off) {
                // Animate to Checked
                snap()
            } else if (targetState == ToggleableState.Off) {
                // Animate to Unchecked
                snap()
            } else {
                // Animate from Checked to Indeterminate
                tween(durationMillis = CheckAnimationDuration)
            }
        },
        label = ""
    ) { state ->
        if (state == ToggleableState.Indeterminate) {
            1f
        } else {
            0f
        }
    }
    // Remembered so the same path objects are reused across recompositions instead of being
    // allocated on each draw.
    val checkCache = remember { CheckDrawingCache() }
    val checkmarkColorState = checkmarkColor(params.enabled)
    val boxColorState = boxColor(params.enabled, params.value, params.type)
    val borderColorState = borderColor(
        enabled = params.enabled,
        state = params.value,
        params.type,
        params.showErrorWhenDisabled
    )


    // wrapContentSize centres the content, and requiredSize then forces exactly 24dp, even if the
    // parent offers more or less space.
    Canvas(
        modifier = toggleableModifier
            .wrapContentSize(Alignment.Center)
            .requiredSize(checkboxSize)
            .testTag("checkbox_canvas")
    ) {
        // Stroke widths are floored to whole pixels. For example, 2dp at density 2.625 is 5.25px,
        // which becomes 5px.
        val borderSWidth = floor(borderWidth.toPx())
        val strokeWidthPx = floor(strokeWidth.toPx())
        drawBox(
            boxColor = boxColorState.value,
            borderColor = borderColorState.value,
            radius = checkboxRadius.toPx(),
            strokeWidth = borderSWidth,
        )
        drawCheck(
            checkColor = checkmarkColorState.value,
            checkFraction = checkDrawFraction,
            crossCenterGravitation = checkCenterGravitationShiftFraction,
            strokeWidthPx = strokeWidthPx,
            drawingCache = checkCache
        )
    }
}

/**
 * When both colours match, a single filled rounded rectangle is drawn. Otherwise the fill is inset
 * by the full stroke width, and the border stroke is centred half a stroke in, so its outer edge
 * meets the canvas edge. For example, with a 63px canvas and a 5px stroke, the fill covers 5 to 58
 * and the border's outer edge covers 0 to 63.
 */
private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float,
) {
    val halfStrokeWidth = strokeWidth / 2.0f
    val stroke = Stroke(strokeWidth)
    val checkboxSize = size.width
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else {
        // The inner corner radius is reduced by the stroke width and clamped at zero, so it cannot
        // go negative.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
            cornerRadius = CornerRadius(max(0f, radius - strokeWidth)),
            style = Fill
        )
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - halfStrokeWidth),
            style = stroke
        )
    }
}

/**
 * All points are fractions of the width, and y also uses the width because the canvas is square.
 * The path runs from the left end through the corner to the right end.
 */
private fun DrawScope.drawCheck(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache
) {
    val stroke = Stroke(
        width = strokeWidthPx,
        cap = StrokeCap.Round, join = StrokeJoin.Round
    )

    val width = size.width
    val checkCrossX = 0.432f
    val checkCrossY = 0.661f
    val leftX = 0.26f
    val leftY = 0.482f
    val rightX = 0.739f
    val rightY = 0.339f

    // gravitate check center to the center of the checkbox as fraction goes to 1
    val gravitatedCheckCrossX = lerp(checkCrossX, 0.5f, crossCenterGravitation)
    val gravitatedCheckCrossY = lerp(checkCrossY, 0.5f, crossCenterGravitation)
    // Only y values and the corner's x move toward 0.5. The end x values stay at 0.26 and 0.739,
    // so at a fraction of 1 the mark becomes a horizontal bar through the centre.
    val gravitatedLeftY = lerp(leftY, 0.5f, crossCenterGravitation)
    val gravitatedRightY = lerp(rightY, 0.5f, crossCenterGravitation)

    drawingCache.checkPath.apply {
        // Cleared first, because otherwise each draw would append another mark to the previous
        // path.
        reset()
        moveTo(leftX * width, gravitatedLeftY * width)
        lineTo(gravitatedCheckCrossX * width, gravitatedCheckCrossY * width)
        lineTo(rightX * width, gravitatedRightY * width)
    }

    // Find the tip of the check mark applying the fraction
    drawingCache.pathMeasure.setPath(drawingCache.checkPath, false)
    drawingCache.pathToDraw.reset()
    // Copies the path from its start up to length × checkFraction. A fraction of 0 yields nothing
    // visible, and 1 yields the whole mark, so the mark grows from its left end.
    drawingCache.pathMeasure.getSegment(
        0f,
        drawingCache.pathMeasure.length * checkFraction,
        drawingCache.pathToDraw,
        true
    )

    drawPath(drawingCache.pathToDraw, color = checkColor, style = stroke)
}

@Composable
private fun boxColor(
    enabled: Boolean,
    state: ToggleableState,
    type: BasicCheckboxParams.Type
): State<Color> {
    // When enabled, the box uses the selected colour for On and Indeterminate and
    // backgroundPrimary for Off. When disabled, it is always backgroundDisabled.
    val target = if (enabled) {
        when (state) {
            ToggleableState.On, ToggleableState.Indeterminate -> type.selectedColor()
            ToggleableState.Off -> QuameraTheme.colors.backgroundPrimary
        }
    } else {
        QuameraTheme.colors.backgroundDisabled
    }

    return if (enabled) {
        val duration = if (state == ToggleableState.Off) {
            BoxOutDuration
        } else {
            BoxInDuration
        }
        // Both the in and out changes animate, in 50 ms and 100 ms respectively.
        animateColorAsState(target, tween(durationMillis = duration))
    } else {
        // When disabled, the colour is returned without animation, so switching to disabled jumps
        // immediately.
        rememberUpdatedState(target)
    }
}

@Composable
private fun borderColor(
    enabled: Boolean,
    state: ToggleableState,
    type: BasicCheckboxParams.Type,
    showErrorWhenDisabled: Boolean
): State<Color> {
    // When enabled and checked, the border matches the box, so drawBox takes its single-fill path.
    // The same happens when disabled and checked, because both colours are backgroundDisabled.
    val target = if (enabled) {
        when (state) {
            ToggleableState.On, ToggleableState.Indeterminate -> type.selectedColor()
            // showErrorWhenDisabled is only read here, in the enabled Off case, where it switches
            // the border to borderNegative.
            ToggleableState.Off -> if (showErrorWhenDisabled) QuameraTheme.colors.borderNegative else QuameraTheme.colors.borderPrimary
        }
    } else {
        when (state) {
            ToggleableState.On, ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundDisabled
            ToggleableState.Off -> QuameraTheme.colors.borderPrimary
        }
    }

    return if (enabled) {
        animateColorAsState(
            target,
            tween(if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration)
        )
    } else {
        // Disabled Off gives a backgroundDisabled fill with a borderPrimary border, which uses the
        // two-part drawing in drawBox.
        rememberUpdatedState(target)
    }
}

@Composable
private fun checkmarkColor(enabled: Boolean): State<Color> {
    val target = if (enabled) {
        QuameraTheme.colors.contentWhite
    } else {
        QuameraTheme.colors.contentDisabled
    }
    // The checkmark colour is never animated and tracks the latest enabled flag directly.
    return rememberUpdatedState(target)
}


/**
 * Linear interpolate between [start] and [stop] with [fraction] fraction between them.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // A fraction of 0 returns start and 1 returns stop. For example, lerp(0.661, 0.5, 0.5) gives
    // 0.5805.
    return start * (1 - fraction) + stop * fraction
}

@Preview
@Composable
private fun CheckboxPreview(
    @PreviewParameter(CheckboxParamsProvider::class) params: CheckboxParams,
) {
    // Shows each provided parameter set next to the same set forced to unchecked.
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Checkbox(params = params)
        Checkbox(params = params.copy(checked = false))
    }
}

@Preview
@Composable
private fun TriStateCheckboxPreview(
    @PreviewParameter(TriStateCheckboxParamsProvider::class) params: TriStateCheckboxParams,
) {
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Shows the given value, followed by Indeterminate and Off with the same other parameters.
        TriStateCheckbox(params = params)
        TriStateCheckbox(params = params.copy(value = ToggleableState.Indeterminate))
        TriStateCheckbox(params = params.copy(value = ToggleableState.Off))
    }
}
