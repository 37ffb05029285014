/*
 * Wraps the booking staffer endpoints as suspend extension functions on view models, each
 * returning a Result built by resolve. requestChangeStaffer posts a staffer change and turns one
 * specific server error code into a typed StafferChangeException. The two fetch functions cast a
 * BaseViewModel to BasicViewModel so resolve can be called, and they replace a null list in the
 * response with an empty one.
 */
package net.quamera.customer.booking.mvvm

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.request.api.staffer.ChangeStafferRequest
import net.quamera.customer.booking.networking.request.api.staffer.FetchStafferRatingsRequest
import net.quamera.customer.booking.networking.request.api.staffer.FetchStaffersRequest
import net.quamera.customer.booking.networking.request.params.staffer.ChangeStafferParams
import net.quamera.customer.booking.networking.request.params.staffer.FetchStaffersParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.staffer.StafferAvailability
import net.quamera.customer.booking.networking.response.staffer.StafferRatingsResponse
import net.quamera.customer.lib.connection.RequestConnectionException

object StaffersUtils {

    // =============================================================================================
    // Request functions
    // =============================================================================================

    suspend fun BasicViewModel<*, *, *, *, *, *, *, *, *, *>.requestChangeStaffer(
        draftId: String?,
        version: String?,
        subbookingId: String?,
        stafferId: Int,
        showLoader: Boolean = true
    ): Result<AppointmentResponse> {
        // Null draftId, version or subbookingId are sent as empty strings. recoverCatching leaves
        // a success untouched, and every branch in it rethrows, so a failure stays a failure with
        // only the exception possibly swapped.
        return resolve(
            call = (
                getRequestEndpoint(ChangeStafferRequest::class.java)
                ).postChangeStaffer(
                    draftId = draftId.orEmpty(),
                    body = ChangeStafferParams(
                        version = version.orEmpty(),
                        subbookingId = subbookingId.orEmpty(),
                        stafferId = stafferId
                    )
                ),
            showLoader = showLoader
        ).recoverCatching {
            // A missing time slot for the chosen staffer is reported as its own failure type
            when (it) {
                is RequestConnectionException -> {
                    // Only the first reported error is checked. With an empty error list, error
                    // and its code are null, which falls to else and rethrows the original
                    // exception.
                    val error = it.errors.firstOrNull()
                    when (error?.code) {
                        // The server's description becomes the exception's error field, so callers
                        // can tell this case apart with an is
                        // StafferChangeException.StafferNoTimeSlot check.
                        StafferChangeErrorCode.StafferNoTimeSlot.code -> throw StafferChangeException.StafferNoTimeSlot(error.getDescription())
                        else -> throw it
                    }
                }

                else -> throw it
            }
        }
    }

    suspend fun BaseViewModel<*>.requestFetchStaffers(
        draftId: String?,
        subbookingId: String?,
        showLoader: Boolean = true,
        showErrorFromException: Boolean = true
    ): Result<List<StafferAvailability>> {
        // The cast is what makes resolve callable here. Mapping null staffers to emptyList means a
        // successful Result never holds null.
        return (this as BasicViewModel<*, *, *, *, *, *, *, *, *, *>).resolve(
            call = (
                    getRequestEndpoint(FetchStaffersRequest::class.java)
                    ).postFetchStaffers(
                draftId = draftId.orEmpty(),
                fetchStaffersParams = FetchStaffersParams(subbookingId = subbookingId.orEmpty())
            ),
            showLoader = showLoader,
            showErrorFromException = showErrorFromException
        ).map { it.staffers ?: emptyList() }
    }

    suspend fun BaseViewModel<*>.requestStafferRatings(businessId: Int): Result<List<StafferRatingsResponse.Rating>> {
        // Ratings load without a loader or an error display, so a failed request only shows up in
        // the returned Result.
        return (this as BasicViewModel<*, *, *, *, *, *, *, *, *, *>).resolve(
            call = getRequestEndpoint(FetchStafferRatingsRequest::class.java).getStafferRatings(
                businessId = businessId
            ),
            showLoader = false,
            showErrorFromException = false
        ).map { it.data ?: emptyList() }
    }

    // =============================================================================================
    // Other classes
    // =============================================================================================

    enum class StafferChangeErrorCode(val code: String) {
        /**
         * This string is compared with the first server error code in requestChangeStaffer.
         */
        StafferNoTimeSlot("change-draft-staffer-no-time-slot")
    }

    /**
     * The text is kept in error, and the Exception superclass gets no message, so message stays
     * null.
     */
    sealed class StafferChangeException(val error: String) : Exception() {
        class StafferNoTimeSlot(error: String) : StafferChangeException(error)
    }
}
