/*
 * Folds each result into a new state copy; the only result kind sets saveButtonEnabled and leaves
 * every other field as it was.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import net.quamera.shared.lifecycle.redux.Reducer

public val CustomFormSigningReducer: Reducer<CustomFormSigningState, CustomFormSigningResult> =
    Reducer { state, result ->
        when (result) {
            is CustomFormSigningResult.SaveButtonEnabledChanged -> {
                state.copy(saveButtonEnabled = result.enabled)
            }
        }
    }
