/*
 * Passes on only false values to the wrapped collector and drops every true value.
 */
package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ExploreBusinessesFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { if (!value) collector.emit(value) }
}
