/*
 * Wraps an untyped source flow so that each value is cast to ExploreIntent and passed on only if
 * the state holds a gallery at the moment it arrives.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class GalleryBusinessClickFilterFlow(
    private val source: Flow<*>,
    private val state: StateFlow<ExploreState>,
) : Flow<ExploreIntent> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent>) {
        source.collect(GalleryBusinessClickFilterCollector(collector, state))
    }
}
