/*
 * Narrows a stream of home intents to book-again clicks by wrapping each downstream collector in
 * BookAgainClickCollector, which drops every other intent.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookAgainClickFlow(source: Flow<HomeIntent>) : Flow<HomeIntent.BookAgainClick> {
    private val source = source
    override suspend fun collect(collector: FlowCollector<HomeIntent.BookAgainClick>) {
        // Each collect call starts a new collection of the source, so no state is shared between
        // collectors.
        source.collect(BookAgainClickCollector(collector))
    }
}
