/*
 * Narrows a source flow to TrackingConsentClick intents by collecting it through a fresh
 * TrackingConsentClickFilterCollector on each collect call.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackingConsentClickFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(TrackingConsentClickFilterCollector(collector))
    }
}
