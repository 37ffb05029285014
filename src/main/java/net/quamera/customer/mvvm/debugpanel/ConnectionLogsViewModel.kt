/*
 * Turns the connection logger's recorded requests into display rows for a debug list screen, and
 * routes taps and back presses to navigation. Each emission of logs is mapped into row params, and
 * each row carries its list position. A click uses that position to open the single-log screen.
 * Back press finishes with an empty exit object.
 */
package net.quamera.customer.mvvm.debugpanel

import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.R
import net.quamera.customer.lib.connection.ConnectionLog
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class ConnectionLogsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ConnectionLogsViewModel.EntryDataObject>(resolvers) {

    /**
     * Holds an empty list until the logger emits. Every emission rebuilds all rows, so each index
     * matches the current list order.
     */
    val connectionLogs: StateFlow<List<ConnectionLogItemParams>> = resolvers.requestsResolver
        .connectionLogger
        .connectionLogs
        .mapAsStateInViewModelScope(
            emptyList(),
        ) { logs ->
            logs.mapIndexed { index, log ->
                log.toItemParams(index = index)
            }
        }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Null request fields become empty strings, and the exception column shows only the simple
     * class name of responseException.
     */
    private fun ConnectionLog.toItemParams(index: Int) = ConnectionLogItemParams(
        id = id,
        uri = requestUri.orEmpty(),
        method = requestMethod.orEmpty(),
        status = formatStatus(),
        exception = responseException?.let { it::class.java.simpleName }.orEmpty(),
        duration = formatDuration(),
        onClick = {
            onLogClicked(index = index)
        },
    )

    /**
     * Empty unless both timestamps are present. For example, a request at 1000 and a response at
     * 1250 give 250, inserted into the milliseconds string.
     */
    private fun ConnectionLog.formatDuration(): String =
        safeLet(requestTimestamp, responseTimestamp) { requestTime, responseTime ->
            StringUtils.formatSafe(
                getString(R.string.connection_log_duration_ms),
                responseTime - requestTime,
            )
        }.orEmpty()

    /**
     * Joins the status code text and the reason phrase using the slash-with-spaces format.
     */
    private fun ConnectionLog.formatStatus(): String =
        StringUtils.format2Values(
            responseStatusCode?.toString(),
            responseReasonPhrase,
            StringUtils.Format2Values.SLASH_WITH_SPACES,
        )

    /**
     * Passes the list position, not the log id, to the single-log screen's entry object.
     */
    private fun onLogClicked(index: Int) {
        navigateTo(ConnectionLogViewModel.EntryDataObject(index))
    }

    data class ConnectionLogItemParams(
        val id: Int,
        val uri: String,
        val method: String,
        val status: String,
        val exception: String,
        val duration: String,
        val onClick: () -> Unit,
    )

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CONNECTION_LOGS,
    )

    class ExitDataObject : BaseExitDataObject()
}
