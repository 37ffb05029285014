/*
 * Picks the result flow for one query string and forwards everything that flow produces to the
 * given collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import net.quamera.shared.lifecycle.redux.result

internal class WhereProcessorHintsFlatMapLatest(
    private val processor: WhereProcessor,
) {

    // An empty query clears the results; any other query loads matching hints.
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: String) {
        // isEmpty checks only for length zero, so a query of spaces such as " " still goes to
        // loadHints.
        val flow = if (value.isEmpty()) flowOf(result(WhereResult.QueryCleared)) else {
            processor.loadHints(value)
        }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
