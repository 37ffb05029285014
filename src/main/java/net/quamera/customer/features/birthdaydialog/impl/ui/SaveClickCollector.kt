/*
 * Sits between a flow and a downstream collector, forwarding matching values as the same object.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes through only save-click intents.
class SaveClickCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped.
        if (value is BirthdayDialogIntent.SaveClick) {
            collector.emit(value)
        }
    }
}
