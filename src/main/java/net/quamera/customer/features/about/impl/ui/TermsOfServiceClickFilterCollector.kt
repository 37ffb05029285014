/*
 * Forwards only TermsOfServiceClick intents and silently drops every other value, including null.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class TermsOfServiceClickFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AboutContract.Intent.TermsOfServiceClick) {
            collector.emit(value)
        }
    }
}
