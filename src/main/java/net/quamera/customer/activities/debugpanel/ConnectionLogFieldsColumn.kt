/*
 * Composable function object that lays out the connection log details as one scrollable, padded
 * column of labeled fields. The common rows come from the fixed fields snapshot. The exception and
 * header rows appear only when the current state value is the full log state. Because state.value
 * and searchState.value are read during composition, the column recomposes when the view model
 * publishes a new log state or search state. A single ScrollState drives the column and is also
 * handed to the response content.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

internal class ConnectionLogFieldsColumn(
    private val scrollState: ScrollState,
    private val activity: ConnectionLogActivity,
    private val fields: ConnectionLogViewModel.CommonLogFields,
    private val state: State<ConnectionLogViewModel.ConnectionLogState>,
    private val viewModel: ConnectionLogViewModel,
    private val searchState: State<ConnectionLogViewModel.SearchState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This scroll state is the same object passed to ResponseEntityContent below, so the
        // column and the response content share one scroll position.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.LabeledField(R.string.connection_log_uri, fields.uri)
            activity.LabeledField(R.string.connection_log_method, fields.method)
            activity.LabeledField(R.string.connection_log_protocol, fields.protocol)
            activity.LabeledField(R.string.connection_log_status, fields.status)

            // Fields available only in the full log state
            val fullState = state.value as? ConnectionLogViewModel.ConnectionLogState.Full
            // A safe cast means any non-full state skips these rows.
            if (fullState != null) {
                activity.LabeledField(R.string.connection_log_exception, fullState.exception)

                // A header row gets a click lambda only while the full state reports that it can
                // expand. Each click asks the view model to toggle that header type, REQUEST here
                // and RESPONSE below; otherwise onValueClick is null.
                val reqCanExpand = fullState.canExpandRequestHeaders
                activity.LabeledField(
                    R.string.connection_log_req_headers,
                    fullState.requestHeaders,
                    onValueClick = if (reqCanExpand) ({ viewModel.onHeadersToggled(ConnectionLogViewModel.HeadersType.REQUEST) }) else null
                )

                val respCanExpand = fullState.canExpandResponseHeaders
                activity.LabeledField(
                    R.string.connection_log_resp_headers,
                    fullState.responseHeaders,
                    onValueClick = if (respCanExpand) ({ viewModel.onHeadersToggled(ConnectionLogViewModel.HeadersType.RESPONSE) }) else null
                )
            }

            activity.LabeledField(R.string.connection_log_req_entity, fields.formattedRequestContent)

            // Response entity field with search highlighting
            activity.FieldLabel(R.string.connection_log_resp_entity)
            // The current search state is passed by value here, so a new search state recomposes
            // this call with the latest query data.
            activity.ResponseEntityContent(
                content = fields.formattedResponseContent,
                searchState = searchState.value,
                scrollState = scrollState
            )
        }
    }
}
