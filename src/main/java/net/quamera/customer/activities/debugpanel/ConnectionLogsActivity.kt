/*
 * Shows a scrolling list of connection log entries taken from a view model, one entry per row,
 * with its URI above a line of method, status, exception and duration. The activity collects the
 * view model's log list as lifecycle-aware state, so the list redraws whenever that flow emits.
 * ConnectionLogItem draws each entry and hands every detail to DetailText. Tapping an entry runs
 * that entry's own onClick.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.ConnectionLogsViewModel

class ConnectionLogsActivity : BaseComposeViewModelActivity<ConnectionLogsViewModel>() {

    /**
     * This overload only forwards the supplier to the base class, and the PreviewParameter
     * annotation lets previews supply a view model from ConnectionLogsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ConnectionLogsPreviewProvider::class)
        viewModelSupplier: @Composable (() -> ConnectionLogsViewModel)
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ConnectionLogsViewModel) {
        // Collection pauses while the activity is below the started state, and logs keeps the last
        // emitted list.
        val logs by viewModel.connectionLogs.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    back = ClickableItem.Show { backPressed() },
                    text = stringResource(R.string.connection_log_title),
                )
            )
            // weight(1f) gives the list the height left under the header, so the header stays put
            // while the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keying by id keeps each row's state tied to its entry across updates, so ids
                // must be unique or LazyColumn throws.
                items(items = logs, key = { it.id }) { params ->
                    ConnectionLogItem(params = params)
                    // A separator follows every entry, including the last one.
                    Separator()
                }
            }
        }
    }
}

@Composable
fun ConnectionLogItem(params: ConnectionLogsViewModel.ConnectionLogItemParams) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = params.onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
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

            // The 1:2:2:1 weights split the width left after the three 4dp gaps, so 312dp leaves
            // 300dp, split as 50, 100, 100 and 50dp.
            DetailText(params.method, Modifier.weight(1f))
            DetailText(params.status, Modifier.weight(2f))
            DetailText(params.exception, Modifier.weight(2f))
            DetailText(params.duration, Modifier.weight(1f))
        }
    }
}

@Composable
private fun DetailText(text: String, modifier: Modifier) {
    // One line with an ellipsis keeps a long exception or status from making the row taller.
    Text(
        text = text,
        modifier = modifier,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphS,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
