/*
 * Listens to the view model's BLIK focus request channel for as long as the calling coroutine
 * runs. For each event it focuses the BLIK field and shows the keyboard through requestBlikFocus.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel

private suspend fun CoroutineScope.observeBlikTextFieldFocus(
    viewModel: BookingSummaryAndTransactionViewModel,
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
) {
    viewModel.requestBlikTextFieldFocusEvent
        .receiveAsFlow()
        .collectLatest {
            requestBlikFocus(focusRequester, keyboard)
        }
}
