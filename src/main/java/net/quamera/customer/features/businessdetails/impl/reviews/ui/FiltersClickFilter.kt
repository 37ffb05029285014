/*
 * Filters another flow down to FiltersClick values; each collect subscribes to the source again
 * through a new FiltersClickEmitter.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal
class FiltersClickFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend
    fun collect(collector: FlowCollector<Any?>) = flow.collect(FiltersClickEmitter(collector))
}
