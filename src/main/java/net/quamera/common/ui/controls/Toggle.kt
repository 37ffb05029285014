/*
 * Draws a pill-shaped on/off switch whose thumb can be tapped or dragged, with an optional
 * uppercase label beneath it. Toggle derives sizes and colours from ToggleParams, then hands the
 * checked value and callback to rememberSwipeableStateFor, which owns the thumb position. Taps
 * reach onCheckedChange through toggleable, and drags reach it through the helper once they
 * settle. The parent must feed the new value back, or the thumb returns to the old one.
 */
package net.quamera.common.ui.controls

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.ripple
import androidx.compose.material.swipeable
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import net.quamera.common.ui.controls.ToggleParams.Size
import net.quamera.common.ui.theme.QuameraTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Toggle(
    params: ToggleParams,
    modifier: Modifier = Modifier,
) {
    val trackWidth = when (params.size) {
        Size.Small -> 40.dp
        Size.Large -> 56.dp
    }
    val trackHeight = when (params.size) {
        Size.Small -> 24.dp
        Size.Large -> 32.dp
    }
    val thumbDiameter = when (params.size) {
        Size.Small -> 20.dp
        Size.Large -> 28.dp
    }
    val thumbPadding = 2.dp
    // Thumb travel is 56 − 32 = 24dp for Large and 40 − 24 = 16dp for Small. With the 2dp padding,
    // a 28dp Large thumb stops at 26dp and ends at 54dp, which leaves 2dp on each side.
    val thumbTravel = trackWidth - trackHeight
    // The ripple radius is 24dp for Large and 16dp for Small; the clamp keeps it from going
    // negative.
    val rippleRadius = (thumbDiameter - 4.dp).coerceAtLeast(0.dp)
    val labelTopPadding = when (params.size) {
        Size.Small -> 2.dp
        Size.Large -> 4.dp
    }

    // Unchecked enabled tracks turn negative only when showErrorWhenDisabled is set; disabled
    // tracks ignore that flag.
    val trackColor = when {
        params.checked -> if (params.enabled) {
            QuameraTheme.colors.backgroundPositive
        } else {
            QuameraTheme.colors.backgroundQuaternary
        }
        else -> if (!params.enabled) {
            QuameraTheme.colors.backgroundSecondary
        } else if (params.showErrorWhenDisabled) {
            QuameraTheme.colors.backgroundNegative
        } else {
            QuameraTheme.colors.contentTertiary
        }
    }

    // Only disabled thumbs differ by checked state.
    val thumbColor = when {
        params.enabled -> QuameraTheme.colors.backgroundPrimary
        params.checked -> QuameraTheme.colors.backgroundSecondary
        else -> QuameraTheme.colors.backgroundQuaternary
    }
    val density = LocalDensity.current
    val padding = with(LocalDensity.current) { thumbPadding.toPx() }
    // Swipe anchors are in pixels: unchecked sits at the padding, checked at travel plus padding.
    val maxValue = with(density) { (thumbTravel.toPx() + padding) }
    val swipeableState = net.quamera.common.ui.controls.rememberSwipeableStateFor(
        params.checked,
        params.onCheckedChange
    )
    // Shared by toggleable, swipeable and the thumb's indication, so taps and drags both ripple on
    // the thumb; toggleable's own indication is null for that reason.
    val interaction = remember { MutableInteractionSource() }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        // A released drag settles on whichever anchor it is past halfway to, because of the 0.5
        // fractional threshold.
        Box(
            modifier = Modifier
                .toggleable(
                    value = params.checked,
                    interactionSource = interaction,
                    indication = null,
                    enabled = params.enabled,
                    role = Role.Switch,
                    onValueChange = params.onCheckedChange,
                )
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(padding to false, maxValue to true),
                    thresholds = { _, _ -> FractionalThreshold(0.5f) },
                    orientation = Orientation.Horizontal,
                    enabled = params.enabled,
                    interactionSource = interaction,
                    resistance = null,
                )
                .requiredSize(trackWidth, trackHeight)
        ) {
            Canvas(
                Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .testTag("toggle_canvas")
            ) {
                // A stroke as high as the track, with round caps and inset by half its width,
                // paints a full-width pill: for Large the line runs from 16dp to 40dp and the caps
                // reach 0 and 56dp.
                val stroke = trackHeight.toPx()
                val offset = stroke / 2f
                drawLine(
                    color = trackColor,
                    start = Offset(offset, center.y),
                    end = Offset(trackWidth.toPx() - offset, center.y),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round
                )
            }
            // The thumb starts at the left edge and moves by the swipeable offset, so it follows
            // drags and animations alike.
            Spacer(
                Modifier
                    .align(Alignment.CenterStart)
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .indication(interaction, ripple(bounded = false, radius = rippleRadius))
                    .requiredSize(thumbDiameter)
                    .background(thumbColor, CircleShape)
            )
        }
        params.label?.let {
            Text(
                text = it.uppercase(),
                modifier = Modifier.padding(top = labelTopPadding),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelXS,
            )
        }
    }
}

/**
 * Keeps a swipeable state in sync with an externally held value: animates towards [value]
 * when it changes and reports values settled by swiping through [onValueChange].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun <T : Any> rememberSwipeableStateFor(
    value: T,
    onValueChange: (T) -> Unit,
): SwipeableState<T> {
    // initialValue only counts on first composition; later values arrive through the effect below.
    val swipeableState = rememberSwipeableState(initialValue = value)
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts when value changes or the flag flips, and animates only if the thumb is not already
    // on that value.
    LaunchedEffect(value, forceAnimationCheck.value) {
        if (value != swipeableState.currentValue) {
            swipeableState.animateTo(value)
        }
    }
    // Runs when a swipe settles. With value false and a drag ending at true, onValueChange(true)
    // fires and the flag flips; if the parent then passes true nothing moves, and if it keeps
    // false the restarted effect animates back to false. Animations toward value end equal to it,
    // so they are not reported.
    DisposableEffect(swipeableState.currentValue) {
        if (value != swipeableState.currentValue) {
            onValueChange(swipeableState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return swipeableState
}

/**
 * Shows the given params above a Small copy, 16dp apart.
 */
@Composable
private fun TogglePreviewChecked(
    @PreviewParameter(ToggleParamsProvider::class) params: ToggleParams,
) {
    Column(horizontalAlignment = Alignment.Start) {
        Toggle(params)
        Spacer(modifier = Modifier.height(16.dp))
        Toggle(params.copy(size = Size.Small))
    }
}
