/*
 * Applies processor results to state. The only result raises refreshGeneration by one, for example
 * from 0 to 1, so each sign result that needs a refresh yields a new value.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import net.quamera.shared.lifecycle.redux.Reducer

internal object CustomFormsReducer : Reducer<CustomFormsState, CustomFormsResult> {
    override fun reduce(state: CustomFormsState, result: CustomFormsResult): CustomFormsState {
        return when (result) {
            CustomFormsResult.RefreshGenerationIncremented -> {
                state.copy(refreshGeneration = state.refreshGeneration + 1)
            }
        }
    }
}
