/*
 * One-off events the how-it-works sheet emits: finish with an exit result object, or go to search.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import net.quamera.customer.features.booksyclub.api.navigation.HowItWorksSheetExitDataObject

sealed interface HowItWorksSheetSideEffect {
    data class FinishWithResult(val result: HowItWorksSheetExitDataObject) : HowItWorksSheetSideEffect
    data object NavigateToSearch : HowItWorksSheetSideEffect
}
