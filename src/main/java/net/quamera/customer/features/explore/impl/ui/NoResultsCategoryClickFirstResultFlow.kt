/*
 * Filters an upstream flow down to NoResultsCategoryClick intents by collecting it through
 * NoResultsCategoryClickFirstResultCollector, and each collection restarts the upstream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoResultsCategoryClickFirstResultFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(NoResultsCategoryClickFirstResultCollector<Any?>(collector))
    }
}
