/*
 * Supplies preview states of the booking payment screen, each a view model started against mocked
 * requests, cache and external tools. prepareMocksAndStartViewModel turns its boolean flags into a
 * mocked payment methods request, a cached config flag, a feature flag and booking navigation
 * params, then starts the view model with them. provideValues lists the flag combinations, one per
 * preview. For the BLIK error case, setup also enters a code and presses the payment button after
 * start, so that preview opens on the state that follows the click.
 */
package net.quamera.customer.activities.bookingpayment

import android.annotation.SuppressLint
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.bookingpayment.BookingPaymentViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * Private, so only code in this file can reference it. The type argument ties every preview it
 * yields to BookingPaymentViewModel.
 */
private class BookingPaymentPreviewProvider : BasePreviewProvider<BookingPaymentViewModel>() {

    /**
     * Setup reads flow state during composition to fire the button click, so the lint warning
     * about that is suppressed. withQuameraGiftCards sets both the cached config flag and the
     * booking's gift card param, keeping them consistent.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    fun prepareMocksAndStartViewModel(
        factory: CommonPreviewProvider<BookingPaymentViewModel, Resolvers>.MockedViewModelSupplierFactory,
        withPrepayment: Boolean = true,
        withCancellationFee: Boolean = true,
        withPaymentMethods: Boolean = true,
        withTips: Boolean = true,
        blik: Boolean = false,
        blikCodeError: Boolean = false,
        quameraPay: Boolean = false,
        withQuameraGiftCards: Boolean = false
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = MockRequestsResolver().apply {
            // The payment methods request is mocked with Adyen as the provider. withPaymentMethods
            // is passed straight to the helper, so this one flag controls that response for each
            // preview.
            MockedPaymentMethodsHelper.mockPaymentMethodsRequest(
                requestsResolver = this,
                paymentProvider = PaymentProvider.ADYEN,
                withPaymentMethods = withPaymentMethods,
            )
        },
        cacheResolver = MockCacheResolver(
            config = Config(
                enableQuameraGiftCards = withQuameraGiftCards
            )
        ),
        externalToolsResolver = {
            MockExternalToolsResolver().apply {
                // Only the appointment confirmation flag is mocked. The resolver is built inside a
                // lambda, so each time the factory calls it, a new instance is created.
                mockFeatureFlag(FeatureFlags.FEATURE_APPOINTMENT_CONFIRMATION)
            }
        },
        viewModelSetup = {
            start(
                BookingPaymentViewModel.EntryDataObject(
                    navigationParams = MockedBookingHelper.createBookingNavigationParams(
                        isPrepayEnabled = withPrepayment,
                        isCancellationFeeEnabled = withCancellationFee,
                        isTipsEnabled = withTips,
                        withBlik = blik,
                        bookingGiftCards = withQuameraGiftCards
                    ),
                    persistCreditCardToQuameraWallet = quameraPay
                )
            )
            if (blikCodeError) {
                // This runs after start, so the view model already holds the BLIK-enabled booking
                // when the five-digit code is entered. The code is set before the click, so the
                // payment action sees it.
                onBlikCodeChanged("12345")
                val actionButtonState =
                    paymentButton.collectAsStateWithLifecycle()
                // The non-null assertion makes setup throw if the button flow is still null at
                // this point, so the preview fails rather than skipping the click.
                actionButtonState.value!!.onClick()
            }
        }
    )

    /**
     * Each entry is one preview state. Defaults turn prepayment, cancellation fee, payment methods
     * and tips on, and BLIK, Quamera Pay and gift cards off; the BLIK variants also turn payment
     * methods off.
     */
    override fun provideValues(factory: CommonPreviewProvider<BookingPaymentViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            prepareMocksAndStartViewModel(factory = factory),

            prepareMocksAndStartViewModel(
                factory = factory,
                withCancellationFee = false,
                withPaymentMethods = false
            ),

            prepareMocksAndStartViewModel(
                factory = factory,
                withPrepayment = false
            ),

            prepareMocksAndStartViewModel(
                factory = factory,
                withTips = false
            ),
            prepareMocksAndStartViewModel(factory, withPaymentMethods = false, blik = true),
            prepareMocksAndStartViewModel(
                factory,
                withPaymentMethods = false,
                blik = true,
                blikCodeError = true
            ),
            prepareMocksAndStartViewModel(factory = factory, quameraPay = true),

            prepareMocksAndStartViewModel(
                factory = factory,
                withPrepayment = false,
                withCancellationFee = false,
                withTips = false,
                withQuameraGiftCards = true
            ),

            prepareMocksAndStartViewModel(
                factory = factory,
                withPrepayment = true,
                withCancellationFee = true,
                withQuameraGiftCards = true
            )
        )

}
