/*
 * On each collect call, collects source through a new ScreenOpenFilterIsInstanceCollector, so only
 * ScreenOpen values pass, though the element type stays Any.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters [Any] flow to only [PackagesIntent.ScreenOpen]. */
internal class ScreenOpenFilterIsInstanceFlow(
    private val source: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ScreenOpenFilterIsInstanceCollector(collector))
    }
}
