package net.quamera.customer.features.explore.impl.sort.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal object SortReducer : Reducer<SortState, SortResult> {

    override fun reduce(state: SortState, result: SortResult): SortState {
        // Selecting an option changes only selected. Other fields are kept by copy.
        return when (result) {
            is SortResult.OptionSelected -> state.copy(selected = result.sortOrder)
        }
    }
}
