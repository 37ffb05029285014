package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a category-click collector so it can be handed the full HomeIntent stream directly.
 */
class CategoryClickCollector(collector: FlowCollector<HomeIntent.CategoryClick>) : FlowCollector<HomeIntent> {
    private val collector = collector
    override suspend fun emit(value: HomeIntent) {
        // Only category clicks are passed on; other intents are dropped
        if (value is HomeIntent.CategoryClick) {
            collector.emit(value)
        }
    }
}
