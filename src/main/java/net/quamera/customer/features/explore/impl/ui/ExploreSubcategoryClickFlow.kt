package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [ExploreIntent.SubcategoryClick] intents of the upstream flow.
 */
class ExploreSubcategoryClickFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    /**
     * Each collect starts a fresh upstream collection. Intents of other types are dropped, not
     * buffered.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect {
            if (it is ExploreIntent.SubcategoryClick) {
                collector.emit(it)
            }
        }
    }
}
