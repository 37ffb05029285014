/*
 * Wraps a call with start, success and failure logging, timed on the monotonic clock in whole
 * milliseconds. Being inline, the block runs in the caller's context.
 */
package net.quamera.customer.features.assistant.impl

import kotlin.time.TimeSource

object AppFunctionCallTracing {

    inline fun <T> run(
        function: String,
        paramLines: List<String>,
        resultLines: (T) -> List<String>,
        block: () -> T,
    ): T {
        AppFunctionCallLogger.started(function, paramLines)
        val mark = TimeSource.Monotonic.markNow()
        // Any throwable, cancellation included, is logged with its elapsed time and rethrown
        // unchanged; resultLines also runs inside this try.
        return try {
            val result = block()
            AppFunctionCallLogger.succeeded(
                function,
                mark.elapsedNow().inWholeMilliseconds,
                resultLines(result),
            )
            result
        } catch (throwable: Throwable) {
            AppFunctionCallLogger.failed(
                function,
                mark.elapsedNow().inWholeMilliseconds,
                throwable,
            )
            throw throwable
        }
    }
}
