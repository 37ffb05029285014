/*
 * Wraps an upstream flow so that each collection passes through
 * TermsOfServiceClickFilterCollector, which lets only TermsOfServiceClick intents reach the
 * downstream collector.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TermsOfServiceClickFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = TermsOfServiceClickFilterCollector(
                collector = collector,
            ),
        )
    }
}
