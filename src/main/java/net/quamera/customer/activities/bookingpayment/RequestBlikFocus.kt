/*
 * Moves focus to the BLIK text field and then shows the software keyboard, if there is one.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.android.awaitFrame

internal suspend fun requestBlikFocus(
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
) {
    // Waiting one frame gives a newly composed field time to attach its requester, because
    // requesting focus earlier can fail.
    awaitFrame()
    focusRequester.requestFocus()
    keyboard?.show()
}
