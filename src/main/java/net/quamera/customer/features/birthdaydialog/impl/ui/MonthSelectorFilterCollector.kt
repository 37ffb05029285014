/*
 * Forwards only month-selector intents from an untyped stream to the wrapped collector, unchanged.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [BirthdayDialogIntent.MonthSelectorSelect] intents to [downstream].
 */
class MonthSelectorFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and any other value fail this check and are dropped without error.
        if (value is BirthdayDialogIntent.MonthSelectorSelect) {
            downstream.emit(value)
        }
    }
}
