package net.quamera.shared.ui.components.toast

import android.content.Context

/**
 * Shows [toastParams] as the shared toast.
 */
fun Context.showToast(toastParams: ToastParams) = net.quamera.shared.ui.toast.showToast(this, toastParams)
