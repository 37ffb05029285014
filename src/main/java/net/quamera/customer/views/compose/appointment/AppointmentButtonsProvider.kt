/*
 * Supplies preview cases for the appointment buttons. Each entry in values is a composable lambda
 * that calls createParams with its own mix of flags, and createParams turns those flags into
 * mocked appointment details and no-op click handlers, then passes them to
 * AppointmentButtonsParams.create. The entries are lambdas because createParams reads
 * LocalContext.current, so it can only run inside composition.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.utils.mvvm.RealResourcesResolver

@Suppress("ktlint", "detekt.MaxLineLength")
internal class AppointmentButtonsProvider : PreviewParameterProvider<@Composable () -> AppointmentButtonsParams> {

    /**
     * Each entry is a separate state to render, in this order.
     */
    override val values: Sequence<@Composable () -> AppointmentButtonsParams> =
        sequenceOf(
            {
                // An accepted booking that can be changed and cancelled. It uses Quamera Pay,
                // which also marks it prepaid.
                createParams(
                    isChangeable = true,
                    isCancelable = true,
                    withQuameraPay = true,
                )
            },
            {
                // Offers the same change and cancel options, but the booking still awaits
                // acceptance and does not use Quamera Pay.
                createParams(
                    isChangeable = true,
                    isCancelable = true,
                    isAcceptable = true,
                )
            },
            {
                // Cancel only, with Quamera Pay, because isChangeable falls back to false.
                createParams(
                    isCancelable = true,
                    withQuameraPay = true,
                )
            },
            {
                // A finished booking. Because canAddReview also sets isPast, the mock is a past
                // appointment.
                createParams(
                    canAddReview = true,
                    bookingStatus = BookingStatus.FINISHED,
                )
            },
            {
                // Matches the second case except that changing is not offered.
                createParams(
                    isChangeable = false,
                    isCancelable = true,
                    isAcceptable = true,
                )
            },
            {
                // A booking that can be changed and cancelled and carries a cancellation fee.
                createParams(
                    isChangeable = true,
                    isCancelable = true,
                    withCancellationFee = true,
                )
            },
            {
                // Repeats the finished, reviewable case and adds a standalone tip button whose
                // click does nothing.
                createParams(
                    canAddReview = true,
                    bookingStatus = BookingStatus.FINISHED,
                    standaloneTipButtonParams = AppointmentDetailsViewModel.StandaloneTipParams.Button(onClick = {}),
                )
            },
        )

    /**
     * Every flag defaults to false and the status defaults to ACCEPTED, so each case names only
     * what it turns on. Because of the !!, a flag mix for which create returns null throws while
     * the preview renders.
     */
    @Suppress("ktlint", "detekt.LongParameterList")
    @Composable
    private fun createParams(
        isAcceptable: Boolean = false,
        withQuameraPay: Boolean = false,
        canAddReview: Boolean = false,
        isCancelable: Boolean = false,
        isChangeable: Boolean = false,
        withCancellationFee: Boolean = false,
        bookingStatus: BookingStatus = BookingStatus.ACCEPTED,
        standaloneTipButtonParams: AppointmentDetailsViewModel.StandaloneTipParams.Button? = null,
    ): AppointmentButtonsParams =
        AppointmentButtonsParams.create(
            appointmentDetails = MockedBookingHelper.createAppointmentDetails(
                isPast = canAddReview,
                bookingStatus = bookingStatus,
                isAcceptable = isAcceptable,
                withQuameraPay = withQuameraPay,
                isPrepaid = withQuameraPay,
                canAddReview = canAddReview,
                isCancelable = isCancelable,
                isChangeable = isChangeable,
                withCancellationFee = withCancellationFee,
            ),
            standaloneTipButtonParams = standaloneTipButtonParams,
            resourcesResolver = RealResourcesResolver(LocalContext.current),
            onAcceptClicked = {},
            onQuameraPayClicked = {},
            onAddReviewClicked = {},
            onBookAgainClicked = {},
            onCancelClicked = {},
            onChangeClicked = {},
        )!!
}
