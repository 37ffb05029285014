/*
 * Shows one recorded connection log on a debug screen, picked by index from the connection
 * logger's list as it stood when the view model was built. createState turns the log into a
 * Compact state for screenshots or a Full state with the exception and header placeholders, and
 * pretty-prints JSON bodies. Header text is formatted lazily and only swapped into the Full state
 * when onHeadersToggled is called. Search runs over the formatted response body, and searchState
 * carries the "n/total" text and the character range to highlight.
 */
package net.quamera.customer.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import java.io.PrintWriter
import java.io.StringWriter

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.lib.connection.ConnectionLog
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class ConnectionLogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ConnectionLogViewModel.EntryDataObject>(resolvers) {

    /**
     * A snapshot taken once at construction. getOrNull yields null for an out-of-range index, and
     * createState then returns an all-empty default state.
     */
    private val connectionLog = resolvers.requestsResolver.connectionLogger.connectionLogs.value
        .getOrNull(data.connectionLogIndex)
    private val forScreenshot = data.forScreenshot
    /**
     * serializeNulls keeps null JSON fields in the pretty-printed output, and disableHtmlEscaping
     * leaves characters such as < and & unescaped.
     */
    private val gson = GsonBuilder().setPrettyPrinting().setStrictness(Strictness.LENIENT).serializeNulls().disableHtmlEscaping().create()
    /**
     * Zero-based position in the current match list, carried between next and previous calls. It
     * is set back to 0 when a search finds nothing.
     */
    private var currentResultIndex: Int = 0
    private val defaultSearchResultText = getString(R.string.connection_log_resp_search)

    /**
     * Null when the log is missing or its header list is null or empty, and createState reads that
     * null as "cannot expand".
     */
    private val formattedRequestHeaders by lazy { connectionLog?.requestHeaders?.formatHeaders() }
    private val formattedResponseHeaders by lazy { connectionLog?.responseHeaders?.formatHeaders() }
    /**
     * Must stay below connectionLog, forScreenshot, gson and the lazy header properties, because
     * createState reads all of them while the constructor runs.
     */
    val state = MutableStateFlow(createState())
    val searchState = MutableStateFlow(SearchState(resultText = defaultSearchResultText))
    var searchQuery by mutableStateOf("")
        private set

    override fun backPressed() {
        finishWithResult(result = ExitDataObject())
    }

    fun onCopyCurlClicked() {
        connectionLog?.curl?.let { copyText(it) }
    }

    fun onSearchQueryChanged(query: String) {
        searchQuery = query
        // resetToFirst makes a new query land on its first match instead of advancing from the
        // previous index.
        navigateSearch(direction = SearchDirection.NEXT, resetToFirst = true)
    }

    fun onSearchNext() {
        navigateSearch(direction = SearchDirection.NEXT)
    }

    fun onSearchPrevious() {
        navigateSearch(direction = SearchDirection.PREVIOUS)
    }

    /**
     * Works only in the Full state. Each call writes the formatted header text over the
     * placeholder, so repeated calls leave the state unchanged.
     */
    fun onHeadersToggled(type: HeadersType) {
        (state.value as? ConnectionLogState.Full)?.let { fullState ->
            val updatedState = when (type) {
                HeadersType.REQUEST -> formattedRequestHeaders?.let { fullState.copy(requestHeaders = it) }
                HeadersType.RESPONSE -> formattedResponseHeaders?.let { fullState.copy(responseHeaders = it) }
            }
            // When there are no headers of the requested kind, updatedState is null and the state
            // is left as it was.
            updatedState?.let { state.value = it }
        }
    }

    private fun navigateSearch(direction: SearchDirection, resetToFirst: Boolean = false) {
        val searchQuery = this.searchQuery
        // Searches the formatted text, which may be the pretty-printed JSON or the "not available"
        // string, so highlight offsets index into that string.
        val responseContent = state.value.commonFields.formattedResponseContent
        // The empty-query check also keeps findMatchPositions from spinning, because indexOf of ""
        // returns startIndex itself and the loop would never advance.
        if (searchQuery.isEmpty() || responseContent.isEmpty()) {
            searchState.value = searchState.value.copy(
                resultText = defaultSearchResultText,
                highlight = null,
            )
            return
        }

        val currentState = searchState.value
        val matchPositions = findMatchPositions(responseContent, searchQuery)
        if (matchPositions.isEmpty()) {
            currentResultIndex = 0
            searchState.value = currentState.copy(resultText = "0", highlight = null)
            return
        }

        // Moves cyclically through the matches in both directions
        currentResultIndex = when {
            resetToFirst -> 0
            // With 3 matches, NEXT from index 2 gives (2+1)%3 = 0, and PREVIOUS from 0 gives
            // (-1+3)%3 = 2. Adding the size first keeps the result non-negative.
            direction == SearchDirection.NEXT -> (currentResultIndex + 1) % matchPositions.size
            else -> ((currentResultIndex - 1) + matchPositions.size) % matchPositions.size
        }

        val start = matchPositions[currentResultIndex]
        // The range is capped at the content length. For example, a 3-character query at 7 in 10
        // characters of content gives 7..10.
        val end = (start + searchQuery.length).coerceAtMost(responseContent.length)
        searchState.value = currentState.copy(
            resultText = "${currentResultIndex + 1}/${matchPositions.size}",
            highlight = start..end,
        )
    }

    private fun findMatchPositions(content: String, query: String): List<Int> {
        val matches = mutableListOf<Int>()
        var startIndex = 0
        while (true) {
            val index = content.indexOf(query, startIndex = startIndex, ignoreCase = false)
            if (index < 0) {
                break
            }
            matches += index
            // The search moves past the whole match, so matches never overlap. For example, "aa"
            // in "aaa" is found once, at 0, and matching is case-sensitive.
            startIndex = index + query.length
        }
        return matches
    }

    private fun createState(): ConnectionLogState {
        val connectionLog = this.connectionLog
        if (connectionLog == null) {
            // With no log to show, only the empty defaults of the chosen variant are returned.
            return if (forScreenshot) ConnectionLogState.Compact() else ConnectionLogState.Full()
        }

        val notAvailable = getString(R.string.not_available)
        val title = getString(R.string.connection_log_title)
        // For example, code 404 with reason "Not Found" gives "404 / Not Found". A missing reason
        // leaves "404 / ", and a missing code gives null, which becomes not available.
        val status = connectionLog.formatStatus() ?: notAvailable
        val commonFields = CommonLogFields(
            uri = connectionLog.requestUri ?: notAvailable,
            method = connectionLog.requestMethod ?: notAvailable,
            protocol = connectionLog.protocol ?: notAvailable,
            status = status,
            curlAvailable = !connectionLog.curl.isNullOrEmpty(),
            formattedRequestContent = connectionLog.requestContent.formatJson() ?: notAvailable,
            formattedResponseContent = connectionLog.responseContent.formatJson() ?: notAvailable,
        )
        if (forScreenshot) {
            return ConnectionLogState.Compact(
                headerTitle = status.ifEmpty { title },
                headerSubtitle = getString(R.string.connection_log_title_compact),
                commonFields = commonFields,
            )
        }

        val showHeadersString = getString(R.string.show)
        // formatException returns "" when there is no exception, which becomes not available here.
        val exception = connectionLog.formatException().ifEmpty { notAvailable }
        // Shows the "show" label as a placeholder until onHeadersToggled puts the real text in.
        val requestHeaders = if (formattedRequestHeaders != null) showHeadersString else notAvailable
        val responseHeaders = if (formattedResponseHeaders != null) showHeadersString else notAvailable
        val canExpandRequestHeaders = formattedRequestHeaders != null
        val canExpandResponseHeaders = formattedResponseHeaders != null
        return ConnectionLogState.Full(
            headerTitle = title,
            commonFields = commonFields,
            exception = exception,
            requestHeaders = requestHeaders,
            responseHeaders = responseHeaders,
            canExpandRequestHeaders = canExpandRequestHeaders,
            canExpandResponseHeaders = canExpandResponseHeaders,
        )
    }

    private fun ConnectionLog.formatStatus(): String? =
        responseStatusCode?.let { statusCode -> "$statusCode / ${responseReasonPhrase.orEmpty()}" }

    private fun ConnectionLog.formatException(): String {
        // The result is the message followed directly by the printed stack trace, with no
        // separator between them.
        val exception = this.responseException ?: return ""
        val message = exception.message
        // The text is read from the StringWriter inside both use blocks, before the writers are
        // closed.
        val stackTrace = StringWriter().use { stringWriter ->
            PrintWriter(stringWriter).use { printWriter ->
                exception.printStackTrace(printWriter)
                stringWriter.toString()
            }
        }
        return message + stackTrace
    }

    private fun List<ConnectionLog.Header>?.formatHeaders(): String? {
        if (this.isNullOrEmpty()) return null
        // Each header becomes its key on one line and its value on the next, with a blank line
        // between headers. For example, A:1 and B:2 become "A\n1\n\nB\n2".
        return this.joinToString(separator = "\n\n") { header -> "${header.key}\n${header.value}" }
    }

    // XML and HTML bodies are shown as they are; anything else is pretty-printed as JSON when possible
    private fun String?.formatJson(): String? {
        if (this.isNullOrEmpty()) return null
        // The prefix match is exact and case-sensitive, so "<!doctype html>" is still sent through
        // the JSON parser.
        if (this.startsWith("<?xml") || this.startsWith("<!DOCTYPE html>")) return this
        return try {
            val reader = JsonReader(this.reader())
            reader.setStrictness(Strictness.LENIENT)
            val element = JsonParser.parseReader(reader)
            // Anything after the first JSON value, as in "{} {}", makes the raw text be returned
            // instead of a partial reformat.
            if (reader.peek() != JsonToken.END_DOCUMENT) return this
            gson.toJson(element)
        } catch (e: Exception) {
            // Any parse failure falls back to the raw body.
            this
        }
    }

    sealed class ConnectionLogState {
        abstract val headerTitle: String
        /**
         * Compact overrides this with a non-null string, while Full keeps null.
         */
        open val headerSubtitle: String? = null
        abstract val commonFields: CommonLogFields

        data class Compact(
            override val headerTitle: String = "",
            override val headerSubtitle: String = "",
            override val commonFields: CommonLogFields = CommonLogFields(),
        ) : ConnectionLogState()

        data class Full(
            override val headerTitle: String = "",
            override val commonFields: CommonLogFields = CommonLogFields(),
            val exception: String = "",
            val requestHeaders: String = "",
            val responseHeaders: String = "",
            val canExpandRequestHeaders: Boolean = false,
            val canExpandResponseHeaders: Boolean = false,
        ) : ConnectionLogState()
    }

    data class CommonLogFields(
        val uri: String = "",
        val method: String = "",
        val protocol: String = "",
        val status: String = "",
        val curlAvailable: Boolean = false,
        val formattedRequestContent: String = "",
        val formattedResponseContent: String = "",
    )

    data class SearchState(
        val resultText: String = "",
        val highlight: IntRange? = null,
    )

    enum class HeadersType {
        REQUEST, RESPONSE
    }

    private enum class SearchDirection {
        NEXT, PREVIOUS
    }

    /**
     * connectionLogIndex indexes into the logger's connectionLogs list as read when the view model
     * is created.
     */
    class EntryDataObject(
        val connectionLogIndex: Int,
        val forScreenshot: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONNECTION_LOG)

    class ExitDataObject : BaseExitDataObject()
}
