/*
 * Catches any Throwable from the block into a Result, but first rethrows if the coroutine was
 * cancelled, so cancellation still propagates.
 */
package net.quamera.shared.coroutines

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

suspend inline fun <T> runSuspendCatching(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
