/*
 * Draws a BLIK payment countdown: a progress ring with the remaining seconds centred inside it,
 * and a title string below. Every value comes from BlikTimerParams, so callers compute and format
 * them; this composable holds no state.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

@Composable
fun BlikTimer(
    params: BlikTimerParams,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Box stacks its children, so the seconds text sits centred over the ring; the bottom
        // padding leaves 16 dp above the title.
        Box(
            modifier = Modifier.padding(bottom = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // progress is the filled fraction of the ring, from 0 to 1; for example, 0.75 fills
            // three quarters of it.
            CircularProgressIndicator(
                progress = params.progress,
                modifier = Modifier.size(100.dp),
                color = QuameraTheme.colors.contentPrimary,
                strokeWidth = 6.dp,
            )
            // The text is shown as passed, so units such as "s" must already be in the string.
            Text(
                text = params.secondsLeft,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.subheadingM,
            )
        }
        Text(
            text = stringResource(R.string.payments_processing_title_blik),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingL,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun BlikTimerPreview() {
    // This sample renders only in the preview tool.
    BlikTimer(
        params = BlikTimerParams(
            secondsLeft = "45s",
            progress = 0.75f,
        )
    )
}
