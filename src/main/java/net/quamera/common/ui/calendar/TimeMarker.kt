/*
 * Draws a small pill-shaped bar whose width and fill color come from TimeMarkerParams, outlined by
 * a 1dp border colored from the theme. The preview renders every marker inside the theme.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun TimeMarker(params: TimeMarkerParams) {
    val markerShape = CircleShape
    val borderWidth = 1.dp


    // The modifier order matters. The border is drawn on the outer edge, padding by the border
    // width keeps the fill inside it, and size then fixes the inner bar. So Green's 18dp by 3dp
    // fill ends up 20dp by 5dp overall.
    Box(
        modifier = Modifier
            .clip(markerShape)
            .border(
                BorderStroke(
                    borderWidth,
                    QuameraTheme.colors.borderWhite
                ),
                markerShape
            )
            .padding(borderWidth)
            .background(params.backgroundColor(), markerShape)
            .size(width = params.width, height = 3.dp)
    )
}

@Preview
@Composable
fun TimeMarkerPreview() {
    // Markers are emitted in enum order: Red, Yellow, Green.
    QuameraTheme {
        TimeMarkerParams.values().map {
            TimeMarker(
                params = it
            )
        }
    }
}
