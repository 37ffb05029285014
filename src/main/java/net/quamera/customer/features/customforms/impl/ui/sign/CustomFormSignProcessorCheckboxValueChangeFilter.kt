/*
 * Narrows the intent stream to checkbox value changes, forwarding each in arrival order and
 * discarding other intents; each collect starts a fresh collection of upstream.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters [CustomFormSignIntent.CheckboxValueChange].
 */
internal class CustomFormSignProcessorCheckboxValueChangeFilter(
    private val upstream: Flow<CustomFormSignIntent>,
) : Flow<CustomFormSignIntent.CheckboxValueChange> {

    override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.CheckboxValueChange>) {
        upstream.collect { intent ->
            if (intent is CustomFormSignIntent.CheckboxValueChange) {
                collector.emit(intent)
            }
        }
    }
}
