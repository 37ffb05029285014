/*
 * Carries out navigation for the search hub screen. Opening business details builds the entry
 * object here and starts it through NavigationUtils.start from the injected activity, with booking
 * opened at once. Back, result delivery and generic destinations are passed unchanged to the
 * injected Navigator.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.toAppointmentTime
import net.quamera.customer.data.toCalendars
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.ExitDataObject
import net.quamera.shared.navigation.Navigator

class RealSearchHubNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : SearchHubNavigator {

    override fun navigateToBusinessDetails(
        businessId: Int,
        categoryId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay?,
    ) {
        // Safe calls leave preselectedCalendars and preselectedTime null when the search had no
        // date range or time of day, so only chosen filters are carried over. The booking source
        // is SearchHints on every call.
        NavigationUtils.start(
            currentActivity = activity,
            entryDataObject = BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = AnalyticsConstants.BookingSource.SearchHints,
                categoryId = categoryId,
                preselectedCalendars = dateRange?.toCalendars(),
                preselectedTime = timeOfDay?.toAppointmentTime(),
                openBooking = true,
            ),
        )
    }

    override fun back() {
        navigator.back()
    }

    override fun finishWithResult(result: ExitDataObject) {
        navigator.finishWithResult(result)
    }

    /**
     * There are two overloads because the shared and the common entry objects are distinct types,
     * and each is forwarded as it is.
     */
    override fun navigateTo(destination: EntryDataObject) {
        navigator.navigateTo(destination)
    }

    override fun navigateTo(destination: CommonEntryDataObject) {
        navigator.navigateTo(destination)
    }
}
