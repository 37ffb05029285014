/*
 * Schedules a booking draft by its id through the view model's request endpoint and converts the
 * server response into the booking module's ScheduledAppointment model. The POST carries meta
 * params built from the booking source value and the cache resolver, and the call goes through
 * viewModel.resolve. Its successful value is mapped field by field. Known scheduling error codes
 * on a failed request are turned into specific ScheduleDraftException types.
 */
package net.quamera.customer.booking.api

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.booking.api.models.ScheduledService
import net.quamera.customer.booking.api.models.ScheduledSubbooking
import net.quamera.customer.booking.networking.request.api.appointment.ScheduleAppointmentRequest
import net.quamera.customer.booking.networking.request.params.appointment.MetaParams
import net.quamera.customer.booking.networking.response.appointment.ScheduleDraftErrorCode
import net.quamera.customer.booking.networking.response.appointment.ScheduleDraftException
import net.quamera.customer.booking.utils.DraftsUtils

object AppointmentScheduleUtils {
    suspend fun scheduleAppointmentRequest(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        draftId: String,
        bookingSource: AnalyticsConstants.BookingSource,
        cacheResolver: BasicCacheResolver,
    ): Result<ScheduledAppointment?> {
        // with(DraftsUtils) puts that object's members in scope for the whole chain below, which
        // is where mapRequestConnectionException is reached without an import.
        return with(DraftsUtils) {
            viewModel.resolve(
                viewModel.getRequestEndpoint(ScheduleAppointmentRequest::class.java)
                    .postScheduleAppointment(draftId, MetaParams.create(bookingSource.value, cacheResolver)),
                false,
                false,
            )
                .map { response ->
                    val appointment = response.appointment
                    // A response with no appointment stays a success holding null rather than
                    // becoming a failure.
                    return@map appointment?.let {
                        // Missing nested data is tolerated throughout: absent business or service
                        // fields become null, a null status stays null instead of being mapped,
                        // and a null subbooking list becomes an empty list.
                        val scheduledAppointment = ScheduledAppointment(
                            id = it.id,
                            status = it.status?.mapToScheduledAppointmentStatus(),
                            bookedFrom = it.bookedFrom,
                            bookedTill = it.bookedTill,
                            businessName = it.business?.name,
                            businessAddress = it.business?.address,
                            subbookings = it.subbookings?.map { subbooking ->
                                ScheduledSubbooking(
                                    id = subbooking.id,
                                    service = ScheduledService(
                                        id = subbooking.service?.id,
                                        name = subbooking.service?.name,
                                        surchargeType = subbooking.service?.surcharge?.type,
                                        promotionType = subbooking.service?.promotion?.type,
                                    )
                                )
                            } ?: emptyList(),
                            version = it.appointmentVersion,
                        )
                        scheduledAppointment
                    }
                }.mapRequestConnectionException { error ->
                    when (error.code) {
                        // Only these three codes get a dedicated exception; any other code yields
                        // null, leaving the outcome to mapRequestConnectionException.
                        ScheduleDraftErrorCode.LeadTimeError.code -> ScheduleDraftException.LeadTimeError()
                        ScheduleDraftErrorCode.ScheduleTimeSlotConflict.code -> ScheduleDraftException.ScheduleTimeSlotConflict()
                        ScheduleDraftErrorCode.ServiceNoLongerAvailable.code -> ScheduleDraftException.ServiceNoLongerAvailable()
                        else -> null
                    }
                }
        }
    }
}
