package net.quamera.shared.coroutines.flow

import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

// Upstream values that arrive while a transformed flow is still running are dropped.
fun <T, R> Flow<T>.flatMapFirst(transform: suspend (T) -> Flow<R>): Flow<R> {
    return channelFlow {
        var activeJob: Job? = null
        collect { value ->
            if (activeJob == null || !activeJob!!.isActive) {
                // Launching in the channelFlow scope keeps the output open until this inner
                // collection finishes, even after upstream completes.
                activeJob = launch { transform(value).collect { send(it) } }
            }
        }
    }
}

// Retries only on IOException, waiting baseDelay * (attempt + 1) before each retry.
fun <T> Flow<T>.retryOnIo(
    maxRetries: Long = 3,
    baseDelay: Duration = 100.milliseconds
): Flow<T> {
    return retryWhen { cause, attempt ->
        if (cause is IOException && attempt < maxRetries) {
            // With defaults, waits 100, 200, then 300 ms; the fourth failure is rethrown.
            delay(baseDelay * (attempt.toInt() + 1))
            true
        } else false
    }
}
