/*
 * Draws a small status indicator: a filled 8 dp dot and a text label, both tinted with one theme
 * content color chosen by the status type. The type is mapped to a color, then the dot and the
 * label sit in a vertically centered row, 4 dp apart, with the label in the theme's small label
 * style. A preview renders one copy for each type from the provider.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.textindicators.StatusParams.Type
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Implementation of the Status design component.
 *
 * @param params data class with all needed data
 * @param modifier modify the layout or behavior
 */
@Composable
fun Status(params: StatusParams, modifier: Modifier = Modifier) {
    // As a `when` expression over the enum, this must cover every Type, so adding a constant fails
    // to compile until it gets a color here.
    val circleColor = when (params.type) {
        Type.Positive -> QuameraTheme.colors.contentPositive
        Type.Negative -> QuameraTheme.colors.contentNegative
        Type.Warning -> QuameraTheme.colors.contentWarning
        Type.Boost -> QuameraTheme.colors.contentViolet
        Type.Disabled -> QuameraTheme.colors.contentDisabled
    }
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // `drawCircle` centers on the canvas, and its default radius is half the smaller side, so
        // this 8 dp canvas gives a 4 dp radius dot.
        Canvas(modifier = Modifier.size(8.dp)) {
            drawCircle(color = circleColor)
        }
        Text(
            text = params.text,
            color = when (params.type) {
                Type.Positive -> QuameraTheme.colors.contentPositive
                Type.Negative -> QuameraTheme.colors.contentNegative
                Type.Warning -> QuameraTheme.colors.contentWarning
                Type.Boost -> QuameraTheme.colors.contentViolet
                Type.Disabled -> QuameraTheme.colors.contentDisabled
            },
            style = QuameraTheme.typography.labelS,
        )
    }
}

/**
 * Runs once for each Type value the provider yields.
 */
@Preview
@Composable
private fun PreviewStatus(@PreviewParameter(StatusParamsProvider::class) type: Type) {
    Status(StatusParams("Placeholder", type))
}
