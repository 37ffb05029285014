package net.quamera.shared.ui.components.toast

/**
 * The components' name for the shared toast parameters.
 */
typealias ToastParams = net.quamera.shared.ui.toast.ToastParams
