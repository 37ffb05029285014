package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.debugpanel.ConnectionLogsViewModel

/**
 * One row of the connection log list, with the URI on top and a single-line row of request details
 * below it.
 */
@Composable
fun ConnectionLogItem(params: ConnectionLogsViewModel.ConnectionLogItemParams) {
    // clickable comes before padding, so the whole padded area is tappable and not just the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = params.onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The URI has no line limit and can wrap, unlike the detail texts below.
        Text(
            text = params.uri,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelS
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {

            // Weights split the row in 1:2:2:1 shares after the three 4dp gaps, so method and
            // duration each get a sixth and status and exception each get a third.
            DetailText(params.method, Modifier.weight(1f))
            DetailText(params.status, Modifier.weight(2f))
            DetailText(params.exception, Modifier.weight(2f))
            DetailText(params.duration, Modifier.weight(1f))
        }
    }
}

@Composable
private fun DetailText(text: String, modifier: Modifier) {
    // Single line with ellipsis, so a long value is cut off and every detail row keeps the same
    // height.
    Text(
        text = text,
        modifier = modifier,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphS,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
