/*
 * Forwards only WebsiteClick intents to the wrapped collector; any other value, null included, is
 * dropped without emitting.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class WebsiteClickFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is AboutContract.Intent.WebsiteClick) {
            collector.emit(value)
        }
    }
}
