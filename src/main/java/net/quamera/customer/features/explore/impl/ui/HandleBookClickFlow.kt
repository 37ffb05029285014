/*
 * Wraps a source flow so that collecting it yields only the source's BookClick intents, filtered
 * value by value through HandleBookClickCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleBookClickFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(HandleBookClickCollector(collector))
    }
}
