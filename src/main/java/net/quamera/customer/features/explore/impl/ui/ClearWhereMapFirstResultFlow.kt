/*
 * Wraps a source flow so each collection sees only its ClearWhereClick intents, with a fresh
 * filtering collector per collect call.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearWhereMapFirstResultFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ClearWhereMapFirstResultCollector(collector))
    }
}
