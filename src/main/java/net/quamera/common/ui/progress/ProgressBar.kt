/*
 * Draws a thin progress bar as a full-width, 4dp-high rounded track in the background colour. A
 * rounded inner box in the progress colour fills part of the track. The preview draws it once for
 * each value from ProgressBarProvider.
 */
package net.quamera.common.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

@Composable
fun ProgressBar(progressBarParams: ProgressBarParams, modifier: Modifier = Modifier) {
    // The clip comes before the background, so the track colour is painted only inside the 2dp
    // rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(progressBarParams.backgroundColor())
            .fillMaxWidth()
            .height(4.dp),
    ) {
        // The fill width is the progress fraction of the track width, so 0.25 on a 200dp track
        // gives a 50dp fill; fillMaxWidth expects a fraction from 0 to 1.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(progressBarParams.progressColor())
                .fillMaxHeight()
                .fillMaxWidth(progressBarParams.progress),
        )
    }
}

@Preview
@Composable
private fun ProgressBarPreview(
    @PreviewParameter(ProgressBarProvider::class) params: ProgressBarParams,
) = ProgressBar(params)
