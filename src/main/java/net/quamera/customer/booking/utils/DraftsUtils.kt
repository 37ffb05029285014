/*
 * Extension functions on BaseViewModel that create, edit or book again a draft appointment and
 * return it as a Result<Appointment>. Each one gets an endpoint with getRequestEndpoint and runs
 * the call through resolve with showErrorFromException = false. It then unwraps the response's
 * appointment, and most of them turn known server error codes into typed exceptions through
 * mapRequestConnectionException. Callers get either the appointment or a failure they can tell
 * apart by exception type.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentDraftCreateRequest
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentDraftFromRecommendationRequest
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentEditRequest
import net.quamera.customer.booking.networking.request.api.bookagain.BookAgainRequest
import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftAppointmentBodyParams
import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftFromAppointmentRecommendationBodyParams
import net.quamera.customer.booking.networking.request.params.appointment.EditAppointmentParams
import net.quamera.customer.booking.networking.request.params.bookagain.BookAgainParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.BookAgainAppointmentErrorCode
import net.quamera.customer.booking.networking.response.appointment.DraftBookAgainException
import net.quamera.customer.booking.networking.response.appointment.DraftEditException
import net.quamera.customer.booking.networking.response.appointment.EditAppointmentErrorCode
import net.quamera.customer.booking.networking.response.appointment.TimeSlotsErrorCode
import net.quamera.customer.booking.networking.response.appointment.TimeSlotsException
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.Error

object DraftsUtils {
    /**
     * checkNotNull turns a success with a null appointment into a failure carrying
     * IllegalStateException. The error-code mapping then passes that exception through unchanged,
     * because it is not a RequestConnectionException.
     */
    suspend fun BaseViewModel<*>.requestCreateDraftAppointment(params: CreateDraftAppointmentBodyParams): Result<Appointment> =
        resolve(
            call = getRequestEndpoint(AppointmentDraftCreateRequest::class.java)
                .postCreateDraftAppointment(params),
            showErrorFromException = false
        ).mapCatching { checkNotNull(it.appointment) }.mapRequestConnectionException {
            // Only FirstAvailableTimeSlotNotFound is recognised. Any other code yields null, so
            // the original RequestConnectionException stays the failure.
            when (it.code) {
                TimeSlotsErrorCode.FirstAvailableTimeSlotNotFound.code -> TimeSlotsException.FirstAvailableTimeSlotNotFound()
                else -> null
            }
        }

    /**
     * Unlike the other requests, this one applies no error-code mapping, so server errors surface
     * as the raw exception from resolve.
     */
    suspend fun BaseViewModel<*>.requestCreateDraftFromAppointmentRecommendation(
        params: CreateDraftFromAppointmentRecommendationBodyParams,
    ): Result<Appointment> =
        resolve(
            call = getRequestEndpoint(AppointmentDraftFromRecommendationRequest::class.java)
                .postCreateDraftFromAppointmentRecommendation(params),
            showErrorFromException = false
        ).mapCatching { checkNotNull(it.appointment) }

    /**
     * showLoader defaults to true and is passed straight to resolve. The request body carries only
     * the appointment id.
     */
    suspend fun BaseViewModel<*>.requestEditDraftAppointment(appointmentId: Int, showLoader: Boolean = true): Result<Appointment> =
        resolve(
            call = getRequestEndpoint(AppointmentEditRequest::class.java)
                .postEditAppointment(editData = EditAppointmentParams(appointmentId)),
            showLoader = showLoader,
            showErrorFromException = false
        ).mapCatching { checkNotNull(it.appointment) }.mapRequestConnectionException {
            // Two edit error codes map to distinct DraftEditException subtypes, so callers can
            // tell a failed edit from an appointment that cannot be edited.
            when (it.code) {
                EditAppointmentErrorCode.EditAppointmentFailed.code -> DraftEditException.EditAppointmentFailed()
                EditAppointmentErrorCode.AppointmentCannotBeEdited.code -> DraftEditException.AppointmentCannotBeEdited()
                else -> null
            }
        }

    suspend fun BaseViewModel<*>.requestBookAgainAppointment(params: BookAgainParams): Result<Appointment> =
        resolve(
            call = getRequestEndpoint(BookAgainRequest::class.java)
                .postBookAgain(params),
            showErrorFromException = false
        ).mapCatching { checkNotNull(it.appointment) }.mapRequestConnectionException {
            // Only BookAgainNotPossibleForAppointment is mapped. Other codes leave the
            // RequestConnectionException as it is.
            when (it.code) {
                BookAgainAppointmentErrorCode.BookAgainNotPossibleForAppointment.code -> DraftBookAgainException.BookAgainNotPossibleForAppointment()
                else -> null
            }
        }

    // Replaces a RequestConnectionException with the first exception mapped from its error codes, if any
    internal fun <T> Result<T>.mapRequestConnectionException(errorCodeMapper: (Error) -> Exception?): Result<T> {
        // On success exceptionOrNull is null, so the same Result is returned untouched and the
        // mapper never runs.
        val exception = exceptionOrNull() ?: return this
        // Every path inside runCatching throws, so the returned Result is always a failure holding
        // either the original or a mapped exception.
        return runCatching {
            if (exception !is RequestConnectionException) throw exception
            // Errors are tried in list order and the first non-null mapping wins. For example,
            // with errors [unknown, EditAppointmentFailed], the result is
            // DraftEditException.EditAppointmentFailed. An empty list, or all nulls, rethrows the
            // original exception.
            throw exception.errors.firstNotNullOfOrNull(errorCodeMapper) ?: exception
        }
    }
}
