package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [ExploreIntent.WhenClick] intents of the upstream flow.
 */
class ExploreWhenClickFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Intents of other types are dropped. Each emit suspends until the downstream collector
        // takes the click.
        flow.collect {
            if (it is ExploreIntent.WhenClick) {
                collector.emit(it)
            }
        }
    }
}
