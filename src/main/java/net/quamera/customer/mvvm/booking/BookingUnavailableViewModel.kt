/*
 * Drives a screen shown when a business, or online booking with it, can't be used. start copies
 * the chosen Type's title, description, image and screen name into state, keeps the optional
 * search criteria and event payload, then reports a view-opened event. start must run first,
 * because the BookingAction branch of reportEvent reads the lateinit screenName. Back press
 * reports a cancel and finishes, and the search action reports and then opens explore. Every
 * report goes through reportEvent, which picks the analytics call by EventToSend subtype.
 */
package net.quamera.customer.mvvm.booking

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.SearchCriteria
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.utils.NavigationUtils

class BookingUnavailableViewModel : BaseViewModel<BookingUnavailableViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent(BookingEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /**
     * Compose state, so the screen recomposes when start replaces these ids; they stay 0 until
     * start runs.
     */
    var titleId: Int by mutableIntStateOf(0)

    var descriptionId: Int by mutableIntStateOf(0)

    var imageId: Int by mutableIntStateOf(0)

    /**
     * Assigned only in start; reporting a BookingAction event earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenName: BookingScreenName

    private var searchCriteria: SearchCriteria? = null

    /**
     * When null, reportEvent falls to its else branch and no analytics event is sent for any
     * action.
     */
    private var eventToSend: EventToSend? = null

    override fun start(data: EntryDataObject) {
        titleId = data.type.title
        descriptionId = data.type.description
        imageId = data.type.image
        screenName = data.type.screenName
        searchCriteria = data.searchCriteria
        eventToSend = data.eventToSend

        reportEvent(BookingEventAction.VIEW_OPENED)
    }

    /**
     * BookingAction payloads report SEARCH_CLICKED; anything else, null included, reports
     * PROCEED_CLICKED, which for null then sends nothing.
     */
    fun onSearchBusinessClicked() {
        reportEvent(
            if (eventToSend is EventToSend.BookingAction) BookingEventAction.SEARCH_CLICKED
            else BookingEventAction.PROCEED_CLICKED
        )

        // With criteria, its regionId and treatmentId pre-filter a Universal explore entry;
        // without criteria, a plain Basic entry opens.
        navigateTo(
            searchCriteria?.let {
                ExploreViewModel.EntryDataObject.Universal(
                    locationId = it.regionId,
                    treatmentId = it.treatmentId,
                )
            } ?: ExploreViewModel.EntryDataObject.Basic()
        )
    }

    private fun reportEvent(eventAction: BookingEventAction) {
        // Copying the mutable property into a local val lets the when smart-cast it to each
        // subtype.
        when (val eventToSend = eventToSend) {
            is EventToSend.BookingAction ->
                analyticsResolver.reportBookingAction(
                    eventAction = eventAction,
                    screenName = screenName,
                    bookingEventParams = BookingEventParams(
                        bookingSource = eventToSend.bookingSource
                    ),
                    eventReason = eventToSend.eventReason,
                )

            is EventToSend.CustomerInactiveBusinessReached ->
                // Without a cached config there is nothing to describe the market, so no event.
                cacheResolver.getConfig()?.let { config ->
                    analyticsResolver.reportCustomerInactiveBusinessReached(
                        bookingSource = eventToSend.bookingSource,
                        isExactSearch = eventToSend.exactSearch,
                        config = config,
                        eventAction = eventAction.action.value,
                        businessId = eventToSend.businessId,
                    )
                }

            else -> Unit
        }
    }

    /**
     * With only type given, no events are reported and the search action opens Basic explore.
     */
    class EntryDataObject(
        val type: Type,
        val eventToSend: EventToSend? = null,
        val searchCriteria: SearchCriteria? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.BOOKING_UNAVAILABLE,
    )

    /**
     * Each subtype fixes the string and drawable resources and the screen name that start copies
     * into state.
     */
    sealed class Type(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @DrawableRes val image: Int,
        val screenName: BookingScreenName,
    ) : Serializable {
        data object Deleted : Type(
            title = R.string.business_unavailable,
            description = R.string.business_unavailable_description,
            image = R.drawable.business_unavailable,
            screenName = BookingScreenName.BUSINESS_UNAVAILABLE,
        )

        data object BookingOnlineTurnedOff : Type(
            title = R.string.booking_unavailable,
            description = R.string.booking_unavailable_description,
            image = R.drawable.booking_unavailable,
            screenName = BookingScreenName.BOOKING_UNAVAILABLE,
        )
    }

    class ExitDataObject : BaseExitDataObject()

    sealed class EventToSend : Serializable {
        /**
         * Shared by both subtypes and read in both branches of reportEvent.
         */
        abstract val bookingSource: BookingSource

        data class BookingAction(
            override val bookingSource: BookingSource,
            val eventReason: String? = null,
        ) : EventToSend()

        /**
         * exactSearch and businessId go straight to reportCustomerInactiveBusinessReached,
         * defaulting to false and null.
         */
        data class CustomerInactiveBusinessReached(
            override val bookingSource: BookingSource,
            val exactSearch: Boolean = false,
            val businessId: Int? = null,
        ) : EventToSend()
    }
}
