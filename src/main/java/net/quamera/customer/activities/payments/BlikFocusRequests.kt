/*
 * Waits on the view model's BLIK focus events and, for each one, focuses the field tied to
 * focusRequester and opens the keyboard.
 */
package net.quamera.customer.activities.payments

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

internal suspend fun collectBlikFocusRequests(
    viewModel: BaseTransactionViewModel<*>,
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
) {
    viewModel.requestBlikTextFieldFocusEvent
        .receiveAsFlow()
        .collectLatest {
            // Waiting one frame gives the field time to attach its FocusRequester before focus is
            // requested.
            awaitFrame()
            focusRequester.requestFocus()
            keyboard?.show()
        }
}
