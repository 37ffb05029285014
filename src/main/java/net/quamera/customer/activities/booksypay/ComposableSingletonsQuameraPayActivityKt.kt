package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel

internal object ComposableSingletonsQuameraPayActivityKt {
	/**
	 * Starts the view model outside the confirmation flow, with mocked booking params that set
	 * QuameraPay and require no payment.
	 */
	@JvmField
	val quameraPayLambda: @Composable (viewModel: QuameraPayViewModel) -> Unit = { viewModel ->
		viewModel.start(
			QuameraPayViewModel.EntryDataObject(
				quameraPayExtraData = MockedBookingHelper.createBookingNavigationParams(
					setQuameraPay = true,
					paymentNotRequired = true,
				),
				isConfirmation = false,
				bookingSource = AnalyticsConstants.BookingSource.BookingConfirmed
			)
		)
	}
}
