/*
 * Fetches confirmation info for a booking draft and turns it into parameters for the appointment
 * review view. The single suspend function sends the request through the given view model, then
 * maps a successful response with the review-and-confirm mapper. A failed request stays a failure
 * in the returned Result, with no mapping done.
 */
package net.quamera.customer.booking.api

import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmParamsMapper
import net.quamera.customer.booking.networking.request.api.confirmation.GetConfirmationInfoRequest
import net.quamera.customer.booking.networking.response.confirmation.ConfirmationInfoResponse

object ReviewAppointmentParamsProvider {
    /**
     * showLoader defaults to true, and the two click callbacks are not called here; they are only
     * passed on to the summary mapping.
     */
    suspend fun getReviewAppointmentParams(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        draftId: String,
        showLoader: Boolean = true,
        resourcesResolver: BasicResourcesResolver,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        onPremiumTimeSlotClick: () -> Unit,
        onMobileServicePolicyClick: (businessId: String?) -> Unit
    ): Result<ReviewAppointmentParams> {
        // With showErrorFromException set to false, the caller handles a failed Result itself, and
        // Result.map runs only on success.
        return viewModel.resolve<ConfirmationInfoResponse>(
            call = viewModel.getRequestEndpoint(GetConfirmationInfoRequest::class.java)
                .getConfirmationInfo(draftId),
            showLoader = showLoader,
            showErrorFromException = false,
        ).map { confirmationInfoResponse ->
            with(ReviewAndConfirmParamsMapper) {
                // The with block brings the mapper's extension functions into scope, and both
                // mappings use the same localization resolver.
                ReviewAppointmentParams(
                    appointmentInfoParams = confirmationInfoResponse.mapToAppointmentInfoParams(
                        localizationHelperResolver = localizationHelperResolver,
                    ),
                    appointmentSummaryParams = confirmationInfoResponse.mapToAppointmentSummaryParams(
                        resourcesResolver = resourcesResolver,
                        localizationHelperResolver = localizationHelperResolver,
                        onPremiumTimeSlotClick = onPremiumTimeSlotClick,
                        onMobileServicePolicyClick = onMobileServicePolicyClick,
                    ),
                )
            }
        }
    }
}
