/*
 * Forwards only NoResultsCategoryClick intents to the wrapped collector and drops every other
 * value, so downstream sees a filtered stream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class NoResultsCategoryClickFirstResultCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ExploreIntent.NoResultsCategoryClick) {
            collector.emit(value)
        }
    }
}
