package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a book-again collector so it can be handed the full HomeIntent stream directly.
 */
class BookAgainClickCollector(collector: FlowCollector<HomeIntent.BookAgainClick>) : FlowCollector<HomeIntent> {
    private val collector = collector
    override suspend fun emit(value: HomeIntent) {
        // Only book-again clicks are passed on; other intents are dropped
        if (value is HomeIntent.BookAgainClick) {
            collector.emit(value)
        }
    }
}
