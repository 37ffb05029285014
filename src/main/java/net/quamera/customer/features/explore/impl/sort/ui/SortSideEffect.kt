/*
 * One-off effects of the sort screen: go back without a result, or finish and return a
 * SortExitDataObject.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import net.quamera.customer.features.explore.impl.sort.navigation.SortExitDataObject

internal sealed interface SortSideEffect {

    data object NavigateBack : SortSideEffect

    data class FinishWithResult(val result: SortExitDataObject) : SortSideEffect

}
