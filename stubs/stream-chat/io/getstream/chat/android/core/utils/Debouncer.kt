// Stand-in for io.getstream:stream-chat-android-core's debouncer (not served).
package io.getstream.chat.android.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs only the last work submitted within [debounceMs]; each submission cancels the one before. */
class Debouncer(private val debounceMs: Long, private val scope: CoroutineScope) {
    private var job: Job? = null

    fun submitSuspendable(work: suspend () -> Unit) = submitSuspendable(debounceMs, work)

    @Synchronized
    fun submitSuspendable(debounceMs: Long, work: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(debounceMs)
            work()
        }
    }
}
