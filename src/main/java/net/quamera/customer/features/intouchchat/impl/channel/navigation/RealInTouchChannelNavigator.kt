/*
 * Implements channel navigation by delegating the generic Navigator and WebsiteNavigator calls to
 * the injected instances and building entry data for three destinations. Appointment details and
 * business details are started through NavigationUtils with the hosting activity. The review form
 * goes through the injected Navigator's navigateTo instead.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.WebsiteNavigator

internal class RealInTouchChannelNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
    private val websiteNavigator: WebsiteNavigator,
) : InTouchChannelNavigator,
    Navigator by navigator,
    WebsiteNavigator by websiteNavigator {

    override fun navigateToAppointmentDetails(
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentId: Int,
    ) {
        // The appointment id is passed as appointmentUid in the Default variant, together with the
        // caller's booking source.
        val input = AppointmentDetailsViewModel.EntryDataObject.Default(
            bookingSource = bookingSource,
            appointmentUid = appointmentId,
        )
        NavigationUtils.start(activity, input)
    }

    override fun navigateToBusinessDetails(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
    ) {
        val input = BusinessDetailsViewModel.EntryDataObject(
            businessId = businessId,
            bookingSource = bookingSource,
        )
        NavigationUtils.start(activity, input)
    }

    override fun navigateToAddReview(source: String, businessId: Int) {
        // Builds a DeepLink review mode from the business id and the caller's source, wrapped as a
        // Custom event source. The third argument is left null.
        val input = ReviewFormEntryDataObject(
            mode = ReviewFormEntryDataObject.Mode.DeepLink(
                businessId,
                CustomerReviewActionEventSource.Custom(source),
                null,
            )
        )
        navigator.navigateTo(input)
    }
}
