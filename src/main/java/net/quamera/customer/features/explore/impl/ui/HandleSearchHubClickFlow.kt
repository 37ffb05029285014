package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that passes on only the [ExploreIntent.SearchHubClick] values of [unsafeTransform].
 */
class HandleSearchHubClickFlow(
    private val unsafeTransform: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collect restarts unsafeTransform, and each value is handed on as it arrives, with
        // no buffering.
        unsafeTransform.collect(HandleSearchHubClickCollector(collector))
    }
}
