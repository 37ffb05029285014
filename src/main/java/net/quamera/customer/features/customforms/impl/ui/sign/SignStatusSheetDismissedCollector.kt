/*
 * Passes each SignStatusSheetDismissed intent from a stream of nullable sign intents on to the
 * wrapped collector.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.FlowCollector

internal class SignStatusSheetDismissedCollector(private val downstream: FlowCollector<CustomFormSignIntent.SignStatusSheetDismissed>) : FlowCollector<CustomFormSignIntent?> {
    override suspend fun emit(value: CustomFormSignIntent?) {
        // A null or any other intent subtype fails this check and is dropped without being
        // emitted.
        if (value is CustomFormSignIntent.SignStatusSheetDismissed) {
            downstream.emit(value)
        }
    }
}
