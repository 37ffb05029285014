/*
 * Wraps a flow so its collectors receive only the ClearWhatClick intents, because each upstream
 * value passes through ClearWhatClickCollector first.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearWhatClickFilteredFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ClearWhatClickCollector<Any?>(collector))
    }
}
