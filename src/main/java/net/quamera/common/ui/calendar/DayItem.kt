/*
 * Draws one calendar day cell: a circular, clickable day-of-month number with an optional time
 * marker inside the circle and, for the large size only, the weekday name below it. DayItem
 * resolves everything it needs from DayItemParams, including background, border, size, text style,
 * colors, enabled state and click handler. It hands the resolved values to the private
 * DayItemWithTimeMarker, which only lays out the number and marker. The preview function renders
 * DayItem with parameter sets from DayItemParamsProvider.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun DayItem(
    params: DayItemParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background and border come before requiredSize in the chain, so they are drawn at the
        // fixed cell size and form a circle of exactly that diameter.
        DayItemWithTimeMarker(
            modifier = Modifier
                .background(
                    color = params.type.backgroundParams.color(),
                    shape = CircleShape
                )
                .then(
                    params.type.backgroundParams.borderParams?.let {
                        // A border is added only when borderParams is non-null; otherwise the
                        // empty Modifier leaves the chain unchanged.
                        Modifier.border(
                            width = it.widthDp,
                            color = it.color(),
                            shape = it.shape
                        )
                    } ?: Modifier
                )
                .requiredSize(params.size.size)
                .clickable(
                    interactionSource = remember {
                        // Remembering the interaction source keeps the same instance across
                        // recompositions, so press and ripple state are not reset.
                        MutableInteractionSource()
                    },
                    indication = ripple(
                        bounded = true,
                        radius = params.size.size / 2f
                    ),
                    enabled = params.type.enabled,
                    onClick = params.onClick
                ),
            dayOfMonth = params.dayOfMonth,
            textStyle = params.size.textStyle(),
            textDecoration = params.type.textDecoration,
            textColor = params.type.textColor(),
            timeMarkerParams = params.timeMarkerParams,
            fontWeight = params.type.fontWeight
        )
        // Copying the value to a local lets the null check below smart-cast it to a non-null
        // String for Text.
        val dayOfWeekName = params.dayOfWeekName
        // The weekday name appears only for the Large size and only when a name is supplied; any
        // other size ignores a given name.
        if (
            params.size == DayItemParams.Size.Large &&
            dayOfWeekName != null
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            val style = QuameraTheme.typography.paragraphM
            // The NoSlots and Past types get the disabled content color, and every other type uses
            // the primary color.
            Text(
                text = dayOfWeekName,
                color = if (
                    params.type == DayItemParams.Type.NoSlots ||
                    params.type == DayItemParams.Type.Past
                ) {
                    QuameraTheme.colors.contentDisabled
                } else {
                    QuameraTheme.colors.contentPrimary
                },
                style = style
            )
        }
    }
}

@Composable
private fun DayItemWithTimeMarker(
    dayOfMonth: Int,
    textStyle: TextStyle,
    textDecoration: TextDecoration?,
    textColor: Color,
    fontWeight: FontWeight?,
    timeMarkerParams: TimeMarkerParams?,
    modifier: Modifier = Modifier
) {
    // Centered vertical arrangement keeps the number, and the marker when present, in the middle
    // of the fixed-size circle.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = dayOfMonth.toString(),
            color = textColor,
            fontWeight = fontWeight,
            textDecoration = textDecoration,
            textAlign = TextAlign.Center,
            style = textStyle
        )
        // With no marker params, only the number is drawn.
        if (timeMarkerParams != null) {
            TimeMarker(
                params = timeMarkerParams
            )
        }
    }
}

/**
 * Renders DayItem once for each parameter set supplied by DayItemParamsProvider.
 */
@Composable
private fun DayItemPreview(
    @PreviewParameter(DayItemParamsProvider::class) params: DayItemParams
) {
    DayItem(params = params)
}
