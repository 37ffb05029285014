/*
 * Draws a radio button on a Canvas from a RadioParams value. It paints a filled disc, a border
 * ring and a centre dot whose radius animates in when the radio is selected. Colours come from the
 * theme through Material's RadioButtonDefaults, chosen by the enabled and selected flags. Clicks
 * go through a selectable modifier, so the caller must update selected in its own state for the
 * control to change.
 */
package net.quamera.common.ui.controls

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Radio(
    params: RadioParams,
    modifier: Modifier = Modifier,
) {
    val radioSize = 24.dp
    val dotSize = 16.dp // direct control of the size of middle part of radio
    val borderWidth = 2.dp
    val selectableSize = 4.dp + radioSize // 4 additional dp for ripple animation

    val radiusOuterCircle = radioSize / 2 // radius of the outer circle
    // Animates between 8dp and 0dp over 100 ms, so deselecting shrinks the dot instead of hiding
    // it at once.
    val dotRadius = animateDpAsState(
        targetValue = if (params.selected) dotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )

    // radioColor returns disabledColor whenever enabled is false, so the error border shows only
    // on an enabled, unselected radio.
    val borderColor by RadioButtonDefaults.colors(
        selectedColor = QuameraTheme.colors.borderBlack,
        unselectedColor = if (params.showErrorWhenDisabled) {
            QuameraTheme.colors.borderNegative
        } else {
            QuameraTheme.colors.borderPrimary
        },
        disabledColor = QuameraTheme.colors.borderPrimary
    ).radioColor(
        enabled = params.enabled,
        selected = params.selected
    )

    val dotColor by RadioButtonDefaults.colors(
        selectedColor = QuameraTheme.colors.contentPrimary,
        unselectedColor = QuameraTheme.colors.contentPrimary,
        disabledColor = QuameraTheme.colors.contentDisabled
    ).radioColor(
        enabled = params.enabled,
        selected = params.selected
    )

    // Only a disabled, unselected radio gets the disabled background; a selected one keeps the
    // primary fill behind its dot.
    val backgroundColor = if (!params.enabled && !params.selected) {
        QuameraTheme.colors.backgroundDisabled
    } else {
        QuameraTheme.colors.backgroundPrimary
    }

    Canvas(
        modifier
            .selectable(
                selected = params.selected,
                onClick = params.onClick,
                enabled = params.enabled,
                role = Role.RadioButton, // Set the role as RadioButton
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = selectableSize) // Custom ripple
            )
            .wrapContentSize(Alignment.Center)
            .requiredSize(radioSize) // Radio size
            .testTag("radio_canvas")
    ) {
        val strokeWidth = borderWidth.toPx()
        // With a 12dp outer radius and a 2dp stroke, this fill reaches 10dp, which is the inner
        // edge of the ring.
        drawCircle(
            color = backgroundColor,
            radius = radiusOuterCircle.toPx() - strokeWidth,
            style = Fill,
        )
        // A stroke is centred on its radius, so a radius of 11dp spans 10dp to 12dp and the ring
        // sits flush inside the 24dp bounds.
        drawCircle(
            color = borderColor,
            radius = radiusOuterCircle.toPx() - strokeWidth / 2,
            style = Stroke(strokeWidth)
        )
        // Skips drawing once the shrink animation reaches zero, which leaves an empty ring for the
        // unselected state.
        if (dotRadius.value > 0.dp) {

            drawCircle(
                color = dotColor,
                radius = dotRadius.value.toPx(),
                style = Fill
            )
        }
    }
}

/**
 * Shows the given variant next to an unselected copy of it, so each preview covers both selection
 * states.
 */
@Composable
private fun RadioPreview(
    @PreviewParameter(RadioParamsProvider::class) params: RadioParams,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Radio(
            params
        )
        Spacer(Modifier.width(16.dp))
        Radio(
            params.copy(selected = false)
        )
        Spacer(Modifier.width(16.dp))
    }
}
