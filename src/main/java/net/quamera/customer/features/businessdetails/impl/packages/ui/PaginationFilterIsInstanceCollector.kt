/*
 * Wraps a downstream collector and forwards only ListEndScrollReached values;
 * PaginationFilterIsInstanceFlow installs one around each collector.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.FlowCollector

/** Pass-through collector that emits only [PackagesIntent.ListEndScrollReached] values. */
internal class PaginationFilterIsInstanceCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value is dropped without error.
        if (value is PackagesIntent.ListEndScrollReached) collector.emit(value)
    }
}
