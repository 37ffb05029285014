/*
 * Builds one mocked AppointmentDetailsViewModel for each booking status that has a details screen,
 * so the screen can be previewed in every such status. For each status, provideValues derives the
 * mocked request data (start date, action flags, traveling policy) from that status. It pairs that
 * data with a fixed entry object for appointment 101 and an external tools resolver, then hands
 * everything to the factory. The list is built eagerly and then turned into a sequence.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.AppointmentDetailsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider
import java.util.Calendar

internal class AppointmentDetailsPreviewProvider : BasePreviewProvider<AppointmentDetailsViewModel>() {

    /**
     * Subtracting the set from entries keeps enum order, so previews follow declaration order
     * without AWAITING_EMAIL_VERIFICATION and AUTO_REJECTED. Any other status in BookingStatus
     * gets a preview unless it is listed here.
     */
    override fun provideValues(factory: CommonPreviewProvider<AppointmentDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> AppointmentDetailsViewModel> {
        // One preview per booking status, except the ones without a details screen
        return (BookingStatus.entries - setOf(
            BookingStatus.AWAITING_EMAIL_VERIFICATION,
            BookingStatus.AUTO_REJECTED
        )).map { status ->

            val requestsResolver = with(AppointmentDetailsMocked) {
                // Each action flag is true only for the statuses where that action should appear,
                // so every preview shows a different set of buttons. FINISHED gets a fixed past
                // start date, and the other statuses get one in the next year.
                MockRequestsResolver().mockAppointmentDetailsRequests(
                    bookedFrom = if (status == BookingStatus.FINISHED) "2023-11-17T18:00" else
                        "${Calendar.getInstance().get(Calendar.YEAR) + 1}-11-17T18:00",
                    bookingStatus = status,
                    travelingPolicy = if (status == BookingStatus.WAITING_CONFIRMATION) "Business traveling policy" else null,
                    isAcceptable = status == BookingStatus.MODIFIED,
                    canAddReview = status == BookingStatus.FINISHED,
                    isCancelable = status == BookingStatus.PROPOSED,
                    isChangeable = status == BookingStatus.ACCEPTED,
                    businessBookable = listOf(BookingStatus.NO_SHOW, BookingStatus.CANCELED).contains(status),
                    standaloneTipEnabled = status == BookingStatus.FINISHED,
                )
            }

            // Every preview uses the same entry object, with a null first argument and
            // appointmentUid 101; only the two resolvers differ between statuses.
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentDetailsViewModel.EntryDataObject.Default(
                    null,
                    appointmentUid = 101,
                ),
                requestsResolver = requestsResolver,
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Only the DECLINED preview reports Google Play services as unavailable, so
                    // exactly one variant runs without them.
                    this.googlePlayServicesAvailable = status != BookingStatus.DECLINED

                    // The standalone tip flag is mocked for every status. The standaloneTipEnabled
                    // request value is still true only for FINISHED.
                    this.mockFeatureFlag(
                        flag = FeatureFlags.FEATURE_STANDALONE_TIP
                    )

                },
            )
        }.asSequence()
    }
}
