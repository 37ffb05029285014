/*
 * Implements HomeNavigator by building one entry data object per destination and handing it to
 * NavigationUtils.start together with the injected activity. Home models are first converted into
 * legacy or explore types through toLegacyBusiness, toLegacyAppointment and toExploreCategory.
 * Every Navigator member this class does not override is forwarded to the injected navigator.
 */
package net.quamera.customer.features.home.impl.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.shared.navigation.Navigator

/**
 * Kotlin class delegation forwards all Navigator members to navigator, so only the HomeNavigator
 * methods are written here. The activity serves both as the start context and as the source of the
 * hint strings.
 */
internal class RealHomeNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : HomeNavigator, Navigator by navigator {

    /**
     * Opens explore with goToSearch set, and tags the entry with the event action value for a
     * generic query click.
     */
    override fun navigateToSearch() {
        NavigationUtils.start(
            activity,
            ExploreViewModel.EntryDataObject.Basic(
                goToSearch = true,
                eventAction = CustomerSearchQueryEventAction.GENERIC_QUERY_CLICKED.action.value
            )
        )
    }

    /**
     * Opens explore filtered to the converted category, tagged with the category-bubble event
     * action value instead of the generic query one.
     */
    override fun navigateToCategory(category: HomeCategory) {
        NavigationUtils.start(
            activity,
            ExploreViewModel.EntryDataObject.Basic(
                category = category.toExploreCategory(),
                eventAction = CustomerSearchQueryEventAction.CATEGORY_BUBBLE_CLICKED.action.value
            )
        )
    }

    /**
     * Passes the business id on its own and again inside the legacy Business built by
     * toLegacyBusiness, together with the booking source.
     */
    override fun navigateToBusinessDetails(business: HomeBusiness, bookingSource: AnalyticsConstants.BookingSource) {
        NavigationUtils.start(
            activity,
            BusinessDetailsViewModel.EntryDataObject(
                business.id,
                bookingSource,
                business.toLegacyBusiness(),
            )
        )
    }

    override fun navigateToBookAgain(
        businessId: Int,
        appointment: HomeFavoriteAppointment,
        bookingSource: AnalyticsConstants.BookingSource,
        errorBookingSource: AnalyticsConstants.BookingSource,
    ) {
        // Nests two entry objects: the time-slots data built for book again is wrapped in the
        // booking navigator entry, and only the outer object is started. The favorite appointment
        // reaches BookAgainParams through its legacy Appointment form.
        NavigationUtils.start(
            activity,
            BookingNavigatorViewModel.EntryDataObject(
                TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                    businessId,
                    BookAgainParams.create(appointment.toLegacyAppointment()),
                    bookingSource,
                    errorBookingSource
                )
            )
        )
    }

    /**
     * Shows a hint dialog whose title and description come from string resources, looked up
     * through the activity on each call.
     */
    override fun navigateToFavoritesInfo() {
        NavigationUtils.start(
            activity,
            HintDialogEntryDataObject(
                activity.getString(R.string.home_faves_and_finds),
                activity.getString(R.string.home_faves_and_finds_description),
            )
        )
    }
}
