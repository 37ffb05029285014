/*
 * Flat-maps one value into the outputs of SearchHubProcessorHandleWhereResult1, built as a cold
 * flow and re-emitted in order to the given collector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

@Suppress("UNCHECKED_CAST")
class SearchHubProcessorHandleWhereResultFlatMap(
    private val processor: SearchHubProcessor
) {

    suspend operator fun invoke(
        collector: FlowCollector<Output<*, *, *>>, value: Any?
    ) = flow<Output<*, *, *>> {
        // The cast runs only when emitAll collects the flow, so a value that is not a
        // HandleWhereResult throws then.
        SearchHubProcessorHandleWhereResult1(
            intent = value as SearchHubIntent.HandleWhereResult,
            processor = processor
        ).invoke(
            collector = this
        )
    }.let { flow ->
        collector.emitAll(flow = flow)
    }
}
