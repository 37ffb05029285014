/*
 * Maps each month-selection intent to at most one Output, using the dialog's current state and
 * today's date.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class MonthSelectorOutputCollector<T> internal constructor(
    private val collector: FlowCollector<Output>,
    private val state: StateFlow<BirthdayDialogState>,
    private val processor: BirthdayDialogProcessor,
) : FlowCollector<T> {

    // Emits a result only when the selection produces one for the current state.
    override suspend fun emit(value: T) {
        // Any value other than MonthSelectorSelect fails this cast with ClassCastException.
        val input = value as BirthdayDialogIntent.MonthSelectorSelect

        // State and date are read fresh on each emission, and the elvis returns Unit when nothing
        // is emitted.
        return onMonthSelectorSelected(
            state.value,
            input.index,
            processor.timeProvider.today(),
        )?.let { dialogResult -> collector.emit(result(dialogResult)) } ?: Unit
    }
}
