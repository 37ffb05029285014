/*
 * The processor emits only side effects, so reduce returns the state unchanged for any result.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import net.quamera.shared.lifecycle.redux.Reducer

/**
 * Updates [HowItWorksSheetState] based on incoming [HowItWorksSheetResult].
 */
internal object HowItWorksSheetReducer : Reducer<HowItWorksSheetState, HowItWorksSheetResult> {
    override fun reduce(
        state: HowItWorksSheetState,
        result: HowItWorksSheetResult,
    ) = state
}
