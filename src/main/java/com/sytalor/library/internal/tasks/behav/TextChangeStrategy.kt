package com.sytalor.library.internal.tasks.behav

/**
 * What an EventCollector does with each record it accepts.
 */
fun interface TextChangeStrategy {
    fun consume(data: TextChangeData)
}
