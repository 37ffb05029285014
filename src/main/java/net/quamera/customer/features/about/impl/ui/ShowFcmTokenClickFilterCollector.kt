/*
 * Forwards only ShowFcmTokenClick intents from an untyped stream to the wrapped collector. Every
 * other value, null included, is dropped.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ShowFcmTokenClickFilterCollector<T>(
    private val collector: FlowCollector<AboutContract.Intent.ShowFcmTokenClick>,
) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
        if (it is AboutContract.Intent.ShowFcmTokenClick) collector.emit(it)
    }
}
