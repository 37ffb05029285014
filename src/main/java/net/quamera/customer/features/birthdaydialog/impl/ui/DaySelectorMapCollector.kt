package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Maps each [BirthdayDialogIntent.DaySelectorSelect] to the output of the day selection
 * and emits it to [downstream] when there is one.
 */
class DaySelectorMapCollector internal constructor(
    private val downstream: FlowCollector<Output>,
    private val state: StateFlow<BirthdayDialogState>,
    private val processor: BirthdayDialogProcessor,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws on any other value, null included, so upstream must carry only day
        // selections.
        val select = value as BirthdayDialogIntent.DaySelectorSelect
        // State and today are read per intent, so each selection sees the latest state; a null
        // result is skipped.
        val output = onDaySelectorSelected(state.value, select.index, processor.timeProvider.today())?.result()
        if (output != null) {
            downstream.emit(output)
        }
    }
}
