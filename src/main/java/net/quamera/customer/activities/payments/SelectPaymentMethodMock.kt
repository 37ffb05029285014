/*
 * Starts the payment-method selection view model with mocked entry data: a list holding only
 * Google Pay, and Google Pay again as the separate second argument.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.payments.logic.data.PaymentMethod

fun startSelectPaymentMethodMock(viewModel: SelectPaymentMethodViewModel) {
    viewModel.start(
        SelectPaymentMethodViewModel.EntryDataObject(
            listOf(
                PaymentMethod.GooglePay,
            ),
            PaymentMethod.GooglePay,
        )
    )
}
