/*
 * Writes function-call traces through Timber: first a header line with the function name, then
 * each detail line as a separate entry indented by two spaces; failures are logged at error level
 * with the throwable attached.
 */
package net.quamera.customer.features.assistant.impl

import timber.log.Timber

object AppFunctionCallLogger {

    private const val DETAIL_PREFIX = "  "

    fun started(function: String, detailLines: List<String>) {
        Timber.i("$function started")
        detailLines.forEach { line -> Timber.i(detailLine(line)) }
    }

    fun succeeded(
        function: String,
        durationMs: Long,
        detailLines: List<String>,
    ) {
        Timber.i("$function succeeded durationMs=$durationMs")
        detailLines.forEach { line -> Timber.i(detailLine(line)) }
    }

    fun failed(
        function: String,
        durationMs: Long,
        error: Throwable,
    ) {
        Timber.e(error, "$function failed durationMs=$durationMs")
        // For example, an IllegalStateException with no message prints "
        // error=IllegalStateException: null".
        Timber.e(detailLine("error=${error.javaClass.simpleName}: ${error.message}"))
    }

    private fun detailLine(text: String): String = "$DETAIL_PREFIX$text"
}
