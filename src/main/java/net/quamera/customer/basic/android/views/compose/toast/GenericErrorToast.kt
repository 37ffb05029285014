package net.quamera.customer.basic.android.views.compose.toast

import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.toast.ToastParams

/**
 * The error toast shown when a request fails without a message of its own.
 */
fun genericErrorToast(): ToastParams =
    ToastParams(text = textResource(R.string.something_went_wrong_try_again), type = ToastParams.Type.Error)
