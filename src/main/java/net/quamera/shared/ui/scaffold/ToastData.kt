/*
 * Pairs a toast's message with the type that selects its color.
 */
package net.quamera.shared.ui.scaffold

data class ToastData(
    val type: ToastType,
    val message: String,
)
