/*
 * One-off events from the promotion sheet: finish with an exit result, open a terms URL, or go to
 * explore.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetExitDataObject

sealed interface NewProviderPromotionSheetSideEffect {
    data class FinishWithResult(val result: NewProviderPromotionSheetExitDataObject) :
        NewProviderPromotionSheetSideEffect
    data class OpenTerms(val url: String) : NewProviderPromotionSheetSideEffect
    data object NavigateToExplore : NewProviderPromotionSheetSideEffect

}
