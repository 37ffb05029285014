/*
 * Supplies seven preview view models for the booking confirmation screen: loading, failed, waiting
 * for confirmation, waiting for BLIK, accepted, accepted with notifications off, and accepted with
 * Quamera Pay. Each one is built by the private startViewModel extension on the factory. That
 * extension mocks the appointment, notifications and selected-for-you requests on a new requests
 * resolver, then hands one shared entry data object to getMockedViewModelSupplier. When a state
 * lambda is given, it overwrites the state of the started view model.
 */
package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MockedSelectedForYouHelper
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.mvvm.RealResourcesResolver

/**
 * Holds no state of its own, so every preview builds its own mocks inside startViewModel and no
 * two variants share a resolver.
 */
internal class BookingConfirmPreviewProvider :
    BasePreviewProvider<OldBookingConfirmViewModel>() {

    /**
     * The Loading, Failed and BLIK variants still mock a WAITING_CONFIRMATION response by default,
     * but their state override is what they show. Failed and BLIK build a RealResourcesResolver
     * from LocalContext.current, which is why state is passed as a composable lambda and not as a
     * plain value.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OldBookingConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> OldBookingConfirmViewModel> = sequenceOf(
        factory.startViewModel(
            state = {
                OldBookingConfirmViewModel.State.Loading(
                    title = "Your payment is being verified",
                )
            },
        ),
        factory.startViewModel(
            state = {
                OldBookingConfirmViewModel.State.Failed(
                    title = "Payment Failed",
                    description = "Something went wrong. Please go back to select a different payment method.",
                    confirmButtonClicked = {},
                    resourcesResolver = RealResourcesResolver(LocalContext.current),
                )
            },
        ),
        factory.startViewModel(bookingStatus = BookingStatus.WAITING_CONFIRMATION),
        factory.startViewModel(
            state = {
                OldBookingConfirmViewModel.State.WaitingForBlikConfirmation(
                    resourcesResolver = RealResourcesResolver(LocalContext.current),
                )
            },
        ),
        factory.startViewModel(bookingStatus = BookingStatus.ACCEPTED),
        factory.startViewModel(bookingStatus = BookingStatus.ACCEPTED, notificationsEnabled = false),
        factory.startViewModel(
            bookingStatus = BookingStatus.ACCEPTED,
            withQuameraPay = true,
            externalToolsResolver = MockExternalToolsResolver().apply {
                // Only the Quamera Pay preview mocks this flag; the other previews use a fresh
                // default resolver without it.
                mockFeatureFlag(CustomerFeatureFlags.QuameraPayKlarnaImplementation)
            },
        ),
    )

    /**
     * The defaults give a waiting-confirmation booking with notifications on and no Quamera Pay.
     * Kotlin evaluates default arguments on each call, so every call gets its own cache, utils and
     * external tools resolvers. For example, startViewModel(bookingStatus = ACCEPTED,
     * notificationsEnabled = false) mocks an accepted appointment and sets both notification flags
     * to false.
     */
    private fun CommonPreviewProvider<OldBookingConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        bookingStatus: BookingStatus = BookingStatus.WAITING_CONFIRMATION,
        notificationsEnabled: Boolean = true,
        withQuameraPay: Boolean = false,
        cacheResolver: MockCacheResolver = MockCacheResolver(),
        utilsResolver: MockUtilsResolver = MockUtilsResolver(),
        externalToolsResolver: MockExternalToolsResolver = MockExternalToolsResolver(),
        state: (@Composable () -> OldBookingConfirmViewModel.State)? = null,
    ): @Composable () -> OldBookingConfirmViewModel {
        // Mocks are built before the view model starts. withQuameraPay makes Quamera Pay available
        // on the appointment of the response.
        val requestsResolver = MockRequestsResolver().apply {
            // The booking status in this mocked response is the only input that tells the
            // WAITING_CONFIRMATION previews from the ACCEPTED ones, since those pass no state
            // override.
            MockedBookingHelper.mockEditOrCreateAppointmentRequest(
                this,
                bookingStatus = bookingStatus,
                withQuameraPay = withQuameraPay,
            )
            // One flag drives both the new-appointment and the cancel-appointment notifications,
            // so these previews never show the two settings differing.
            MockedBookingHelper.mockNotificationsRequest(
                this,
                newAppointmentNotifications = notificationsEnabled,
                cancelAppointmentNotifications = notificationsEnabled,
            )
            // Mocked the same way for every variant, whatever the booking status or Quamera Pay
            // setting.
            with(MockedSelectedForYouHelper) { mockSelectedForYouRequest() }
        }
        // The view model is started with this entry before the override below, so the
        // preview-specific state replaces whatever start set rather than being replaced by it.
        return getMockedViewModelSupplier(
            entryDataObject = OldBookingConfirmViewModel.EntryDataObject(
                bookingNavigationParams = BookingNavigationParams(
                    bookingCujFlow = BookingCujFlow.createNew(),
                    appointmentParams = AppointmentParams(),
                ),
                bookingEventParams = BookingEventParams(
                    bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                ),
            ),
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
        ) { viewModel ->
            // Overrides the started view model's state with the preview-specific one
            if (state != null) {
                // Calling the composable state() here needs the trailing block to run during
                // composition, which is what lets the Failed and BLIK states read
                // LocalContext.current. When state is null, the state set at start is kept.
                viewModel.state.value = state()
            }
        }
    }
}
