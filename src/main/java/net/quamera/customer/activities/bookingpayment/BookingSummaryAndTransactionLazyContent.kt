/*
 * Builds the lazy list of the booking summary and payment screen from the view model's UI state
 * and several separate State holders. Items are added in a fixed order: appointment info, discount
 * banner, appointment summary, tip selection, one row per payment summary entry, then the payment
 * method section. Each optional item is added only when its value is non-null or its flag is set.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.data.BlikCodeState

/**
 * Implements a function type, so an instance can be passed wherever a LazyListScope builder lambda
 * is expected.
 */
private class BookingSummaryAndTransactionLazyContent(
    private val uiState: State<BookingSummaryAndTransactionViewModel.UiState>,
    private val viewModel: BookingSummaryAndTransactionViewModel,
    private val tipSelectionParams: State<TipSelectionParams?>,
    private val paymentSummaryItemsParams: State<List<PaymentSummaryItemParams>>,
    private val paymentMethodItemParams: State<PaymentMethodItemParams?>,
    private val blikCodeState: State<BlikCodeState?>,
    private val keyboard: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester,
    private val quameraGiftCardItemParams: State<QuameraGiftCardItemParams?>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The State values are read when the list content is built, so a later change to them
        // takes effect only when this builder runs again.
        uiState.value.appointmentInfoParams?.let { params: AppointmentInfoItemParams ->
            lazyListScope.item(key = "booking_summary_and_transaction_info") {
                BookingSummaryInfoItem(params)
            }
        }

        // The banner is shown only while the UI state flag is true; a false flag adds no item at
        // all.
        if (uiState.value.showDiscountBanner) {
            lazyListScope.item(key = "DISCOUNT_BANNER") {
                DiscountBanner(viewModel)
            }
        }

        uiState.value.appointmentSummaryParams?.let { params: AppointmentSummaryParams ->
            lazyListScope.item(key = "booking_summary_and_transaction_summary") {
                AppointmentSummaryItem(params)
            }
        }

        tipSelectionParams.value?.let {
            // This item has no key, so the list identifies it only by its position.
            lazyListScope.item {
                TipSelectionItem(it)
            }
        }

        // Adds one row per entry: with three entries the rows get indexes 0, 1 and 2, and an empty
        // list adds no rows.
        paymentSummaryItemsParams.value.let { list ->
            lazyListScope.items(list.size) { index ->
                PaymentSummaryItem(params = list[index])
            }
        }

        // Always added, even when the payment method parameters are null. It receives the State
        // holders themselves rather than their values, so that section reads them itself.
        lazyListScope.item {
            PaymentMethodSection(
                paymentMethodItemParams = paymentMethodItemParams,
                blikCodeState = blikCodeState,
                viewModel = viewModel,
                keyboard = keyboard,
                focusRequester = focusRequester,
                quameraGiftCardItemParams = quameraGiftCardItemParams,
                uiState = uiState
            )
        }
    }
}
