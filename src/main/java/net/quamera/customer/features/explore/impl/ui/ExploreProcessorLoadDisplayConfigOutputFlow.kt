/*
 * Wraps each display config as an ExploreResult.DisplayConfigLoaded output; because its source
 * type is ListingDisplayConfig, it can take ExploreProcessorLoadDisplayConfigFlow as input to turn
 * raw source values into outputs.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class ExploreProcessorLoadDisplayConfigOutputFlow(
    private val source: Flow<ListingDisplayConfig>,
) : Flow<Output> {
    /**
     * One output per config, in source order; nothing is filtered, merged or buffered.
     */
    override suspend fun collect(collector: FlowCollector<Output>) =
        source.collect { config ->
            collector.emit(ExploreResult.DisplayConfigLoaded(config).result())
        }
}
