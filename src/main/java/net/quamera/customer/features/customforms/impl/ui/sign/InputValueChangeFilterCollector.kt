/*
 * Forwards to the wrapped collector only values that are InputValueChange intents, silently
 * dropping every other value.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.FlowCollector

class InputValueChangeFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CustomFormSignIntent.InputValueChange) collector.emit(value)
    }
}
