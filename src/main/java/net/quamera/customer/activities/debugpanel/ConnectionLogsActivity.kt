package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.ConnectionLogsViewModel

class ConnectionLogsActivity : BaseComposeViewModelActivity() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ConnectionLogsPreviewProvider::class)
        viewModelSupplier: @Composable (() -> ConnectionLogsViewModel)
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ConnectionLogsViewModel) {
        // Collection pauses while the screen is below STARTED and resumes with the latest list.
        val logs by viewModel.connectionLogs.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    clickableItem = ClickableItem.Show { backPressed() },
                    text = stringResource(R.string.connection_log_title),
                )
            )
            // The weight gives the list only the height left under the header, so it scrolls
            // inside that space.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keys keep each row tied to its log entry when the list changes; ids must be
                // unique, since Compose rejects duplicate keys in a lazy list.
                items(items = logs, key = { it.id }) { params ->
                    ConnectionLogItem(params = params)
                    // Each row, including the last, is followed by a separator.
                    Separator()
                }
            }
        }
    }
}
