/*
 * Gives the select-payment-method view model two composable lambdas: one collects its payment
 * method rows as state and runs the click handler of the last row, the other does nothing.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import net.quamera.customer.mvvm.booksypay.QuameraPaySelectPaymentMethodViewModel

@Suppress("unused")
internal object ComposableSingletonsQuameraPaySelectPaymentMethodActivityKt {
	/**
	 * `last()` throws if the collected list is empty, so this lambda needs at least one row to be
	 * present.
	 */
	@JvmField
	val paymentMethodRowClickLambda: @Composable (viewModel: QuameraPaySelectPaymentMethodViewModel) -> Unit = { viewModel ->
		viewModel.paymentMethodRowParamsList.collectAsState()
			.value
			.last()
			.onClick
			.invoke()
	}

	@JvmField
	val emptyPaymentMethodLambda: @Composable (viewModel: QuameraPaySelectPaymentMethodViewModel) -> Unit = {}
}
