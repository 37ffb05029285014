/*
 * Shows the bundled loader animation, looping forever, sized by the caller's modifier; the preview
 * renders it filling a 200 dp box.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun Loader(
    modifier: Modifier,
) {
    AnimationFromSource(
        params = AnimationFromSourceParams(R.raw.loader),
        modifier = modifier,
    )
}

@Composable
@Preview
fun LoaderPreview() {
    // Loader sets no size itself, so the preview gives it a fixed box to fill.
    Box(modifier = Modifier.size(200.dp)) {
        Loader(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
