/*
 * Implements WhatNavigator for one injected Activity. Opening business details builds a
 * BusinessDetailsViewModel entry from the search filters and starts it through NavigationUtils.
 * Back, finishing with a result and generic destinations are passed unchanged to the injected
 * Navigator. Only the business-details path bypasses that Navigator.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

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

class RealWhatNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : WhatNavigator {

    override fun navigateToBusinessDetails(
        businessId: Int,
        categoryId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay?,
    ) {
        // Date range and time of day are optional filters, and a null one stays null in the entry
        // instead of being converted. The booking source is always SearchHints for entries built
        // here.
        val entry = BusinessDetailsViewModel.EntryDataObject(
            businessId = businessId,
            bookingSource = AnalyticsConstants.BookingSource.SearchHints,
            categoryId = categoryId,
            calendars = dateRange?.toCalendars(),
            appointmentTime = timeOfDay?.toAppointmentTime(),
            skipLoadingOnOpening = true,
        )
        // Starts the screen through NavigationUtils with the injected activity rather than through
        // navigator.
        NavigationUtils.start(activity, entry)
    }

    /**
     * The remaining members only forward to navigator, so their behaviour is whatever the injected
     * Navigator does.
     */
    override fun back() = navigator.back()

    override fun finishWithResult(result: ExitDataObject) = navigator.finishWithResult(result)

    override fun navigateTo(destination: EntryDataObject) = navigator.navigateTo(destination)

    override fun navigateTo(destination: CommonEntryDataObject) = navigator.navigateTo(destination)
}
