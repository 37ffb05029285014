/*
 * Builds the preview states for the booking summary and payment screen. provideValues lists nine
 * flag combinations, and prepareMocksAndStartViewModel turns each one into a supplier of a view
 * model backed by mocked requests, a mocked cached config and mocked booking entry data. The same
 * flags feed both the payment methods mock and the navigation params. The gift card flag also
 * reaches the config, so those stay in step. An optional step then drives the started view model
 * into a later state.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class OldBookingSummaryAndPaymentPreviewProvider : BasePreviewProvider<OldBookingSummaryAndTransactionViewModel>() {

    /**
     * sequenceOf receives its elements already built, so all nine suppliers, each with its own
     * resolver, are prepared as soon as this is called. The last three unlabelled cases are gift
     * cards alone, gift cards with prepayment and cancellation fee, and the pre-authorisation
     * message without prepayment.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OldBookingSummaryAndTransactionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        // With prepayment, cancellation fee, cards and tips
        prepareMocksAndStartViewModel(factory = factory),
        // Without cancellation fee and cards
        prepareMocksAndStartViewModel(
            factory = factory,
            withCancellationFee = false,
            withCards = false,
        ),
        // Without prepayment
        prepareMocksAndStartViewModel(
            factory = factory,
            withPrepayment = false,
        ),
        // Without tips
        prepareMocksAndStartViewModel(
            factory = factory,
            withTips = false,
        ),
        // Without cards
        prepareMocksAndStartViewModel(
            factory = factory,
            withCards = false,
            blik = true,
        ),
        // Without cards, with invalid BLIK code
        prepareMocksAndStartViewModel(
            factory = factory,
            withCards = false,
            blik = true,
            blikCodeError = true,
        ),
        prepareMocksAndStartViewModel(
            factory = factory,
            withPrepayment = false,
            withCancellationFee = false,
            withTips = false,
            withQuameraGiftCards = true,
        ),
        prepareMocksAndStartViewModel(
            factory = factory,
            withPrepayment = true,
            withCancellationFee = true,
            withQuameraGiftCards = true,
        ),
        prepareMocksAndStartViewModel(
            factory = factory,
            withPrepayment = false,
            withCancellationFee = true,
            cancellationFeePreAuthMessage = "To make sure your card is valid for this policy, we'll perform a quick card verification. This is not a charge, and any temporary hold is released immediately.",
        ),
    )

    /**
     * The defaults describe the fullest case: prepayment, cancellation fee, cards and tips, with
     * no BLIK, no gift cards and no pre-authorisation message. Each call therefore names only the
     * flags it changes. In every case here, blikCodeError is passed together with blik = true.
     */
    fun prepareMocksAndStartViewModel(
        factory: CommonPreviewProvider<OldBookingSummaryAndTransactionViewModel, Resolvers>.MockedViewModelSupplierFactory,
        withPrepayment: Boolean = true,
        withCancellationFee: Boolean = true,
        withCards: Boolean = true,
        withTips: Boolean = true,
        blik: Boolean = false,
        blikCodeError: Boolean = false,
        withQuameraGiftCards: Boolean = false,
        cancellationFeePreAuthMessage: String? = null,
    ): @Composable () -> OldBookingSummaryAndTransactionViewModel {
        // Each call gets a fresh resolver, so one case's payment methods mock cannot affect
        // another case.
        val requestsResolver = MockRequestsResolver()
        // The helper is brought into scope so that its mockPaymentMethodsRequest can be called on
        // this resolver. withCards is the only flag that shapes this request mock.
        with(MockedPaymentMethodsHelper) {
            requestsResolver.mockPaymentMethodsRequest(
                withCards = withCards,
            )
        }
        // withPrepayment reaches the params as isDepositRequired and blik as
        // isBlikPaymentAvailable. withQuameraGiftCards is set both in the params and in the cached
        // Config's quameraGiftCardsEnabled, so the booking data and the app config agree.
        return factory.getMockedViewModelSupplier(
            entryDataObject = OldBookingSummaryAndTransactionViewModel.EntryDataObject(
                bookingNavigationParams = MockedBookingHelper.createBookingNavigationParams(
                    isDepositRequired = withPrepayment,
                    withCancellationFee = withCancellationFee,
                    tipsEnabled = withTips,
                    isBlikPaymentAvailable = blik,
                    withQuameraGiftCards = withQuameraGiftCards,
                    cancellationFeePreAuthMessage = cancellationFeePreAuthMessage,
                ),
            ),
            requestsResolver = requestsResolver,
            cacheResolver = MockCacheResolver(
                mockedConfig = Config(
                    quameraGiftCardsEnabled = withQuameraGiftCards,
                )
            ),
        ) { viewModel ->
            // The view model is started with the entry data before this runs, because the BLIK
            // steps act on the state start sets up.
            if (blikCodeError) {
                // The code is entered first so that the click below submits it.
                viewModel.onBlikCodeChanged(code = "12345")
                // The !! assumes the payment button state is already set once the view model has
                // started; if it were null, building this preview would throw here.
                viewModel.paymentButton.collectAsStateWithLifecycle().value!!.onClick()
            }
        }
    }

}
