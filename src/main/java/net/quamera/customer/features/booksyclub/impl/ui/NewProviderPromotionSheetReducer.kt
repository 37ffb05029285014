/*
 * Reducer for the promotion sheet that gives back the incoming state for every result.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import net.quamera.shared.lifecycle.redux.Reducer

object NewProviderPromotionSheetReducer : Reducer<NewProviderPromotionSheetState, NewProviderPromotionSheetResult> {
    override fun reduce(
        state: NewProviderPromotionSheetState,
        result: NewProviderPromotionSheetResult
    ): NewProviderPromotionSheetState {
        // So the state keeps the values it was first created with.
        return state
    }
}
