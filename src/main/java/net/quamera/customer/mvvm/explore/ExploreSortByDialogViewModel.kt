/*
 * Backs a three-option sort-order picker for the explore search. start copies the search params
 * and location, marks the option that matches the current SortOrder and logs an opening event.
 * Each option click writes its SortOrder into the shared search params, logs a proceed event and
 * finishes with that order, while back logs a cancel event and finishes with an empty result.
 * start must run before anything else, because every analytics report reads the lateinit search
 * params.
 */
package net.quamera.customer.mvvm.explore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class ExploreSortByDialogViewModel : BaseViewModel<ExploreSortByDialogViewModel.EntryDataObject>() {
    class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val currentLocation: Coordinate?
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.EXPLORE_SORT_BY_DIALOG)

    class ExitDataObject(val order: SortOrder? = null) : BaseExitDataObject()

    /**
     * Passed to analytics as the user location; it stays null when the entry data carries no
     * location.
     */
    private var currentLocation: Coordinate? = null

    /**
     * Reading this before start throws UninitializedPropertyAccessException, and backPressed reads
     * it through the analytics report.
     */
    private lateinit var exploreSearchParams: ExploreSearchParams
    /**
     * Compose states, so the dialog recomposes when a flag changes; these defaults show SCORE as
     * selected until start runs updateSelection.
     */
    private val recommendedSelectedState: MutableState<Boolean> = mutableStateOf(true)
    private val distanceSelectedState: MutableState<Boolean> = mutableStateOf(false)
    private val reviewsSelectedState: MutableState<Boolean> = mutableStateOf(false)

    var recommendedSelected: Boolean
        get() = recommendedSelectedState.value
        set(value) {
            recommendedSelectedState.value = value
        }
    var distanceSelected: Boolean
        get() = distanceSelectedState.value
        set(value) {
            distanceSelectedState.value = value
        }
    var reviewsSelected: Boolean
        get() = reviewsSelectedState.value
        set(value) {
            reviewsSelectedState.value = value
        }

    override fun backPressed() {
        sendCustomerSearchQueryEvent(eventAction = CustomerSearchQueryEventAction.CANCEL_CLICKED)
        // The exit object has a null order and is not passed through applyResultOk, unlike the
        // option clicks.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        exploreSearchParams = data.exploreSearchParams
        currentLocation = data.currentLocation
        updateSelection(exploreSearchParams.sortOrder)
        sendCustomerSearchQueryEvent(eventAction = CustomerSearchQueryEventAction.VIEW_OPENED)
    }

    fun onRecommendedClicked() {
        finishWithEvent(SortOrder.SCORE)
    }

    fun onDistanceClicked() {
        finishWithEvent(SortOrder.DISTANCE)
    }

    fun onReviewsClicked() {
        finishWithEvent(SortOrder.TOP_RATED)
    }

    private fun finishWithEvent(order: SortOrder) {
        // Mutates the params object received in start, not a copy; it is set before the event so
        // the report already carries the new order.
        exploreSearchParams.sortOrder = order
        sendCustomerSearchQueryEvent(eventAction = CustomerSearchQueryEventAction.PROCEED_CLICKED)
        finishWithResult(ExitDataObject(order).applyResultOk())
    }

    private fun sendCustomerSearchQueryEvent(eventAction: CustomerSearchQueryEventAction) {
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.SORTING,
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            userLocation = currentLocation,
        )
    }

    /**
     * For SCORE, DISTANCE or TOP_RATED exactly one flag is true, e.g. DISTANCE gives false, true,
     * false; any other SortOrder leaves all three false.
     */
    private fun updateSelection(order: SortOrder) {
        recommendedSelected = (order == SortOrder.SCORE)
        distanceSelected = (order == SortOrder.DISTANCE)
        reviewsSelected = (order == SortOrder.TOP_RATED)
    }
}
