/*
 * Supplies the standalone tip status screen's Compose previews, each a composable yielding a
 * StandaloneTipStatusViewModel over mocked requests. The private startViewModel builds one
 * resolver that mocks the tip payment request, optionally as an error, and then the payment status
 * request with the given status. It passes that resolver with a fixed entry object to
 * getMockedViewModelSupplier. provideValues calls it four times, and only the status and the error
 * flag differ between previews.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.MockedBasketHelper
import net.quamera.customer.payments.logic.mocks.StandaloneTipStatusMocked
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipStatusViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.kmp.common.logic.CommonPreviewProvider

@Suppress("PrivatePropertyName", "ClassName")
internal class StandaloneTipStatusPreviewProvider : BasePreviewProvider<StandaloneTipStatusViewModel>() {


    // Builds a preview supplier with mocked tip payment and payment status requests.
    private fun CommonPreviewProvider<StandaloneTipStatusViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        paymentStatus: PaymentStatus,
        withPaymentRequestError: Boolean = false,
    ): @Composable () -> StandaloneTipStatusViewModel {

        // The payment mock is applied to a fresh resolver first. let then passes its result into
        // the status mock, so requestsResolver holds what mockPaymentStatusRequest returned.
        val requestsResolver = with(StandaloneTipStatusMocked) {
            BasicMockRequestsResolver().mockStandaloneTipPaymentRequest(
                isError = withPaymentRequestError,
            )
        }.let {
            with(MockedBasketHelper) {
                it.mockPaymentStatusRequest(
                    paymentStatus = paymentStatus,
                )
            }
        }


        // amount 500 is a 5.00 tip. The staffer name is display text only.
        return getMockedViewModelSupplier(
            entryDataObject = StandaloneTipStatusEntryDataObject(
                appointmentId = 0,
                stafferName = "Jane Doe",
                stafferId = 0,
                amount = 500,
                paymentMethod = PaymentMethod.createForCard(""),
            ),
            requestsResolver = requestsResolver,
        )
    }

    /**
     * The previews cover PENDING, SUCCESS and FAILED with a working payment request. The last one
     * differs from the SUCCESS preview only in mocking the payment request as an error.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StandaloneTipStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StandaloneTipStatusViewModel> = sequenceOf(
        factory.startViewModel(PaymentStatus.PENDING),

        factory.startViewModel(PaymentStatus.SUCCESS),

        factory.startViewModel(PaymentStatus.FAILED),

        factory.startViewModel(paymentStatus = PaymentStatus.SUCCESS, withPaymentRequestError = true),
    )
}
