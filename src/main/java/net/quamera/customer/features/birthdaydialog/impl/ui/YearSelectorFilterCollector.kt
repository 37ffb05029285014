/*
 * Forwards only year-selector intents from an untyped stream to the wrapped collector, unchanged.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [BirthdayDialogIntent.YearSelectorSelect] intents to [downstream].
 */
class YearSelectorFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and any other value fail this check and are dropped without error.
        if (value is BirthdayDialogIntent.YearSelectorSelect) {
            downstream.emit(value)
        }
    }
}
