/*
 * ScreenOpenFilterFlow creates one of these per collection, and the items it keeps are forwarded
 * unchanged and in upstream order.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.FlowCollector

// Passes on only ScreenOpen intents, dropping everything else.
internal class ScreenOpenFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.also { item ->
            if (item is CustomFormSignedIntent.ScreenOpen) {
                // Suspends until the downstream collector has handled the item.
                collector.emit(value = item)
            }
        }
    }
}
