/*
 * Implements booking navigation by forwarding each call to TimeSlotsNavigationUtils. Each call
 * passes on the caller's view model and booking identifiers together with the two resolvers held
 * since construction. No state is kept beyond those resolvers, so the calls may come in any order
 * and may repeat.
 */
package net.quamera.customer.utils.mvvm.booking

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.booking.api.BookingNavigator
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.utils.TimeSlotsNavigationUtils

class BookingNavigatorImpl(
    private val cacheResolver: BasicCacheResolver,
    private val externalToolsAppResolver: BasicExternalToolsAppResolver,
) : BookingNavigator {

    /**
     * Opens time slot editing for an existing appointment, and passes the booking source and the
     * appointment details on unchanged.
     */
    override fun navigateToEditTimeSlots(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentDetails: AppointmentDetails,
    ) {
        TimeSlotsNavigationUtils.navigateToEditTimeSlots(
            viewModel = viewModel,
            businessId = businessId,
            bookingSource = bookingSource,
            appointmentDetails = appointmentDetails,
            cacheResolver = cacheResolver,
            basicExternalToolsAppResolver = externalToolsAppResolver,
        )
    }

    /**
     * Starts a repeat booking. appointmentId may be null and, like the entry data object, is
     * handed on unchanged. Note that the utility names its resolver parameter
     * externalToolsResolver here, not basicExternalToolsAppResolver as on the edit path.
     */
    override fun navigateToBookAgain(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        appointmentId: Int?,
        businessId: Int,
        timeSlotsEntryDataObject: BaseEntryDataObject,
    ) {
        TimeSlotsNavigationUtils.navigateToBookAgain(
            viewModel = viewModel,
            externalToolsResolver = externalToolsAppResolver,
            businessId = businessId,
            appointmentId = appointmentId,
            timeSlotsEntryDataObject = timeSlotsEntryDataObject,
            cacheResolver = cacheResolver,
        )
    }
}
