/*
 * Keeps a chosen review sort order for a dialog and hands it back to the caller. The choice lives
 * in one state flow seeded from the entry data. The radio list is derived from that flow, and each
 * row's click writes back to it, so the list is rebuilt with the new selection. Back finishes with
 * no sorting, and Apply finishes with the current one.
 */
package net.quamera.customer.mvvm.reviews

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.BusinessUtils.getLabel
import net.quamera.customer.utils.NavigationUtils

class ReviewsSortingDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ReviewsSortingDialogViewModel.EntryDataObject>(resolvers = resolvers) {

    private val selectedSorting = MutableStateFlow(data.selectedSorting)

    /**
     * Builds one row per ReviewsSorting entry in declaration order, and only the row equal to the
     * current value is marked selected.
     */
    val sortingOptions: StateFlow<List<ListingBasicRadioParams>> =
        selectedSorting.mapAsStateInViewModelScope(emptyList()) { sorting ->
            ReviewsSorting.entries.map { option ->
                ListingBasicRadioParams(
                    radioParams = RadioParams(
                        selected = option == sorting,
                        onClick = { selectedSorting.value = option },
                    ),
                    paragraph = option.getLabel(resourcesResolver),
                    bottomLineVisible = true,
                )
            }
        }

    override fun backPressed() {
        finish()
    }

    fun onApplyClicked() {
        finish(selectedSorting.value)
    }

    /**
     * The result is marked applied only when a sorting is passed, so back (null) is reported as
     * not applied and the caller keeps its old order.
     */
    private fun finish(sorting: ReviewsSorting? = null) {
        finishWithResult(
            result = ExitDataObject(sorting).applyResult(sorting != null)
        )
    }

    class EntryDataObject(
        val selectedSorting: ReviewsSorting,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.REVIEWS_SORTING
    )

    class ExitDataObject(
        val sorting: ReviewsSorting? = null,
    ) : BaseExitDataObject()
}
