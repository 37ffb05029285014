package com.talsano.surveys.core.queue

/**
 * Work for a TaskScheduler. run returns true when the task is done (sent or given up) and false
 * when it should be tried again later.
 */
interface QueueTask {
    suspend fun run(): Boolean
}
