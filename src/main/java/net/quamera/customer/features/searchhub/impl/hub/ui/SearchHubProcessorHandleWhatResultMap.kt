/*
 * Turns each upstream value into the output carried by its HandleWhatResult intent, emitting one
 * output per value in upstream order.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

@Suppress("UNCHECKED_CAST")
class SearchHubProcessorHandleWhatResultMap(
    private val upstream: Flow<Any?>
) : Flow<Output<*, *, *>> {

    /**
     * The unchecked cast throws on any other value, null included, so upstream must carry only
     * HandleWhatResult intents.
     */
    override suspend fun collect(
        collector: FlowCollector<Output<*, *, *>>
    ) = upstream.collect { value ->
        collector.emit(
            value = (value as SearchHubIntent.HandleWhatResult).output
        )
    }
}
