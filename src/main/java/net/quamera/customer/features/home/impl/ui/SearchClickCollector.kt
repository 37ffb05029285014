/*
 * Filters intents so that only SearchClick values reach the downstream collector.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchClickCollector(
    private val downstream: FlowCollector<HomeIntent>,
) : FlowCollector<HomeIntent> {
    override suspend fun emit(value: HomeIntent) {
        // Any other intent is dropped without emitting anything.
        if (value is HomeIntent.SearchClick) downstream.emit(value)
    }
}
