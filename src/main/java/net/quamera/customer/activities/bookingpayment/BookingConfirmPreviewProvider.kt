/*
 * Builds the booking confirmation screen previews as a sequence of nine mocked view models. Each
 * preview either forces a fixed UI state (loading, failed, waiting for BLIK) or leaves the state
 * that start derives from a mocked appointment response with a chosen booking status.
 * provideValues lists the cases, and startViewModel turns each set of parameters into a composable
 * supplier. Inside that supplier, start runs before any forced state is written, so the forced
 * state replaces whatever start set.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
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
import net.quamera.customer.mvvm.bookingpayment.BookingConfirmViewModel
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Supplies preview view models for BookingConfirmViewModel through the BasePreviewProvider
 * contract.
 */
internal class BookingConfirmPreviewProvider : BasePreviewProvider<BookingConfirmViewModel>() {

    /**
     * The first, second and fourth entries force a state, yet they still run start against the
     * default WAITING_CONFIRMATION mock. The Failed and BLIK states read LocalContext.current,
     * which is why a state is passed as a composable lambda rather than as a plain value.
     */
    override fun provideValues(factory: CommonPreviewProvider<BookingConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        startViewModel(
            factory = factory,
            state = { BookingConfirmViewModel.State.Loading("Your payment is being verified") },
        ),
        startViewModel(
            factory = factory,
            state = {
                BookingConfirmViewModel.State.Failed(
                    title = "Payment Failed",
                    message = "Something went wrong. Please go back to select a different payment method.",
                    onGoToMethodsClicked = {},
                    resourcesResolver = RealResourcesResolver(LocalContext.current),
                )
            },
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.WAITING_CONFIRMATION,
        ),
        startViewModel(
            factory = factory,
            state = {
                BookingConfirmViewModel.State.WaitingForBlikConfirmation(resourcesResolver = RealResourcesResolver(LocalContext.current))
            },
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.ACCEPTED,
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.ACCEPTED,
            notificationsEnabled = false,
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.ACCEPTED,
            utilsResolver = MockUtilsResolver(
                isSupportedLocaleFlag = true
            ),
            externalToolsResolver = MockExternalToolsResolver().also {
                // The ACCEPTED preview turns on the supported-locale flag and the S4U
                // booking-created feature flag.
                it.mockFeatureFlag(FeatureFlags.FEATURE_S4U_BOOKING_CREATED)
            },
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.WAITING_CONFIRMATION,
            utilsResolver = MockUtilsResolver(
                isSupportedLocaleFlag = true
            ),
            externalToolsResolver = MockExternalToolsResolver().also {
                // The WAITING_CONFIRMATION preview uses the same locale and S4U flag setup as the
                // one above, so the two differ only in booking status.
                it.mockFeatureFlag(FeatureFlags.FEATURE_S4U_BOOKING_CREATED)
            },
        ),
        startViewModel(
            factory = factory,
            bookingStatus = BookingStatus.ACCEPTED,
            withQuameraPay = true,
            externalToolsResolver = MockExternalToolsResolver().also {
                // This flag is set only together with withQuameraPay = true.
                it.mockFeatureFlag(FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG)
            },
        ),
    )

    /**
     * Builds one preview. By default the booking is WAITING_CONFIRMATION, notifications are on and
     * there is no Quamera Pay. With a null state, the view model keeps the state that start gives
     * it.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<BookingConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
        bookingStatus: BookingStatus = BookingStatus.WAITING_CONFIRMATION,
        notificationsEnabled: Boolean = true,
        withQuameraPay: Boolean = false,
        cacheResolver: MockCacheResolver = MockCacheResolver(),
        utilsResolver: MockUtilsResolver = MockUtilsResolver(),
        externalToolsResolver: MockExternalToolsResolver = MockExternalToolsResolver(),
        state: (@Composable () -> BookingConfirmViewModel.State)? = null,
    ): @Composable () -> BookingConfirmViewModel {
        // A new MockRequestsResolver is built on every call, so each preview carries its own
        // mocked responses and none leak between previews.
        val requestsResolver = MockRequestsResolver().apply {
            // with makes MockedBookingHelper the receiver, so its mock functions can be called on
            // the resolver being configured by apply.
            with(MockedBookingHelper) {
                // paymentIntentSet always follows withQuameraPay, so a Quamera Pay preview also has
                // a payment intent set.
                mockEditOrCreateAppointmentRequest(
                    bookingStatus = bookingStatus,
                    withQuameraPay = withQuameraPay,
                    paymentIntentSet = withQuameraPay,
                )
                // Both arguments take notificationsEnabled; for example, the preview with
                // notificationsEnabled = false gets false for both.
                mockNotificationsRequest(notificationsEnabled, notificationsEnabled)
            }
            // with makes MockedSelectedForYouHelper the receiver, so its request mock can be
            // called here.
            with(MockedSelectedForYouHelper) {
                // The selected-for-you request is mocked for every preview, whatever parameters
                // the preview uses.
                mockSelectedForYouRequest()
            }
        }
        // Default arguments in Kotlin are evaluated on each call, so a preview that passes no
        // cache, utils or external-tools resolver gets fresh default mocks.
        return factory.getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
        ) {
            // Every preview starts from the same entry data: a new CUJ flow from createNew,
            // default AppointmentParams and a Placeholder booking source. Only the mocked
            // responses and the optional forced state differ between previews.
            start(
                BookingConfirmViewModel.EntryDataObject(
                    navigationParams = BookingNavigationParams(
                        flow = BookingCujFlow.createNew(),
                        appointmentParams = AppointmentParams(),
                    ),
                    bookingEventParams = BookingEventParams(
                        bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                    ),
                ),
            )
            // Overrides the view model's state with the preview-specific one, if given
            state?.let {
                (this.state as MutableStateFlow).value = it()
            }
        }
    }
}
