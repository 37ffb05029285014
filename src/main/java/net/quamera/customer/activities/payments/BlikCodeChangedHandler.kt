/*
 * Forwards each new BLIK code to the view model as a (String) -> Unit callback.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

internal class BlikCodeChangedHandler(private val viewModel: BaseTransactionViewModel<*>) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.onBlikCodeChanged(it)
    }
}
