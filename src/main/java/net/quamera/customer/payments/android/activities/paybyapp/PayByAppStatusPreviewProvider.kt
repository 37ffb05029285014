/*
 * Gives previews three PayByAppStatusViewModel instances, one each for the PENDING, SUCCESS and
 * FAILED payment statuses, in that order. All three share the same entry data object in
 * WithoutPayment mode and differ only in the status the mocked resolver returns. The private
 * factory extension builds each of them, so adding a status preview takes one more call to it.
 */
package net.quamera.customer.payments.android.activities.paybyapp

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.MockedBasketHelper
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.paybyapp.PayByAppStatusViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PayByAppStatusPreviewProvider : BasePreviewProvider<PayByAppStatusViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PayByAppStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PayByAppStatusViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(PaymentStatus.PENDING),
        factory.getMockedViewModelSupplier(PaymentStatus.SUCCESS),
        factory.getMockedViewModelSupplier(PaymentStatus.FAILED),
    )

    /**
     * The single-argument form is a private extension; the call inside it uses named arguments and
     * goes to the factory's own method with the shared entry object.
     */
    private fun CommonPreviewProvider<PayByAppStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
        .getMockedViewModelSupplier(status: PaymentStatus) =
        getMockedViewModelSupplier(
            entryDataObject = PayByAppStatusEntryDataObject(
                "",
                PayByAppStatusEntryDataObject.Mode.WithoutPayment,
            ),
            requestsResolver = with(MockedBasketHelper) {
                // MockedBasketHelper supplies mockPaymentStatusRequest, so a status request in the
                // preview answers with the given status.
                BasicMockRequestsResolver().mockPaymentStatusRequest(status)
            },
        )
}
