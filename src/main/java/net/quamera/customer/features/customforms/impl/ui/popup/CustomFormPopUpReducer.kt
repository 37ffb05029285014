/*
 * Folds processor results into state: an Initialized result replaces the header through copy.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import net.quamera.shared.lifecycle.redux.Reducer

internal val CustomFormPopUpReducer =
    Reducer<CustomFormPopUpState, CustomFormPopUpResult> { state, result ->
        when (result) {
            is CustomFormPopUpResult.Initialized -> state.copy(header = result.header)
        }
    }
