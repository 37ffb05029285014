package com.salesforce.marketingcloud.cdp.events

import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Schedules periodic queue flushes for CDP events.
 *
 * When [eventFlushRate] is [CdpConfig.EventFlushRate.QuantityAndInterval], this scheduler fires a flush
 * action at the configured interval via a single-threaded [ScheduledExecutorService]. The scheduled
 * task posts the flush action onto [SdkExecutors.diskIO] so that it runs off the scheduler thread.
 *
 * [com.salesforce.marketingcloud.cdp.events.EventManager] stops the scheduler when the app backgrounds
 * and restarts it when the app foregrounds.
 *
 * @param eventFlushRate the configured event flush rate. Only [CdpConfig.EventFlushRate.QuantityAndInterval]
 * activates the scheduler; all other variants cause [startIfConfigured] to be a no-op.
 * @param executors thread pool used to run the flush action on the disk I/O thread.
 */
class IntervalFlushScheduler(
    private val eventFlushRate: CdpConfig.EventFlushRate,
    private val executors: SdkExecutors,
) {
    private val lock = Any()
    internal var executor: ScheduledExecutorService? = null

    /**
     * Starts the flush scheduler if the configured [eventFlushRate] is
     * [CdpConfig.EventFlushRate.QuantityAndInterval].
     *
     * - If the rate is anything other than [CdpConfig.EventFlushRate.QuantityAndInterval] this method
     *   returns immediately without creating a scheduler.
     * - If a scheduler is already running this method logs and returns without restarting it.
     *
     * @param flushAction the lambda invoked on each tick to flush the queue (typically `{ sendEvents() }`).
     */
    fun startIfConfigured(flushAction: () -> Unit) {
        // Other rates return before taking the lock and never create a thread.
        val rate = eventFlushRate as? CdpConfig.EventFlushRate.QuantityAndInterval ?: return
        val intervalInMs = rate.intervalInMs

        synchronized(lock) {
            // Keeps at most one scheduler thread; a repeat start is ignored.
            if (executor != null) {
                CdpLogger.d(TAG) { "Interval flush scheduler already started." }
                return
            }

            val scheduledExecutor = Executors.newSingleThreadScheduledExecutor { r ->
                Thread(r, "CdpSdk_IntervalFlush")
            }
            // Fixed delay means the first flush comes one interval after start. Each later one
            // comes an interval after the previous tick returns. With 30000 ms the first flush is
            // about 30 s in.
            scheduledExecutor.scheduleWithFixedDelay(
                {
                    // The tick only posts work to diskIO, so the scheduler thread returns at once.
                    executors.diskIO.execute {
                        flushAction()
                    }
                },
                intervalInMs,
                intervalInMs,
                TimeUnit.MILLISECONDS,
            )
            executor = scheduledExecutor
            CdpLogger.d(TAG) { "Interval flush scheduler started with interval $intervalInMs ms." }
        }
    }

    /**
     * Stops the flush scheduler if one is running.
     *
     * Calling this method when the scheduler is already stopped is safe and has no effect.
     * After this method returns a subsequent call to [startIfConfigured] will create a new
     * scheduler thread.
     */
    fun stop() {
        synchronized(lock) {
            // Cancels future ticks. A flush already posted to diskIO still runs.
            executor?.shutdownNow()
            // Clearing the field lets the next start create a fresh executor.
            executor = null
            CdpLogger.d(TAG) { "Interval flush scheduler stopped." }
        }
    }

    companion object {
        private const val TAG = "IntervalFlushScheduler"
    }
}
