/*
 * Forwards clearing of the BLIK code error to the view model as a () -> Unit callback.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

internal class BlikCodeErrorClearedAction(private val viewModel: BaseTransactionViewModel<*>) : () -> Unit {
    override fun invoke() {
        viewModel.onBlikCodeErrorCleared()
    }
}
