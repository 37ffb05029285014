/*
 * Applies processor results to screen state by copying it; Initialized sets id and content but
 * keeps showShareDialog, and the dialog result changes only that flag.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import net.quamera.shared.lifecycle.redux.Reducer

val CustomFormSignedReducer = Reducer<CustomFormSignedState, CustomFormSignedResult> { state, result ->
    when (result) {
        is CustomFormSignedResult.Initialized -> {
            state.copy(customFormId = result.customFormId, content = result.content)
        }
        is CustomFormSignedResult.ChangeShareDialogVisibility -> {
            state.copy(showShareDialog = result.isVisible)
        }
    }
}
