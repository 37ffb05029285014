/*
 * Wraps a view model as a zero-argument callable that calls onConfirmButtonClicked, carrying
 * Kotlin function-reference metadata for that method.
 */
package net.quamera.customer.mvvm.bookingpayment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConfirmButtonClickedReference(private val model: BookingSummaryAndTransactionViewModel) :
    FunctionReferenceImpl(0, model, BookingSummaryAndTransactionViewModel::class.java, "onConfirmButtonClicked", "onConfirmButtonClicked()V", 0),
    Function0<Unit> {
    override fun invoke() {
        model.onConfirmButtonClicked()
    }
}
