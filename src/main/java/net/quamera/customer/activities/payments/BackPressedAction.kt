/*
 * Adapts the view model's back-press handling into a () -> Unit callback object.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

internal class BackPressedAction(private val viewModel: BaseTransactionViewModel<*>) : () -> Unit {
    override fun invoke() {
        viewModel.backPressed()
    }
}
