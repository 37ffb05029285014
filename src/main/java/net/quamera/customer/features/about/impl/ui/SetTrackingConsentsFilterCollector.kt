/*
 * Forwards only SetTrackingConsents intents from an untyped stream to the wrapped collector. Every
 * other value, null included, is dropped.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class SetTrackingConsentsFilterCollector<T>(
    private val collector: FlowCollector<AboutContract.Intent.SetTrackingConsents>,
) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
        if (it is AboutContract.Intent.SetTrackingConsents) collector.emit(it)
    }
}
