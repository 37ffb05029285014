package com.talsano.surveys.core.queue

/**
 * Runs queued tasks one at a time, in order, while enabled.
 */
interface TaskScheduler {
    var onLogMessage: ((String) -> Unit)?
    var isEnabled: Boolean

    fun schedule(task: QueueTask)
    fun schedule(tasks: List<QueueTask>)
    fun clear()
}
