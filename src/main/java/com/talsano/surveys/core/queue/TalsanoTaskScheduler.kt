package com.talsano.surveys.core.queue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs tasks in order on one worker. A task that asks to be retried stays first and is tried
 * again after the backoff delay; once the backoff gives up, the worker pauses until the next
 * schedule or enable. Disabling stops the worker between tasks; clear drops every queued task.
 */
class TalsanoTaskScheduler(
    private val backoffStrategy: BackoffStrategy = JitterBackoffStrategy(maxAttempts = 5),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TaskScheduler {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val queue = ArrayDeque<QueueTask>()
    private val lock = Any()
    private val runMutex = Mutex()
    private var worker: Job? = null

    override var onLogMessage: ((String) -> Unit)? = null

    @Volatile
    override var isEnabled: Boolean = false
        set(value) {
            field = value
            if (value) startWorker()
        }

    override fun schedule(task: QueueTask) = schedule(listOf(task))

    override fun schedule(tasks: List<QueueTask>) {
        if (tasks.isEmpty()) return
        synchronized(lock) { queue.addAll(tasks) }
        startWorker()
    }

    override fun clear() {
        synchronized(lock) { queue.clear() }
    }

    private fun startWorker() {
        synchronized(lock) {
            if (!isEnabled || queue.isEmpty() || worker?.isActive == true) return
            worker = scope.launch { runMutex.withLock { drainQueue() } }
        }
    }

    private suspend fun drainQueue() {
        var attempt = 0
        while (isEnabled) {
            val task = synchronized(lock) { queue.firstOrNull().also { if (it == null) worker = null } } ?: return
            if (task.run()) {
                synchronized(lock) { queue.remove(task) }
                attempt = 0
                continue
            }
            attempt++
            val delayMillis = backoffStrategy.getDelayMillis(attempt)
            if (delayMillis < 0) {
                onLogMessage?.invoke("Task failed $attempt times, waiting for the next schedule")
                return
            }
            onLogMessage?.invoke("Task failed, retry $attempt in $delayMillis ms")
            delay(delayMillis)
        }
    }
}
