/*
 * Forwards cancellation-policy link clicks to the view model, ignoring the clicked text.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

internal fun cancellationPolicySpanClickListener(viewModel: BaseTransactionViewModel<*>): (String) -> Unit =
    { viewModel.onCancellationPolicySpanClicked() }
