/*
 * Specializes the base explore-what view model for the sheet, hiding the location button and the
 * disabled-location dialog on start.
 */
package net.quamera.customer.mvvm.explore

import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.utils.NavigationUtils

class ExploreWhatSheetViewModel :
    BaseExploreWhatViewModel<ExploreWhatSheetViewModel.EntryDataObject>() {

    /**
     * Fixes the start params to EXPLORE_WHAT_SHEET, so callers pass only search params and an
     * optional query.
     */
    class EntryDataObject(
        exploreSearchParams: ExploreSearchParams,
        queryToSet: String? = null
    ) : BaseExploreWhatViewModel.EntryDataObject(
        exploreSearchParams,
        queryToSet,
        NavigationUtils.ActivityStartParams.EXPLORE_WHAT_SHEET
    )

    override val showDialogOnStartIfLocationDisabled = false

    override val showLocationButton = false
}
